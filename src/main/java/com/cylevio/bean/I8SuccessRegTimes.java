/*
 * Pairs a registration date, kept as an unparsed String, with an int count that reads 0 until
 * setTimes is called.
 */
package com.cylevio.bean;

public class I8SuccessRegTimes {

    private String regDate;
    private int times;

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getRegDate() {
        return regDate;
    }

    public int getTimes() {
        return times;
    }
}
