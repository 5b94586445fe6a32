/*
 * Checks mail switching. An account registered directly on the server under another device id can
 * be logged into from this game with the right password, and its history entry is named by the
 * email. A wrong password gives onLoginFailed with ext "401", the pwd_invalid toast and no second
 * onLoginResult. An empty platform gives the switch_login_failed toast.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;

import com.yd.thunderzsdk.config.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailSwitchTest extends ServerTest {
    @Test
    public void switchingToAMailAccountLogsInAndRecordsItOnlyWithTheRightPassword() throws Exception {
        game.awaitConfig();
        // Registering by a direct POST creates the account without this device ever having logged
        // in with it.
        String registered = UnityGame.post(ServerConfig.registerUrl,
                "{\"deviceid\":\"other\",\"email\":\"bob@example.com\",\"pwd\":\"secret1\"}");
        String userId = new JSONObject(registered).getString("guid");

        game.activity.loginSwitch("mail", "{\"email\":\"bob@example.com\",\"pwd\":\"secret1\"}");
        JSONObject login = new JSONObject(game.next("onLoginResult"));
        assertEquals(userId, login.getString("userId"));
        assertEquals("mail", login.getString("loginType"));
        JSONObject entry = new JSONArray(login.getString("loginHistory")).getJSONObject(0);
        assertEquals("bob@example.com", entry.getString("name"));

        game.activity.loginSwitch("mail", "{\"email\":\"bob@example.com\",\"pwd\":\"wrong12\"}");
        JSONObject failed = new JSONObject(game.nextBroadcast("onLoginFailed").getString("msg"));
        assertEquals("401", failed.getString("ext"));
        game.awaitToast("pwd_invalid");
        // A count of 1 proves the failed switch added no login result.
        assertEquals(1, UnityGame.received("onLoginResult").size());

        game.activity.loginSwitch("", "");
        game.awaitToast("switch_login_failed");
    }
}
