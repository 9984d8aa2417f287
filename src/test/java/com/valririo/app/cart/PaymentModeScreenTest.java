/*
 * Drives checkout end to end under Robolectric against a local stub server. Each test fills the
 * signed-in user's cart through the commerce helpers, opens the cart screen, passes the
 * mobile-number sheet and pays, then follows the intents each screen starts. Outcomes are checked
 * in two places: on the screens and started intents, and on the order records kept in the stub's
 * shared state map, which the tests also read and change directly. setUp must run first, since it
 * starts the server, signs in and stores the mobile number the cart's sheet expects; tearDown
 * stops the server after each test.
 */
package com.valririo.app.cart;

import static com.valririo.app.HomeTesting.findText;
import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.cart.activity.PaymentModeNewActivity;
import com.valririo.app.cart.activity.PaymentOffersActivity;
import com.valririo.app.cart.activity.PaymentResultActivity;
import com.valririo.app.cart.activity.UPIWaitingActivity;
import com.valririo.app.common.JusPay;
import com.valririo.app.dotd.activity.AllProductsActivity;
import com.valririo.app.dotd.activity.DealOfTheDayActivity;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.networkapi.model.CartList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** Pay for the cart as a user does: pay on the cart, pick a mode, and the gateway leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class PaymentModeScreenTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown; its state map and request log
     * are what the assertions read.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Sign-in and the stored number both follow the server start, since sign-in talks to this
        // server.
        server = startServer();
        AccountsTesting.signIn(server, "asha@example.com"); // her record has no mobile_verified
        ValririoApplication.getInstance().getUserPrefs().setMobileNumber("9876543210"); // as her login keeps it
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** One card in the signed-in user's cart, as the brand's add button puts it there. */
    private void add(String productId) {
        // The helper's result must be a CartList, so a failed add stops the test before any screen
        // opens.
        assertTrue(CommerceTesting.addToCart(productId) instanceof CartList);
    }

    /** The cart screen as its opener starts it, showing the payable total; then a tap on pay, which first asks for her mobile number. */
    private CartActivityNew payOnCart(String payable) {
        Application app = RuntimeEnvironment.getApplication();
        // start is given the application, so the activity it launches is read back from the
        // application's shadow and then started by the test itself from that intent.
        CartActivityNew.start(app, "test");
        CartActivityNew cart = start(CartActivityNew.class, shadowOf(app).getNextStartedActivity());
        // The screen text is the failure message; pay is tapped only after the expected total
        // shows, waited for up to 5000 ms.
        assertTrue(screen(cart), waitFor(() -> screen(cart).contains(payable), 5000));
        // The first tap on pay opens the mobile-number sheet rather than paying, so the sheet is
        // passed before the second tap, which places the order.
        tap(cart.findViewById(R.id.btnProceed));
        CommerceTesting.verifyMobileOnSheet(cart, server, "9876543210");
        tap(cart.findViewById(R.id.btnProceed));
        // settle runs the work the second tap queued, so the intent started by paying is there
        // when callers read it.
        settle();
        return cart;
    }

    /** The order the stub holds for the signed-in user, last placed first. */
    @SuppressWarnings("unchecked")
    private JsonObject lastOrder() {
        // The stub's order list is shared state: the tests read it and one of them appends to it.
        List<JsonObject> orders = (List<JsonObject>) server.state.get("commerce.orders");
        // Without this check an empty list would fail on get(-1) with an index error instead of a
        // message carrying the server log.
        assertTrue("no order on the server: " + server.log, !orders.isEmpty());
        return orders.get(orders.size() - 1);
    }

    private PaymentModeNewActivity paymentModes(CartActivityNew cart) {
        // getNextStartedActivity takes the intent off the shadow's queue, so the cart's pay intent
        // can be read only once.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertNotNull("pay opened nothing: " + screen(cart) + server.log, next);
        assertEquals(PaymentModeNewActivity.class.getName(), next.getComponent().getClassName());
        PaymentModeNewActivity modes = start(PaymentModeNewActivity.class, next);
        // The screen counts as ready only when all three group titles show, waited for up to 5000
        // ms before any row is tapped.
        assertTrue(screen(modes), waitFor(() -> screen(modes).contains("Cards and Net Banking") && screen(modes).contains("Wallets") && screen(modes).contains("UPI"), 5000));
        return modes;
    }

    @Test
    public void walletGatewayLeavesTheOrderFailedAndOpensIt() {
        add("1001");
        // ₹325.0 is the payable total the cart must show for product 1001 before pay is tapped.
        PaymentModeNewActivity modes = paymentModes(payOnCart("₹325.0"));
        // A group row is tapped and settled first so its sub-rows are shown before one of them is
        // tapped.
        tapRow(modes, "Wallets");
        settle();
        tapRow(modes, "Razorpay"); // its stand-in answers payment_failed
        settle();
        JsonObject order = lastOrder();
        assertEquals("razorpay", order.get("payment_mode").getAsString());
        // The status changes only after the gateway's answer reaches the server, so it is polled,
        // with the server log as the failure message.
        assertTrue(String.valueOf(server.log), waitFor(() -> "failure".equals(order.get("status").getAsString()), 5000));
        // The wait's own result is ignored; a missing intent fails on the assertNotNull below with
        // the screen text.
        waitFor(() -> shadowOf(modes).peekNextStartedActivity() != null, 5000);   // opened once the answer comes back
        Intent next = shadowOf(modes).getNextStartedActivity();
        assertNotNull("the failed order opened nothing: " + screen(modes), next);
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // The order screen must open this very order; 0 is the default used when the id extra is
        // absent.
        assertEquals(order.get("id").getAsLong(), next.getLongExtra("orderId", 0));
    }

    @Test
    public void cardGatewayUnpaidShowsThePausedResultAndTheOrderStaysPending() {
        add("1001");
        PaymentModeNewActivity modes = paymentModes(payOnCart("₹325.0"));
        tapRow(modes, "Cards and Net Banking");
        settle();
        tapRow(modes, "Credit Card"); // through PayU: its stand-in answers unpaid
        settle();
        JsonObject order = lastOrder();
        assertEquals("payu_credit_card", order.get("payment_mode").getAsString());
        // Unlike the wallet case, the status is read once with no wait: an unpaid answer leaves
        // the order pending rather than moving it to failure.
        assertEquals("pending", order.get("status").getAsString());
        Intent next = shadowOf(modes).getNextStartedActivity();
        assertNotNull("the unpaid order opened nothing: " + screen(modes), next);
        assertEquals(PaymentResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = start(PaymentResultActivity.class, next);
        // The paused result is recognized by its title string resource, not by a literal.
        assertTrue(screen(result), screen(result).contains(result.getString(R.string.pause_state_text_title)));
    }

    @Test
    public void cashbackThatCoversTheCartPaysItAllAndOpensTheOrder() {
        add("2003"); // ₹97, within the stub wallet's ₹150 cashback
        // No payment-mode screen is involved: once cashback covers the total, the cart itself
        // starts the order screen.
        CartActivityNew cart = payOnCart("₹97");
        JsonObject order = lastOrder();
        assertEquals("success", order.get("status").getAsString());
        // All ₹97 is taken from the wallet; 0.001 is the tolerance for comparing doubles.
        assertEquals(97.0, order.get("wallet_used").getAsDouble(), 0.001);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertNotNull("the paid order opened nothing: " + screen(cart) + server.log, next);
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("id").getAsLong(), next.getLongExtra("orderId", 0));
    }

    @Test
    public void upiRequestKeepsAskingForThePendingOrderUntilItExpires() {
        add("1001");
        PaymentModeNewActivity modes = paymentModes(payOnCart("₹325.0"));
        tapRow(modes, "UPI");
        settle();
        tapRow(modes, "UPI ID"); // the user approves a collect request in the bank's app, which never comes here
        settle();
        JsonObject order = lastOrder();
        assertEquals("upi_collect", order.get("payment_mode").getAsString());
        Intent next = shadowOf(modes).getNextStartedActivity();
        assertNotNull("the UPI order opened nothing: " + screen(modes), next);
        assertEquals(UPIWaitingActivity.class.getName(), next.getComponent().getClassName());
        // The waiting screen is started from the intent so its countdown and status requests run
        // under the test's looper.
        UPIWaitingActivity waiting = start(UPIWaitingActivity.class, next);
        // The pattern accepts 05m : 00s or anything from 04m : 50s to 04m : 59s, so the countdown
        // may have run up to ten seconds when the text is read.
        assertTrue(screen(waiting), java.util.regex.Pattern.compile("0(5m : 00|4m : 5\\d)s").matcher(screen(waiting)).find()); // 5 minutes to approve
        // The exact log line the stub writes each time the app asks for this order's status and
        // gets pending.
        String asked = "payment status asked for order " + order.get("id").getAsLong() + ": pending";
        // idleFor advances the main looper's clock by 301 s, one second past the 300 s window,
        // running every delayed task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301)); // the request's 5 minutes run out
        // Counting waits until at least 30 asks are logged, so the exact count below is not read
        // while requests are still arriving.
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().filter(asked::equals).count() >= 30, 5000));
        // Thirty asks in 301 s means one on opening and one at each of 10, 20, …, 290 s, with none
        // at or after 300 s, when the window is over.
        assertEquals("asked on opening, then every 10 s", 30, server.log.stream().filter(asked::equals).count());
        assertTrue(screen(waiting), screen(waiting).contains("00m : 0"));
        // After expiry the screen neither opens another screen nor finishes, and the order is
        // still pending on the server.
        assertNull("the unpaid order opened something", shadowOf(waiting).getNextStartedActivity());
        assertFalse(waiting.isFinishing());
        assertEquals("pending", order.get("status").getAsString());
    }

    /** A gateway's answer on request 219 goes to the server for the order that was just placed, not for another pending one. */
    @Test
    @SuppressWarnings("unchecked")
    public void aGatewayAnswerOnRequest219SettlesTheOrderJustPlaced() {
        add("1001");
        PaymentModeNewActivity modes = paymentModes(payOnCart("₹325.0"));
        tapRow(modes, "UPI");
        settle();
        tapRow(modes, "UPI ID");
        settle();
        JsonObject order = lastOrder();
        // deepCopy keeps the status and mode, so the copy is also a pending order; only its id is
        // bumped by one.
        JsonObject other = order.deepCopy(); // another of her orders, still waiting for its payment
        other.addProperty("id", order.get("id").getAsLong() + 1);
        ((List<JsonObject>) server.state.get("commerce.orders")).add(other);
        // Delivers request code 219 with RESULT_OK and no data intent straight to the modes
        // screen, as a returning gateway screen would.
        shadowOf(modes).callOnActivityResult(219, Activity.RESULT_OK, null);
        assertTrue(String.valueOf(server.log), waitFor(() -> "failure".equals(order.get("status").getAsString()), 5000));
        // The copy, now the last entry in the list, must stay pending, which shows the answer went
        // to the held order rather than to the list's newest one.
        assertEquals("pending", other.get("status").getAsString());
    }

    @Test
    public void aGatewayOfferIsShownAndOpensItsPaymentModes() {
        add("1001");
        PaymentModeNewActivity modes = paymentModes(payOnCart("₹325.0"));
        assertTrue(screen(modes), screen(modes).contains("Top offers") && screen(modes).contains("Get 5% instant discount with cards"));
        // The gift card code field must be hidden until Gift Card is chosen.
        assertFalse("the gift card form shows before Gift Card is chosen", modes.findViewById(R.id.etGiftCardCode).isShown());
        RecyclerView offers = modes.findViewById(R.id.rcvPaymentOffers);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row; position 0 is
        // the first offer card.
        tap(offers.findViewHolderForAdapterPosition(0).itemView);
        settle();
        assertTrue(modes.findViewById(R.id.layoutOtherPaymentModes).isShown());
        assertTrue(screen(modes), screen(modes).contains("Credit Card | Debit Card | Net Banking"));
        // The offer opens the net banking sub-type, whose title comes from the net banking string
        // resource.
        assertEquals(modes.getString(R.string.text_title_net_banking), ((TextView) modes.findViewById(R.id.tvTitlePaymentSubType)).getText().toString());
        // Back from the sub-type returns to the offers and payment list.
        tap(modes.findViewById(R.id.ivBackOtherPaymentMode));
        assertTrue(modes.findViewById(R.id.layoutOfferAndPayment).isShown());
    }

    @Test
    public void dealsCardOfferOpensItsTermsFromTheServer() {
        // No cart or sign-in step is needed here: the test starts from the deals list.
        AllProductsActivity deals = start(AllProductsActivity.class, intent(AllProductsActivity.class));
        assertTrue(screen(deals), waitFor(() -> screen(deals).contains("LED Desk Lamp"), 5000));
        tapRow(deals, "LED Desk Lamp");
        DealOfTheDayActivity deal = start(DealOfTheDayActivity.class, shadowOf(deals).getNextStartedActivity());
        assertTrue(screen(deal), waitFor(() -> screen(deal).contains("1 bank offer"), 5000));
        tap(deal.findViewById(R.id.offerCountTextView));
        TextView offer = findText(deal.findViewById(R.id.offerLayout), "5% off with cards");
        assertNotNull(screen(deal), offer);
        ((Spanned) offer.getText()).getSpans(0, offer.length(), ClickableSpan.class)[0].onClick(offer); // "More"
        Intent next = shadowOf(deal).getNextStartedActivity();
        assertEquals(PaymentOffersActivity.class.getName(), next.getComponent().getClassName());
        PaymentOffersActivity terms = start(PaymentOffersActivity.class, next);
        // The terms load from the server, so the test waits until one of their lines shows before
        // checking the rest.
        assertTrue(screen(terms), waitFor(() -> screen(terms).contains("Valid once per user."), 5000));
        assertTrue(screen(terms), screen(terms).contains("Credit Card Offers") && screen(terms).contains("5% off with cards")
                && screen(terms).contains("01 Dec 2026 - 31 Dec 2026"));
    }

    @Test
    public void checkoutThroughJusPayLeavesTheOrderFailedAndOpensIt() {
        server.state.put("commerce.checkout_gateway", "juspay"); // the server, not the user, picks the gateway
        add("1001");
        // With the server's gateway set, paying on the cart starts the JusPay activity directly,
        // with no modes screen in between.
        CartActivityNew cart = payOnCart("₹325.0");
        JsonObject order = lastOrder();
        assertEquals("juspay", order.get("payment_mode").getAsString());
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertNotNull("pay opened nothing: " + screen(cart) + server.log, next);
        assertEquals(JusPay.class.getName(), next.getComponent().getClassName());
        JusPay pay = start(JusPay.class, next); // its stand-in answers that the user left unpaid
        // Starting that activity lets its answer reach the server; the order's status is polled
        // until it reads failure.
        assertTrue(String.valueOf(server.log), waitFor(() -> "failure".equals(order.get("status").getAsString()), 5000));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);   // opened once the answer comes back
        Intent shown = shadowOf(pay).getNextStartedActivity();
        assertNotNull("the failed order opened nothing", shown);
        assertEquals(OrderActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(order.get("id").getAsLong(), shown.getLongExtra("orderId", 0));
    }
}
