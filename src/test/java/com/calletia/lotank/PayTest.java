/*
 * Checks paying by order id after a guest login. While the server reports unpaid, the check fails
 * with a toast and no onPayResult. After setPaid(true), each order in a pair sent back to back
 * gets its own onPayResult, in order. A sandbox order succeeds even with the pay URL unreachable,
 * and an order with no sandbox field adds no result and leaves the loading indicator hidden.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.yd.thunderzsdk.UiHelper;
import com.yd.thunderzsdk.config.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends ServerTest {
    @Test
    public void anOrderPaysOnlyOnceTheStoreSaysPaidAndEachOrderIsCheckedOnItsOwn() throws Exception {
        game.activity.loginRequest();
        game.next("onLoginResult");

        game.activity.onShowPayByOrderId("{\"orderId\":\"order-1\",\"sandbox\":false}");
        game.awaitToast("pay_verification_failed");
        assertEquals(0, UnityGame.received("onPayResult").size());

        server.setPaid(true);
        // Both orders are sent from another thread, and that thread is joined before either result
        // is read.
        Thread unityThread = new Thread(() -> {
            try {
                game.activity.onShowPayByOrderId("{\"orderId\":\"order-2\",\"sandbox\":false}");
                game.activity.onShowPayByOrderId("{\"orderId\":\"order-2b\",\"sandbox\":false}");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        unityThread.start();
        unityThread.join();
        assertEquals("order-2", game.next("onPayResult"));
        assertEquals("order-2b", game.next("onPayResult"));

        // Points the pay check at a port with nothing listening, so order-3 can only succeed
        // without reaching the server.
        ServerConfig.payUrl = "http://localhost:1/unreachable";
        game.activity.onShowPayByOrderId("{\"orderId\":\"order-3\",\"sandbox\":true}");
        assertEquals("order-3", game.next("onPayResult"));

        game.activity.onShowPayByOrderId("{\"orderId\":\"order-4\"}");
        UnityGame.settle(300);
        assertFalse(UiHelper.loadingShown);
        // Three results, for order-2, order-2b and order-3, show order-4 reported nothing within
        // the wait.
        assertEquals(3, UnityGame.received("onPayResult").size());
    }
}
