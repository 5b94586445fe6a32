/*
 * Checks one start of the game under Robolectric: making a UnityGame launches the activity and
 * calls YDSDKInit, after which the game object must hold a single onInitResult message, a
 * 36-character stored device id, a login handler for each login platform and a share handler for
 * each share platform.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.yd.thunderzsdk.PreferenceHelper;
import com.yd.thunderzsdk.SDKConst;
import com.yd.thunderzsdk.ServerAuthManager;
import com.yd.thunderzsdk.ShareConst;
import com.yd.thunderzsdk.ShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theGameStartsThePluginAndItsSdk() {
        new UnityGame();

        assertEquals(Collections.singletonList("calletia"), UnityGame.received("onInitResult"));
        String deviceId = (String) PreferenceHelper.getInstance().get("deviceid", "");
        assertEquals(36, deviceId.length());
        for (SDKConst.LOGIN_PLATFORM platform : SDKConst.LOGIN_PLATFORM.values()) {
            // The platform's name is the assertion message, so a failure names the platform that
            // has no handler.
            assertNotNull(platform.name(), ServerAuthManager.getInstance().getPlatformLogin(platform));
        }
        for (ShareConst.SHARE_PLATFORM platform : ShareConst.SHARE_PLATFORM.values()) {
            assertNotNull(platform.name(), ShareManager.getInstance().getPlatform(platform));
        }

        // A second start runs the same startup on the same stored preferences, so the id read
        // first must be kept and not replaced.
        new UnityGame();
        assertEquals(deviceId, PreferenceHelper.getInstance().get("deviceid", ""));
    }
}
