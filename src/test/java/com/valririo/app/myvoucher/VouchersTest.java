package com.valririo.app.myvoucher;

import static com.valririo.app.cart.CommerceTesting.into;
import static com.valririo.app.cart.CommerceTesting.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.api.CartRepository;
import com.valririo.app.networkapi.api.OrderApi;
import com.valririo.app.networkapi.api.OrderSummaryApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.GenerateOrder;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.PayuReturnResponse;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.networkapi.model.Voucher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * My orders and vouchers (F1-F3) through the app's OrderApi: an order paid in full from the
 * cashback wallet gets its voucher code and PIN, which can then be marked redeemed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VouchersTest {
    private StubServer server;
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        ApiClient.setCredentials("token-voucher-user", "refresh");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
        ApiClient.setCredentials(null, null);
    }

    private long placeWalletPaidOrder() {
        Products card = new Products();
        HashMap<String, String> params = new HashMap<>();
        params.put("cart[product_id]", "2003");
        params.put("cart[quantity]", "1");
        new CartRepository().setCartListener(new CartRepository.CartListener() {
            public void onCheckoutSuccess(CartList response, Products p, int quantity, int index) { result.set(response); }
            public void onAddSuccess(CartList response, Products p, int quantity, int index) { result.set(response); }
            public void onError(ApiError error, int index) { result.set(error); }
        }).checkoutCart(card, 1, params, 0);
        CartList cart = (CartList) take(result);
        assertEquals(0.0, cart.wallet.totalPayableAmount, 0.001);

        OrderSummaryApi api = new OrderSummaryApi().setPayuPaymentListener(new OrderSummaryApi.PayuListener() {
            public void onOrderGenerated(GenerateOrder generateOrder) { result.set(generateOrder); }
            public void onPayuResponse(PayuReturnResponse response, String gatewayCode) { result.set(response); }
            public void onPayuError(ApiError error, String gatewayCode) { result.set(error); }
            public void onGenerateOrderError(ApiError apiError) { result.set(apiError); }
        });
        api.generateOrder(new HashMap<>(), 1);
        GenerateOrder order = (GenerateOrder) take(result);
        assertTrue("the wallet pays the whole order", order.generateOrder.fullPaid);
        return order.generateOrder.orderId;
    }

    @Test
    public void aPaidOrderShowsItsVoucherWhichCanBeMarkedRedeemed() {
        long orderId = placeWalletPaidOrder();
        OrderApi orders = new OrderApi().setListener(into(result));

        orders.fetchOrderSummary(orderId);
        assertEquals("Success", ((Model) take(result)).order.status);

        orders.fetchVouchers(1, null);
        Voucher voucher = ((Model) take(result)).vouchers.get(0);
        assertEquals(orderId, voucher.orderId);
        assertEquals(16, voucher.voucherCode.length());
        assertEquals(6, voucher.voucherPin.length());

        orders.setTextCallbacks(new OrderApi.OrderTextCallbacks() {
            public void onTextLoaded(String text) { result.set(text); }
            public void onTextError(String error) { result.set("error: " + error); }
        });
        orders.fetchOrderText(voucher.orderDetailId);
        assertTrue(((String) take(result)).contains("Marked as redeemed"));

        orders.fetchVouchers(1, "redeemed");
        assertEquals(voucher.orderDetailId, ((Model) take(result)).vouchers.get(0).orderDetailId);
    }

    @Test
    public void anotherUsersOrderIsNotFound() {
        long orderId = placeWalletPaidOrder();
        ApiClient.setCredentials("token-someone-else", "refresh");
        OrderApi orders = new OrderApi().setListener(into(result));
        orders.fetchOrderSummary(orderId);
        assertEquals(ApiError.NOT_FOUND, ((ApiError<?>) take(result)).getErrorType());
        orders.fetchOrders(1);
        assertEquals("empty", take(result));
    }
}
