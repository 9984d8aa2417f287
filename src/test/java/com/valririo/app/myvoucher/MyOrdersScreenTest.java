/*
 * Robolectric tests of the orders screens against a stub server, which is filled with real HTTP
 * requests before any screen starts. buy fills a cart and places an order through the stub's REST
 * paths, and unpaid reports the gateway's return, leaving orders in known states. Links go through
 * DeepLinkActivity to see which screen the router picks. That screen is then started with the
 * routed intent, swipe plays the pager's page change, and waitFor polls the rendered text.
 * Server-side effects are checked in server.log, and one test blanks a status by editing
 * server.state in place.
 */
package com.valririo.app.myvoucher;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valririo.app.R;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.myvoucher.activity.MyOrdersActivity;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.other.DeepLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** My orders as a user goes: a link to my orders, its three tabs, then one order's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class MyOrdersScreenTest {
    /**
     * The stub server for the current test; setUp starts a new one each time.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so buy can post to the server before any screen
        // starts.
        server = startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, whatever its outcome.
        server.stop();
    }

    /** One request to the stub as the signed-in user, as the cart and payment screens send it. */
    private JsonObject call(String method, String path, String json) throws IOException {
        // Every request goes to the server's base URL under /v2/ with the shared TOKEN as a bearer
        // header, as the signed-in user.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/v2/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + TOKEN);
        // A body is sent only when json is not null; setDoOutput must be set before
        // getOutputStream, which otherwise throws.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        }
        // For status 400 or above the error stream is read, because getInputStream throws there;
        // either way the body must parse as a JSON object or getAsJsonObject throws.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Buys one of a product: the cashback wallet pays what it can, a card gateway the rest (the stand-in takes nothing). */
    private long buy(String productId) throws IOException {
        // The query is cart[product_id]=id&cart[quantity]=1, with the brackets percent-encoded as
        // %5B and %5D.
        call("POST", "carts.json?cart%5Bproduct_id%5D=" + productId + "&cart%5Bquantity%5D=1", null);
        // Orders the cart with the card gateway and returns the id from the response's "order"
        // object.
        return call("POST", "orders.json?payment_gateway_name=payu_credit_card", null).getAsJsonObject("order").get("id").getAsLong();
    }

    /** The gateway's unpaid answer, as the payment screen passes it on. */
    private void unpaid(long orderId) throws IOException {
        // After this call the order's rows show the status Failure.
        call("POST", "payu-return.json?order_id=" + orderId, null);
    }

    /** Opens a link as the platform does; returns the screen the link router started. */
    private static Intent link(String url) {
        // A VIEW intent carrying the URL as data, as the platform sends for a link.
        Intent view = intent(DeepLinkActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        // Only create() runs, not the full lifecycle; the router's start call is recorded by its
        // shadow.
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, view).create().get();
        // The first intent the router started, or null if it started none.
        return shadowOf(router).getNextStartedActivity();
    }

    /** Plays the pager's page animation frame by frame, as drawing the screen would (here the clock and drawing stand still). */
    private static void swipe(MyOrdersActivity screen) {
        // 40 frames of 20 ms, 800 ms in all; computeScroll moves the ViewPager's scroller on, as
        // drawing would.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.getBinding().viewpager.computeScroll();
        }
    }

    /** Today as the order rows show a purchase date. */
    private static String today() {
        // Uses the same formatter as the order rows, so the expected date matches their format.
        return com.valririo.app.utilities.DateHelper.formatDayMonthYear(System.currentTimeMillis());
    }

    @Test
    public void vouchersLinkOpensMyOrdersWithTheStubsOrdersVouchersAndProducts() throws IOException {
        // Two orders: a gift card first, then after saving a delivery address a product whose
        // payment is reported unpaid.
        long card = buy("2003");
        call("POST", "addresses.json", "{\"name\":\"Asha\",\"contact_no\":\"9000000001\",\"address_detail\":\"1 MG Road\",\"pincode\":\"560001\"}");
        long product = buy("9001");
        unpaid(product);

        Intent next = link("https://www.cashback.example/vouchers");
        // The vouchers link must route to the orders screen.
        assertEquals(MyOrdersActivity.class.getName(), next.getComponent().getClassName());
        MyOrdersActivity orders = start(MyOrdersActivity.class, next);
        swipe(orders);
        // The vouchers link must land on page 1, the vouchers tab, with the card's voucher listed.
        assertTrue(screen(orders), waitFor(() -> orders.getBinding().viewpager.getCurrentItem() == 1 && screen(orders).contains("FreshMart Gift Card"), 5000));
        // Page 2 lists the bought products.
        orders.getBinding().tabs.getTabAt(2).select();
        swipe(orders);
        assertTrue(screen(orders), waitFor(() -> screen(orders).contains("Steel Water Bottle 1L"), 5000));
        orders.getBinding().tabs.getTabAt(0).select();
        swipe(orders);
        // Each order's row with its status: the wallet-paid card's and the unpaid product's.
        assertTrue(screen(orders), waitFor(() -> screen(orders).contains("₹97.0 | 1 item | " + orders.getString(R.string.no_of_gift_text) + " | " + today() + " | Success | #" + card)
                && screen(orders).contains("Failure | #" + product), 5000));
        // Both list endpoints must have answered 200, as the stub's log records.
        assertTrue(server.log.toString(), server.log.contains("GET /v2/vouchers.json -> 200") && server.log.contains("GET /v2/my-products.json -> 200"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVoucherWhoseStatusComesEmptyIsStillListed() throws IOException {
        long card = buy("2003");
        // Blanks the stored order's status in the stub's own state, so the next vouchers request
        // serves it with an empty status.
        for (JsonObject o : (List<JsonObject>) server.state.get("commerce.orders")) {
            if (o.get("id").getAsLong() == card) o.addProperty("status", ""); // the server sends no status word
        }
        MyOrdersActivity orders = start(MyOrdersActivity.class, link("https://www.cashback.example/vouchers"));
        swipe(orders);
        // The voucher must still be listed on page 1.
        assertTrue(screen(orders), waitFor(() -> orders.getBinding().viewpager.getCurrentItem() == 1 && screen(orders).contains("FreshMart Gift Card"), 5000));
    }

    @Test
    public void tappingAnOrderShowsItsItemsAmountsAndStatus() throws IOException {
        long card = buy("2003");
        MyOrdersActivity orders = start(MyOrdersActivity.class, intent(MyOrdersActivity.class));
        // The order number is shown as "#" followed by the id; tapRow from HomeTesting taps the
        // row holding that text.
        assertTrue(screen(orders), waitFor(() -> screen(orders).contains("#" + card), 5000));
        tapRow(orders, "#" + card);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        OrderActivity details = start(OrderActivity.class, next);
        assertTrue(screen(details), waitFor(() -> screen(details).contains("Order No. #" + card + " | Success | ₹100.0 | offline | FreshMart Gift Card")
                && screen(details).contains(details.getString(R.string.order_detail_total_paid) + " | ₹ 97")
                && screen(details).contains(details.getString(R.string.order_detail_paid_from_cashback) + " | -₹ 97"), 5000)); // paid ₹97, all of it from the cashback wallet
        // The details screen must have fetched the order from orders/{id}.json.
        assertTrue(server.log.toString(), server.log.contains("GET /v2/orders/" + card + ".json -> 200"));
    }

    /** The order screen as the payment screens open it (from_payment), on the order's own status words. */
    private OrderActivity afterPaying(long orderId) {
        // true selects the opening used after payment; started from the application context, so
        // the intent is read from the application's shadow.
        OrderActivity.startOrderDetails(RuntimeEnvironment.getApplication(), orderId, true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderActivity details = start(OrderActivity.class, next);
        // Waits for the order number, so the screen has loaded before buttons are checked.
        assertTrue(screen(details), waitFor(() -> screen(details).contains("Order No. #" + orderId), 5000));
        return details;
    }

    @Test
    public void afterPayingAPaidOrderThanksAndAnUnpaidOneOffersToRetryTheCart() throws IOException {
        long paid = buy("2003");
        OrderActivity thanks = afterPaying(paid);
        // findViewById returns null for a view not in the hierarchy, so a paid order must carry
        // the my-order button and no retry button at all.
        assertTrue(screen(thanks), thanks.findViewById(R.id.buttonMyOrder) != null && thanks.findViewById(R.id.buttonRetry) == null);
        // This opening loads from order-detail/{id}.json, not the orders/{id}.json path the list
        // uses.
        assertTrue(server.log.toString(), waitFor(() -> server.log.contains("GET /v2/order-detail/" + paid + ".json -> 200"), 5000));

        long unpaid = buy("1002"); // ₹950, more than the wallet holds: the card gateway's stand-in takes nothing
        unpaid(unpaid);
        OrderActivity failed = afterPaying(unpaid);
        // An unpaid order shows Failure and no my-order button.
        assertTrue(screen(failed), screen(failed).contains("Failure") && failed.findViewById(R.id.buttonMyOrder) == null);
        tap(failed.findViewById(R.id.buttonRetry));
        assertEquals(CartActivityNew.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        // Retry starts the cart and closes this screen.
        assertTrue("the failed order's screen closes", failed.isFinishing());
    }

    @Test
    public void withNoOrdersYetTheOrdersLinkShowsTheEmptyMessage() {
        MyOrdersActivity orders = start(MyOrdersActivity.class, link("https://www.cashback.example/orders"));
        swipe(orders);
        // With no orders the orders link lands on page 0.
        assertEquals(0, orders.getBinding().viewpager.getCurrentItem());
        assertTrue(screen(orders), waitFor(() -> screen(orders).contains(orders.getString(R.string.no_order_text)), 5000));
    }

    @Test
    public void theRedeemedFilterAsksTheServerAgainAndSaysWhenNoneAre() throws IOException {
        buy("2003");
        MyOrdersActivity orders = start(MyOrdersActivity.class, link("https://www.cashback.example/vouchers"));
        swipe(orders);
        assertTrue(screen(orders), waitFor(() -> screen(orders).contains("FreshMart Gift Card"), 5000));
        tap(orders.findViewById(R.id.filterButton));
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lays out the dialog, so its list has child rows to read.
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is laid out
        android.view.View redeemed = filter.getListView().getChildAt(1); // "Redeemed": the new voucher is not
        // The option must be on screen, labelled and with a height, not merely present; labelled
        // comes from EarningsTesting.
        assertTrue("the option is shown with its label", redeemed != null && redeemed.isShown() && labelled(redeemed) && redeemed.getHeight() > 0);
        filter.getListView().performItemClick(redeemed, 1, 1); // a list row's tap goes through its list
        String none = orders.getString(R.string.no_my_voucher_text);
        // The empty-vouchers text must appear and the voucher disappear, since it was never
        // redeemed.
        assertTrue(screen(orders), waitFor(() -> screen(orders).contains(none) && !screen(orders).contains("FreshMart Gift Card"), 5000));
    }

    @Test
    public void anOrderLinkTheServerDoesNotKnowShowsItsErrorWithRetry() {
        Intent next = link("https://www.cashback.example/orders/4242");
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        OrderActivity details = start(OrderActivity.class, next);
        // Id 4242 is one the stub has no order for, so the screen must show the error with a retry
        // prompt.
        assertTrue(screen(details), waitFor(() -> screen(details).contains("Order not found") && screen(details).contains(details.getString(R.string.tap_to_retry)), 5000));
    }
}
