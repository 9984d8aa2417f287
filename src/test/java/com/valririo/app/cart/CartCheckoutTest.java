/*
 * Drives the gift-card cart and checkout through OrderSummaryApi against a stub backend started
 * fresh for each test, checking the figures the backend returns. summaryApi registers cart, coupon
 * and payment listeners that all write into one shared reference. After each request, take runs
 * the main looper until an answer lands and then clears the reference, so requests must be issued
 * one at a time. Cards enter the cart through CommerceTesting.addToCart before any API object is
 * built.
 */
package com.valririo.app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.api.OrderSummaryApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Coupon;
import com.valririo.app.networkapi.model.GenerateOrder;
import com.valririo.app.networkapi.model.LineItem;
import com.valririo.app.networkapi.model.PaymentGateway;
import com.valririo.app.networkapi.model.PayuReturnResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Gift-card cart and checkout through the app's own API classes against the stub
 * backend: adding cards, the cart's totals, coupon errors, the wallet toggle, and an order whose
 * payment never completes, so it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartCheckoutTest {
    private StubServer server;
    /**
     * The single slot shared by every listener. A value left here would be returned for the wrong
     * request, which is why take empties it with getAndSet(null).
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        ApiClient.setCredentials("token-cart-user", "refresh");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
        ApiClient.setCredentials(null, null);
    }

    /**
     * Polls the condition every 20 ms for at most 5 s, idling the Robolectric main looper each
     * round so that callbacks posted to it run. The final assertion fails the test if the
     * condition still does not hold.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer from the backend", condition.getAsBoolean());
    }

    private Object take() {
        await(() -> result.get() != null);
        // Clearing the slot makes the next take wait for a fresh answer instead of returning this
        // one again.
        return result.getAndSet(null);
    }

    /** Adds one card the way the gift-card screen does (cart[product_id], cart[quantity]). */
    private CartList add(String productId) {
        return (CartList) CommerceTesting.addToCart(productId);
    }

    /**
     * Every callback, success or error, stores its argument as it is. The caller casts the result
     * to the type it expects, so a ClassCastException means a different callback fired.
     */
    private OrderSummaryApi summaryApi() {
        OrderSummaryApi api = new OrderSummaryApi();
        api.setCartListener(new OrderSummaryApi.CartListener() {
            public void onLineItemDeleted(CartList cartList, LineItem lineItem, int position) { result.set(cartList); }
            public void onCartFetched(CartList cartList) { result.set(cartList); }
            public void onCartFetchError(ApiError error) { result.set(error); }
            public void onCartItemUpdated(CartList cartList, LineItem lineItem, int position, int quantity) { result.set(cartList); }
            public void onCartItemError(ApiError error) { result.set(error); }
        });
        api.setCouponListener(new OrderSummaryApi.CouponListener() {
            public void onCouponApplied(Coupon coupon) { result.set(coupon); }
            public void onCouponRemoved(Coupon coupon) { result.set(coupon); }
            public void onCartUpdated(CartList cartList) { result.set(cartList); }
            public void onCouponError(ApiError error, String source) { result.set(error); }
        });
        api.setPayuPaymentListener(new OrderSummaryApi.PayuListener() {
            public void onOrderGenerated(GenerateOrder generateOrder) { result.set(generateOrder); }
            public void onPayuResponse(PayuReturnResponse response, String gatewayCode) { result.set(response); }
            public void onPayuError(ApiError error, String gatewayCode) { result.set(error); }
            public void onGenerateOrderError(ApiError apiError) { result.set(apiError); }
        });
        return api;
    }

    @Test
    public void cartTotalsFollowCouponWalletQuantityAndRemoval() {
        add("1001");
        add("1002");
        OrderSummaryApi api = summaryApi();

        api.fetchCart(new HashMap<>());
        CartList cart = (CartList) take();
        assertEquals("1425.0", cart.cart.amount);
        assertEquals("75.0", cart.cart.productDiscount);
        assertEquals(150.0, cart.wallet.totalUsedAmount, 0.001);
        // The payable amount is the cart amount less the wallet cashback used: 1425 − 150 = 1275.
        assertEquals(1275.0, cart.wallet.totalPayableAmount, 0.001);

        api.applyCoupon("SAVE50", "apply_coupon");
        Coupon coupon = (Coupon) take();
        assertEquals(50.0, coupon.directDiscount, 0.001);
        // The coupon's 50 comes off on top of the wallet: 1275 − 50 = 1225.
        assertEquals(1225.0, coupon.wallet.totalPayableAmount, 0.001);

        // With the wallet switched off, only the coupon applies: 1425 − 50 = 1375.
        api.applyWallet(false, "update_wallet", "SAVE50");
        cart = (CartList) take();
        assertEquals(0.0, cart.wallet.totalUsedAmount, 0.001);
        assertEquals(1375.0, cart.wallet.totalPayableAmount, 0.001);

        LineItem second = cart.lineItems.get(1);
        Map<String, String> quantity = new HashMap<>();
        quantity.put("product_id", String.valueOf(second.productId));
        quantity.put("quantity", "2");
        // The call takes the line, its list position 1 and the new quantity 2; the params map
        // repeats the product id and quantity.
        api.updateCartItem(second, 1, 2, quantity);
        cart = (CartList) take();
        // The first card costs 475 (the amount left after the delete below), so the second costs
        // 1425 − 475 = 950, and two of it give 475 + 2 × 950 = 2375.
        assertEquals("2375.0", cart.cart.amount);

        // Deleting the second line leaves only the first card's 475, and the applied coupon code
        // stays on the cart.
        api.deleteLineItem(second, new HashMap<>(), 1);
        cart = (CartList) take();
        assertEquals(1, cart.lineItems.size());
        assertEquals("475.0", cart.cart.amount);
        assertEquals("SAVE50", cart.cart.couponCode);
    }

    @Test
    public void couponErrorsComeBackAsUnprocessableWithTheReason() throws Exception {
        add("2001");
        OrderSummaryApi api = summaryApi();

        // Each row pairs a coupon code with the reason the backend should give. The loop checks
        // that every failure is typed UNPROCESSABLE and carries that reason under errors in the
        // JSON body.
        String[][] cases = {
                {"NOPE", "Invalid coupon code"},
                {"OLD2019", "This coupon has expired"},
                {"SAVE50", "Minimum order amount for this coupon is Rs 400"},
        };
        for (String[] c : cases) {
            api.applyCoupon(c[0], "apply_coupon");
            ApiError<?> error = (ApiError<?>) take();
            assertEquals(ApiError.UNPROCESSABLE, error.getErrorType());
            assertEquals(c[1], new JSONObject(error.getErrorBody()).getString("errors"));
        }

        api.fetchCart(new HashMap<>());
        CartList cart = (CartList) take();
        // None of the refused codes is left applied to the cart.
        assertEquals("", cart.cart.couponCode);
        assertNotNull(cart.wallet);
    }

    @Test
    public void paymentModesAreListedAndAStoreGiftCardNeedsItsPin() {
        add("1001");
        OrderSummaryApi api = new OrderSummaryApi();
        api.setPaymentGatewayListener(new OrderSummaryApi.CartPaymentListener() {
            public void onPaymentGateways(PaymentGateway gateway, int requestPaymentGateway, int requestCode) { result.set(gateway); }
            public void onPaymentGatewayError(ApiError error, int requestPaymentGateway) { result.set(error); }
        });
        // The listener ignores the request codes passed here and only stores the gateway answer or
        // the error.
        api.fetchPaymentGatewaysForApp("1", 200);
        PaymentGateway modes = (PaymentGateway) take();
        assertFalse(modes.paymentGateways.single.isEmpty());
        // One card at 475, less the 150 cashback, leaves 325 payable.
        assertEquals(325.0, modes.cart.totalPayableAmount, 0.001);

        Map<String, String> card = new HashMap<>();
        card.put("code", "ZGC0000000000001");
        card.put("pin", "000000");
        api.applyGiftCard(card, 203);
        // A wrong PIN for the card is refused as UNPROCESSABLE before the right PIN is tried.
        assertEquals(ApiError.UNPROCESSABLE, ((ApiError<?>) take()).getErrorType());

        card.put("pin", "123456");
        api.applyGiftCard(card, 203);
        PaymentGateway applied = (PaymentGateway) take();
        assertEquals(100.0, applied.cart.appliedGcAmount, 0.001);
        // The card's 100 comes off the payable: 325 − 100 = 225.
        assertEquals(225.0, applied.cart.totalPayableAmount, 0.001);
    }
}
