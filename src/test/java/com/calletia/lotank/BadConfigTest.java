package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.yd.thunderzsdk.UiHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class BadConfigTest {
    /** Starts the game, whose config could not be read, and asks for a login: it must fail, not wait. */
    private static void assertTheWaitingLoginFails() throws Exception {
        UnityGame game = new UnityGame();
        game.activity.loginRequest();
        JSONObject failed = new JSONObject(game.nextBroadcast("onLoginFailed").getString("msg"));
        assertEquals(-203, failed.getInt("code"));
        assertFalse(UiHelper.loadingShown);
    }

    @Test
    public void aLoginWaitingOnAConfigThatLacksItsAddressesFailsAndFreesTheGame() throws Exception {
        URI sdkUrl = URI.create(UnityGame.sdkUrl());
        // The server is started before assertTheWaitingLoginFails creates the game, so it is
        // already listening whenever the game asks that address.
        HttpServer server = HttpServer.create(new InetSocketAddress(sdkUrl.getHost(), sdkUrl.getPort()), 0);
        server.createContext("/", exchange -> {
            // The declared length of 2 matches the two bytes of "{}" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        try {
            assertTheWaitingLoginFails();
        } finally {
            // stop(0) closes at once without waiting for open exchanges, which frees the port for
            // later tests.
            server.stop(0);
        }
    }

    @Test
    public void aLoginWaitingOnAConfigThatNeverCameFailsAndFreesTheGame() throws Exception {
        assertTheWaitingLoginFails();
    }
}
