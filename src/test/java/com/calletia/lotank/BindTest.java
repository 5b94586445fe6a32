/*
 * Walks one guest through binding mail, Google and Facebook accounts. Each bind is reported by an
 * SdkBindSucess broadcast whose ext carries the nickname. A Google account already used to log in
 * as a separate user is refused for binding, and the refusal shows as the bind_exist_you_can_login
 * alert. Sign-in screens are answered with answerStarted and fake result extras. The order
 * matters: the other user must exist before the guest logs in.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BindTest extends ServerTest {
    /**
     * Uses one token as id and idToken and builds the email from it, so a single string describes
     * a whole fake Google account and the same token gives the same details.
     */
    private static Intent googleAccount(String token) {
        return new Intent().putExtra("id", token).putExtra("email", token + "@example.com").putExtra("idToken", token);
    }

    @Test
    public void aGuestBindsMailGoogleAndFacebookButNotAGoogleAccountOfAnotherUser() throws Exception {
        game.awaitConfig();
        game.activity.loginSwitch("google", "");
        UnityGame.settle(0);
        // Logging in with this account first ties it to another user, which the later bind attempt
        // must run into.
        game.answerStarted(Activity.RESULT_OK, googleAccount("held-by-other"));
        String otherUser = new JSONObject(game.next("onLoginResult")).getString("userId");
        game.activity.loginSwitch("guest", "");
        String guest = new JSONObject(game.next("onLoginResult")).getString("userId");
        assertNotEquals(otherUser, guest);

        game.activity.YDSDK_BindAccount("mail", "{\"email\":\"eve@example.com\",\"pwd\":\"secret1\"}");
        JSONObject mail = new JSONObject(game.nextBroadcast("SdkBindSucess").getString("msg"));
        assertEquals("mail", mail.getString("platform"));
        JSONObject ext = new JSONObject(mail.getString("ext"));
        assertEquals("eve@example.com", ext.getString("nickname"));
        assertFalse("the guest entry gives way to the bound mail", ext.getString("history").contains("guest"));

        game.activity.YDSDK_BindAccount("google", "");
        UnityGame.settle(0);
        // No SdkBindSucess is awaited after this answer. The refusal is seen only through the
        // message of the latest alert.
        game.answerStarted(Activity.RESULT_OK, googleAccount("held-by-other"));
        UnityGame.settle(0);
        assertEquals(game.text("bind_exist_you_can_login"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        game.activity.YDSDK_BindAccount("google", "");
        UnityGame.settle(0);
        game.answerStarted(Activity.RESULT_OK, googleAccount("eve-google"));
        JSONObject google = new JSONObject(game.nextBroadcast("SdkBindSucess").getString("msg"));
        assertEquals("google", google.getString("platform"));
        assertEquals("eve-google@example.com", new JSONObject(google.getString("ext")).getString("nickname"));
        // Besides the broadcast, the Firebase current user must now list the google.com provider.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().getProviders().contains("google.com"));

        game.activity.YDSDK_BindAccount("facebook", "");
        UnityGame.settle(0);
        game.answerStarted(Activity.RESULT_OK, new Intent().putExtra("access_token", "eve-facebook").putExtra("name", "Eve"));
        JSONObject facebook = new JSONObject(game.nextBroadcast("SdkBindSucess").getString("msg"));
        assertEquals("facebook", facebook.getString("platform"));
        assertEquals("Eve", new JSONObject(facebook.getString("ext")).getString("nickname"));
    }
}
