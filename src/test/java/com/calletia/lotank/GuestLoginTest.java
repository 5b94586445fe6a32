/*
 * Checks a first loginRequest with no stored login. It must log in as a guest with a non-empty
 * user id and token, a one-entry history naming the guest, and a SdkBindInit message on
 * sdkMessengerBroadcost. A second loginRequest must give the same userId.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yd.thunderzsdk.config.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest extends ServerTest {
    @Test
    public void aNewDeviceLogsInAsTheSameGuestEachTime() throws Exception {
        game.activity.loginRequest();
        JSONObject login = new JSONObject(game.next("onLoginResult"));

        assertEquals("http://localhost:18086/sso/login", ServerConfig.loginUrl);
        assertEquals("guest", login.getString("loginType"));
        assertFalse(login.getString("userId").isEmpty());
        assertFalse(login.getString("loginToken").isEmpty());
        JSONArray history = new JSONArray(login.getString("loginHistory"));
        assertEquals(1, history.length());
        assertEquals("guest", history.getJSONObject(0).getString("platform"));
        assertEquals(game.text("guest"), history.getJSONObject(0).getString("name"));
        assertTrue(game.next("sdkMessengerBroadcost").contains("SdkBindInit"));

        game.activity.loginRequest();
        assertEquals(login.getString("userId"), new JSONObject(game.next("onLoginResult")).getString("userId"));
    }
}
