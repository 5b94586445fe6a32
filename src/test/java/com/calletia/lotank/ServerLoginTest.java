/*
 * Checks ydServerLoginSuccess. After a mail login, reporting the game-server login sends another
 * SdkBindInit broadcast whose mail field is the logged-in address. An empty payload is refused
 * with the toast "invalid login information.".
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;

import com.yd.thunderzsdk.config.ServerConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest extends ServerTest {
    @Test
    public void theGameServerLoginSendsTheBindInfoBack() throws Exception {
        game.awaitConfig();
        UnityGame.post(ServerConfig.registerUrl, "{\"deviceid\":\"other\",\"email\":\"fay@example.com\",\"pwd\":\"secret1\"}");
        game.activity.loginSwitch("mail", "{\"email\":\"fay@example.com\",\"pwd\":\"secret1\"}");
        game.next("onLoginResult");
        // The SdkBindInit sent by the login itself is consumed here, so the one read after
        // ydServerLoginSuccess is that call's own reply.
        game.nextBroadcast("SdkBindInit");

        game.activity.ydServerLoginSuccess("{\"ServerId\":\"s1\",\"ServerName\":\"One\",\"ServerType\":\"pvp\","
                + "\"UserId\":\"r1\",\"UserName\":\"Fay\",\"UserLv\":\"3\"}");
        JSONObject bindInfo = new JSONObject(game.nextBroadcast("SdkBindInit").getString("msg"));
        assertEquals("fay@example.com", bindInfo.getString("mail"));

        game.activity.ydServerLoginSuccess("");
        assertEquals("invalid login information.", ShadowToast.getTextOfLatestToast());
    }
}
