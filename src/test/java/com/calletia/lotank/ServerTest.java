package com.calletia.lotank;

import com.calletia.server.AccountServer;

import org.junit.After;
import org.junit.Before;

/** Runs the account server's stand-in around each test, and starts the game. */
public abstract class ServerTest {
    protected AccountServer server;
    protected UnityGame game;

    @Before
    public void startServerAndGame() throws Exception {
        // The server is started before the game, so the game's start-up config request reaches it.
        server = UnityGame.startServer();
        game = new UnityGame();
    }

    /**
     * Stopped after every test so the next test can bind the same port again.
     */
    @After
    public void stopServer() {
        server.stop();
    }
}
