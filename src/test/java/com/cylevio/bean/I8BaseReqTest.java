/*
 * Checks that I8BaseReq's sign is the 32-digit lower-case hex MD5 of key, version and token joined
 * by underscores, and that appid is kept as given.
 */
package com.cylevio.bean;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;

public class I8BaseReqTest {

    @Test
    public void signIsTheLowerCaseMd5OfKeyVersionAndToken() throws Exception {
        I8BaseReq req = new I8BaseReq("app1", "KEY9", "ch", "1.0", "tok");
        byte[] md5 = MessageDigest.getInstance("MD5").digest("KEY9_1.0_tok".getBytes("UTF-8"));
        // %032x keeps leading zeros that BigInteger's hex form would drop.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), req.getSign());
        assertEquals("app1", req.getAppid());
    }
}
