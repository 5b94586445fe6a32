/*
 * Checks Google and Facebook sign-in through loginSwitch. Each opens a sign-in screen, answered
 * with fake extras, and then gives an onLoginResult whose loginType is the platform and whose
 * history names the account by the Google email or the Facebook name. A cancelled Google sign-in
 * gives onLoginFailed with code -101.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends ServerTest {
    /**
     * Returns the name of the first history entry with the given platform. The history can hold
     * several entries, so the entry is found by platform, not by position. If none matches, the
     * test fails with the whole history in the message.
     */
    private static String historyName(JSONObject login, String platform) throws Exception {
        JSONArray history = new JSONArray(login.getString("loginHistory"));
        for (int i = 0; i < history.length(); i++) {
            if (history.getJSONObject(i).getString("platform").equals(platform)) {
                return history.getJSONObject(i).getString("name");
            }
        }
        throw new AssertionError("no " + platform + " entry in " + history);
    }

    @Test
    public void googleAndFacebookSignInsLogInAndACancelledOneFails() throws Exception {
        game.awaitConfig();

        game.activity.loginSwitch("google", "");
        UnityGame.settle(0);
        game.answerStarted(Activity.RESULT_OK, new Intent()
                .putExtra("id", "g-1").putExtra("email", "cy@example.com").putExtra("idToken", "google-token-1"));
        JSONObject google = new JSONObject(game.next("onLoginResult"));
        assertEquals("google", google.getString("loginType"));
        assertEquals("cy@example.com", historyName(google, "google"));

        game.activity.loginSwitch("facebook", "");
        UnityGame.settle(0);
        game.answerStarted(Activity.RESULT_OK, new Intent().putExtra("access_token", "facebook-token-1").putExtra("name", "Cy Tank"));
        JSONObject facebook = new JSONObject(game.next("onLoginResult"));
        assertEquals("facebook", facebook.getString("loginType"));
        assertEquals("Cy Tank", historyName(facebook, "facebook"));

        game.activity.loginSwitch("google", "");
        UnityGame.settle(0);
        game.answerStarted(Activity.RESULT_CANCELED, null);
        JSONObject failed = new JSONObject(game.nextBroadcast("onLoginFailed").getString("msg"));
        assertEquals(-101, failed.getInt("code"));
        // Two results, from the Google and Facebook logins, show the cancelled sign-in added none.
        assertEquals(2, UnityGame.received("onLoginResult").size());
    }
}
