/*
 * Checks that after a mail registration, a plain loginRequest logs in again with loginType mail
 * and the same userId instead of falling back to a guest login.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LastLoginTypeTest extends ServerTest {
    @Test
    public void aLoginRequestAfterAMailLoginSignsInWithMailAgain() throws Exception {
        game.awaitConfig();
        game.activity.YDSDK_CustomReigster("dan@example.com", "secret1", "Dan");
        String userId = new JSONObject(game.next("onLoginResult")).getString("userId");

        game.activity.loginRequest();
        JSONObject login = new JSONObject(game.next("onLoginResult"));
        assertEquals("mail", login.getString("loginType"));
        assertEquals(userId, login.getString("userId"));
    }
}
