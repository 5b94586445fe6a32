/*
 * Checks mail registration. A well-formed new address logs in with loginType mail and a mail
 * history entry. An address without @ gives the mail_format_error toast. Registering the same
 * address again, even with another password, gives mail_exit and no second onLoginResult.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTest {
    @Test
    public void aNewMailUserIsRegisteredOnceAndAMalformedMailIsRefused() throws Exception {
        game.awaitConfig();

        game.activity.YDSDK_CustomReigster("ann@example.com", "secret1", "Ann");
        JSONObject login = new JSONObject(game.next("onLoginResult"));
        assertEquals("mail", login.getString("loginType"));
        assertEquals("mail", new JSONArray(login.getString("loginHistory")).getJSONObject(0).getString("platform"));

        game.activity.YDSDK_CustomReigster("ann.example.com", "secret1", "Ann");
        game.awaitToast("mail_format_error");

        game.activity.YDSDK_CustomReigster("ann@example.com", "secret2", "Ann");
        game.awaitToast("mail_exit");
        assertEquals(1, UnityGame.received("onLoginResult").size());
    }
}
