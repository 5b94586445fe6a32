package com.calletia.lotank;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends ServerTest {
    @Test
    public void googleAndFacebookSignInsLogInAndACancelledOneFails() throws Exception {
        game.awaitConfig();

        game.activity.loginSwitch("google", "");
        UnityGame.settle(0);
        game.answerStarted(Activity.RESULT_OK, new Intent()
                .putExtra("id", "g-1").putExtra("email", "cy@example.com").putExtra("idToken", "google-token-1"));
        assertEquals("google", new JSONObject(game.next("onLoginResult")).getString("loginType"));

        game.activity.loginSwitch("facebook", "");
        UnityGame.settle(0);
        game.answerStarted(Activity.RESULT_OK, new Intent().putExtra("access_token", "facebook-token-1"));
        assertEquals("facebook", new JSONObject(game.next("onLoginResult")).getString("loginType"));

        game.activity.loginSwitch("google", "");
        UnityGame.settle(0);
        game.answerStarted(Activity.RESULT_CANCELED, null);
        JSONObject failed = new JSONObject(game.nextBroadcast("onLoginFailed").getString("msg"));
        assertEquals(-101, failed.getInt("code"));
        assertEquals(2, UnityGame.received("onLoginResult").size());
    }
}
