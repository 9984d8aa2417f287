package com.valririo.app.cart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valririo.app.R;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.common.fragment.OtpBottomSheetFragment;
import com.valririo.app.networkapi.api.CartRepository;
import com.valririo.app.networkapi.api.OrderSummaryApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.GenerateOrder;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.PayuReturnResponse;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.redemption.EarningsTesting;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Steps the commerce tests share: waiting for the backend's answer on the main looper, filling a cart, placing its order. */
public final class CommerceTesting {
    private CommerceTesting() {
    }

    /** Runs the main looper (Retrofit answers arrive on it) until a result is set, at most 5 s. */
    public static Object take(AtomicReference<Object> result) {
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer from the backend", result.get() != null);
        return result.getAndSet(null);
    }

    /** A listener that puts the model, or the error, or "empty" into result. */
    public static ApiResultListener<Model> into(AtomicReference<Object> result) {
        return new ApiResultListener<Model>() {
            public void onSuccess(int requestId, Model model, int requestType) { result.set(model); }
            public void onError(int requestId, String message, ApiError<?> error, int requestType) { result.set(error); }
            public void onProgress(int requestId, int requestType) { result.set("empty"); }
        };
    }

    /** Adds one card to the signed-in user's cart as the gift-card screen does: the cart, or the error. */
    public static Object addToCart(String productId) {
        AtomicReference<Object> result = new AtomicReference<>();
        Products product = new Products();
        product.id = productId;
        HashMap<String, String> params = new HashMap<>();
        params.put("cart[product_id]", productId);
        params.put("cart[quantity]", "1");
        new CartRepository().setCartListener(new CartRepository.CartListener() {
            public void onCartCreated(CartList response, Products p, int quantity, int index) { result.set(response); }
            public void onLineItemRemoved(CartList response, Products p, int quantity, int index) { result.set(response); }
            public void onError(ApiError error, int index) { result.set(error); }
        }).createCart(product, 1, params, 0);
        return take(result);
    }

    /** Places the cart's order as the cart screen does, with the gateway named (null: none chosen): the answer, or the error. */
    public static Object placeOrder(String gateway) {
        AtomicReference<Object> result = new AtomicReference<>();
        HashMap<String, String> params = new HashMap<>();
        if (gateway != null) params.put("payment_gateway_name", gateway);
        new OrderSummaryApi().setPayuPaymentListener(new OrderSummaryApi.PayuListener() {
            public void onOrderGenerated(GenerateOrder generateOrder) { result.set(generateOrder); }
            public void onPayuResponse(PayuReturnResponse response, String gatewayCode) { result.set(response); }
            public void onPayuError(ApiError error, String gatewayCode) { result.set(error); }
            public void onGenerateOrderError(ApiError apiError) { result.set(apiError); }
        }).generateOrder(params, 1);
        return take(result);
    }

    /** The mobile-number sheet the host opened, gone through as a user does: her number, Send OTP, the OTP the backend sent, Verify. */
    public static void verifyMobileOnSheet(FragmentActivity host, StubServer server, String mobile) {
        Fragment[] sheet = new Fragment[1];
        assertTrue("no mobile-number sheet", EarningsTesting.waitFor(() -> (sheet[0] = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OtpBottomSheetFragment && f.getView() != null).findFirst().orElse(null)) != null, 5000));
        View view = sheet[0].requireView();
        ((EditText) view.findViewById(R.id.editMobileNumber)).setText(mobile);
        EarningsTesting.tap(view.findViewById(R.id.btnSendOtp));
        assertTrue("no OTP sent", EarningsTesting.waitFor(() -> AccountsTesting.otp(server, mobile) != null && view.findViewById(R.id.otpEditText).isShown(), 5000));
        ((EditText) view.findViewById(R.id.otpEditText)).setText(AccountsTesting.otp(server, mobile));
        EarningsTesting.tap(view.findViewById(R.id.btnVerify));
        assertTrue("the sheet stayed open", EarningsTesting.waitFor(() -> !sheet[0].isAdded(), 5000));
    }
}
