/*
 * Robolectric tests that run UserListActivity against a local mock HTTP server and check the
 * outcome: a filled list, an empty-list tip or a toast. Each open call queues one canned reply,
 * clears recorded toasts and starts the activity. It then pumps the main looper until one of those
 * outcomes shows. The static server is shared by every call and serves replies in queue order.
 */
package com.calnelio.athena.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.calnelio.athena.R;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    private static final MockWebServer server = new MockWebServer();

    private UserListActivity open(int code, String body) throws Exception {
        // Constant reads this property only once when it loads, so the first call fixes the URL,
        // which stays the same because the server is shared.
        System.setProperty("athena.url", server.url("/").toString());
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        ShadowToast.reset();
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class).setup().get();
        // Stops after at most about five seconds (500 × 10 ms), idling the main looper each time
        // so posted Volley callbacks run.
        for (int i = 0; i < 500 && activity.<ListView>findViewById(R.id.common_lv).getAdapter() == null && !activity.findViewById(R.id.common_tips).isShown()
                && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsTodaysActiveUsers() throws Exception {
        String user = "{\"userName\":\"张三\",\"createTime\":1714564800000}"; // noon UTC
        ListView list = open(200, "{\"status\":\"1\",\"data\":[" + user + "," + user + "]}").findViewById(R.id.common_lv);
        assertEquals("/user/list", server.takeRequest().getPath());
        assertEquals(2, list.getCount());
        Map<?, ?> first = (Map<?, ?>) list.getItemAtPosition(0);
        assertEquals("张三", first.get("userName"));
        // The hour is left open because the formatter uses the default time zone.
        assertTrue(first.get("createTime").toString().matches("2024-05-01 \\d\\d:00:00"));
    }

    @Test
    public void showsTipsOrToastsWithoutUsers() throws Exception {
        assertTrue(open(200, "{\"status\":1,\"data\":[]}").findViewById(R.id.common_tips).isShown());
        open(200, "{\"status\":\"0\",\"data\":\"停用\"}");
        assertEquals("停用", ShadowToast.getTextOfLatestToast());
        open(500, "");
        assertEquals("网络请求失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }
}
