package com.nordenor.android.sdk.managers;

import static com.nordenor.android.sdk.Waiter.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.webkit.CookieManager;

import com.nordenor.android.sdk.TestAdServer;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpFacadeTest {

    @Test
    public void cookiesAreKeptAcrossCallsAndMirroredForWebViews() throws Exception {
        TestAdServer server = new TestAdServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            assertEquals("GET got null", HttpFacade.execute(context, new HttpGet(server.url("/cookie"))));
            assertEquals("POST got sid=GET", HttpFacade.execute(context, new HttpPost(server.url("/cookie"))));
            assertEquals("GET got sid=POST", HttpFacade.execute(context, new HttpGet(server.url("/cookie"))));
            waitFor("cookie mirror", () -> "sid=GET".equals(CookieManager.getInstance().getCookie("127.0.0.1")));
        } finally {
            server.stop();
        }
    }
}
