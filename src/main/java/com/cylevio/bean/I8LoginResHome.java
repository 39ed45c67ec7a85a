package com.cylevio.bean;

import java.util.ArrayList;

/**
 * A saved account of the portal together with its bookmarks.
 */
public class I8LoginResHome extends I8LoginRes {

    public ArrayList<I8ChildMark> chilList; // 收藏的网址

    public ArrayList<I8ChildMark> getChilList() {
    	return chilList;
    }

    public void setChilList(ArrayList<I8ChildMark> chilList) {
    	this.chilList = chilList;
    }
}
