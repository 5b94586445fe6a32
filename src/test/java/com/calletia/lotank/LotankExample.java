package com.calletia.lotank;

import com.calletia.server.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Unity player's part and no more: starts the account server's stand-in, launches
 * YDUnityActivity, calls YDSDKInit and loginRequest, and prints what the game receives.
 * Run it with: mvn -q test -Dtest=LotankExample
 */
@RunWith(RobolectricTestRunner.class)
public class LotankExample {
    @Test
    public void run() throws Exception {
        // Stopped in the finally block, so its port is freed even when the run fails.
        AccountServer server = UnityGame.startServer();
        try {
            // Creating the game launches YDUnityActivity and calls YDSDKInit, which produces
            // onInitResult.
            UnityGame game = new UnityGame();
            System.out.println("onInitResult: " + game.next("onInitResult"));
            game.activity.loginRequest();
            System.out.println("onLoginResult: " + game.next("onLoginResult"));
        } finally {
            server.stop();
        }
    }
}
