/*
 * Exercises OrderApi's order and voucher calls against a local stub server, and each test first
 * places an order that the wallet pays in full. Setup starts the server, points the backend.url
 * property at it and installs credentials, and teardown undoes all three. The tests route every
 * response through one shared reference, so each request is followed by a take of that reference
 * before the next request is made.
 */
package com.valririo.app.myvoucher;

import static com.valririo.app.cart.CommerceTesting.addToCart;
import static com.valririo.app.cart.CommerceTesting.into;
import static com.valririo.app.cart.CommerceTesting.placeOrder;
import static com.valririo.app.cart.CommerceTesting.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.api.OrderApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.GenerateOrder;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Voucher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * My orders and vouchers through the app's OrderApi: an order paid in full from the
 * cashback wallet gets its voucher code and PIN, which can then be marked redeemed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VouchersTest {
    private StubServer server;
    /**
     * One slot shared by the OrderApi listener and the text callbacks; each check reads it with
     * take before the next call can overwrite it.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub server choose a free port, and url() carries that port into the
        // backend.url property.
        server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        // The access token is what lets the server tell users apart; the second test swaps it to
        // expect the first user's order to be hidden.
        ApiClient.setCredentials("token-voucher-user", "refresh");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
        // Reset to null so the credentials set here do not carry into the next test.
        ApiClient.setCredentials(null, null);
    }

    /**
     * Adds one item, requires that the wallet leaves nothing payable, places the order with a null
     * argument and returns the new order id.
     */
    private long placeWalletPaidOrder() {
        CartList cart = (CartList) addToCart("2003");
        // Compared with a 0.001 tolerance because the amount is a double.
        assertEquals(0.0, cart.wallet.totalPayableAmount, 0.001);
        GenerateOrder order = (GenerateOrder) placeOrder(null);
        assertTrue("the wallet pays the whole order", order.generateOrder.fullPaid);
        return order.generateOrder.orderId;
    }

    @Test
    public void aPaidOrderShowsItsVoucherWhichCanBeMarkedRedeemed() {
        long orderId = placeWalletPaidOrder();
        // into(result) sends both successful models and ApiError failures to the shared slot.
        OrderApi orders = new OrderApi().setListener(into(result));

        orders.fetchOrderSummary(orderId);
        assertEquals("Success", ((Model) take(result)).order.status);

        // Page 1 with no status filter; the order just placed is expected to be the first voucher.
        orders.fetchVouchers(1, null);
        Voucher voucher = ((Model) take(result)).vouchers.get(0);
        assertEquals(orderId, voucher.orderId);
        // Only the lengths are checked (16 for the code, 6 for the PIN), since the values
        // themselves are generated.
        assertEquals(16, voucher.voucherCode.length());
        assertEquals(6, voucher.voucherPin.length());

        // redeemOrder reports through text callbacks instead of the model listener; a failure is
        // stored as "error: ..." so the contains check below fails on it.
        orders.setTextCallbacks(new OrderApi.OrderTextCallbacks() {
            public void onTextLoaded(String text) { result.set(text); }
            public void onTextError(String error) { result.set("error: " + error); }
        });
        orders.redeemOrder(voucher.orderDetailId);
        assertTrue(((String) take(result)).contains("Marked as redeemed"));

        // Filtering by "redeemed" shows that the server stored the change and did more than just
        // reply with it.
        orders.fetchVouchers(1, "redeemed");
        assertEquals(voucher.orderDetailId, ((Model) take(result)).vouchers.get(0).orderDetailId);
    }

    @Test
    public void anotherUsersOrderIsNotFound() {
        long orderId = placeWalletPaidOrder();
        // Swapped after the order is placed, so the order exists but belongs to the first token.
        ApiClient.setCredentials("token-someone-else", "refresh");
        OrderApi orders = new OrderApi().setListener(into(result));
        orders.fetchOrderSummary(orderId);
        assertEquals(ApiError.NOT_FOUND, ((ApiError<?>) take(result)).getErrorType());
        // For a user with no orders, the listener receives the string "empty" instead of a model.
        orders.fetchOrders(1);
        assertEquals("empty", take(result));
    }
}
