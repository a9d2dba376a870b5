package com.nordenor.android.sdk.managers;

import static com.nordenor.android.sdk.Waiter.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.webkit.CookieManager;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpFacadeTest {

    @Test
    public void theSessionCookieIsKeptAcrossCallsAndMirroredForWebViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = StubServer.start() + "/adserver.example/ad?type=BANNER&placement=p";
        JSONObject first = new JSONObject(HttpFacade.execute(context, new HttpGet(url)));
        JSONObject second = new JSONObject(HttpFacade.execute(context, new HttpPost(url)));
        assertEquals(first.getString("session"), second.getString("session"));
        assertEquals(first.getInt("request") + 1, second.getInt("request"));
        String session = "sid=" + first.getString("session");
        waitFor("cookie mirror", () -> session.equals(CookieManager.getInstance().getCookie("127.0.0.1")));
    }
}
