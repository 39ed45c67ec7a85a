/*
 * Drives ApiHelper.request against one StandInServer started for the whole class, with a
 * main-looper Handler that collects each Message it is given. Each test waits through
 * TestSupport.waitFor until the list is non-empty, then checks only the first Message's what and
 * obj.
 */
package com.cylevio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cylevio.TestSupport;
import com.cylevio.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    private static StandInServer server;
    private final List<Message> messages = new ArrayList<>();
    /**
     * Message.obtain(msg) stores a copy because the Message passed to handleMessage is recycled
     * after dispatch, which would clear what and obj before the assertions read them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startAndProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void answerReachesTheHandlerAsWhatOneWithTheBody() throws Exception {
        RequestParams params = new RequestParams();
        params.put("json", "{\"username\":\"nobody\",\"password\":\"x\"}");
        // The params hold a single json field with the login body; a success arrives as what 1
        // with a String obj that contains a status key.
        ApiHelper.request(RuntimeEnvironment.getApplication(), "http://203.0.113.10/I8GameApi/account/loginUser.do", params, handler);
        TestSupport.waitFor(() -> !messages.isEmpty());
        assertEquals(1, messages.get(0).what);
        assertTrue(((String) messages.get(0).obj).contains("\"status\""));
    }

    @Test
    public void failedRequestReachesTheHandlerAsWhatMinusOne() throws Exception {
        // Null params and a path the server has no handler for; the failure arrives as what -1.
        ApiHelper.request(RuntimeEnvironment.getApplication(), "http://203.0.113.10/no/such/path", null, handler);
        TestSupport.waitFor(() -> !messages.isEmpty());
        assertEquals(-1, messages.get(0).what);
    }
}
