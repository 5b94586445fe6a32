package com.calletia.lotank;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerDownTest extends ServerTest {
    @Test
    public void aLoginWhoseServerIsDownGivesUpAndFails() throws Exception {
        game.awaitConfig();
        // Stopped only after the config has loaded, so the login itself is what fails.
        server.stop();

        game.activity.loginSwitch("mail", "{\"email\":\"gus@example.com\",\"pwd\":\"secret1\"}");
        JSONObject failed = new JSONObject(game.nextBroadcast("onLoginFailed").getString("msg"));
        // Code -203 here matches the failure reported when the config could not be read.
        assertEquals(-203, failed.getInt("code"));
        game.awaitToast("login_failed");
    }
}
