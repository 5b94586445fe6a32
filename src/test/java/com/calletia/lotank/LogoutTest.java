/*
 * Checks that ydLogout, after a guest loginRequest, clears the Firebase current user and resets
 * the SDK user info: guid becomes null and logintype becomes the empty string. The assertNotNull
 * before logout shows the login itself signed in to Firebase, so the null afterwards comes from
 * logout.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.firebase.auth.FirebaseAuth;
import com.yd.thunderzsdk.SDKPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends ServerTest {
    @Test
    public void loggingOutSignsOutOfFirebaseAndLeavesAFreshUser() throws Exception {
        game.activity.loginRequest();
        game.next("onLoginResult");
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        game.activity.ydLogout();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(SDKPlatform.getUserInfo().guid);
        assertEquals("", SDKPlatform.getUserInfo().logintype);
    }
}
