/*
 * Robolectric tests that follow an order's items to their own screens against a stub server, whose
 * state the tests read and edit directly. Orders are placed with CommerceTesting, the calls the
 * cart makes. The matching objects in server.state's "commerce.orders" are then changed in place
 * to set statuses, delivery notes or flags before a screen loads them. A plain host activity
 * starts each screen through that screen's static start method, and next() checks the recorded
 * intent and starts it. Results are read from rendered text, dialogs, fragments, toasts and the
 * stub's log lines.
 */
package com.valririo.app.myvoucher;

import static com.valririo.app.HomeTesting.findText;
import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.cart.CommerceTesting;
import com.valririo.app.myvoucher.activity.GiftCardDetailsActivity;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.myvoucher.activity.OrderCancellationActivity;
import com.valririo.app.myvoucher.activity.ProductDetailsActivity;
import com.valririo.app.myvoucher.activity.ReportIssueActivity;
import com.valririo.app.myvoucher.fragment.DeliveryTrackingFragment;
import com.valririo.app.myvoucher.fragment.DisputeOrderFragment;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.GenerateOrder;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.prepaidcard.activity.RegisterRupayGiftCardActivity;
import com.valririo.app.support.activity.TicketDetailsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Vouchers as a user goes: from an order's details to its voucher, its deal product, or a report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class VoucherScreensTest {
    /**
     * The stub server for the current test, started afresh in setUp.
     */
    private StubServer server;
    /**
     * Holds the last ProductApi callback outcome for CommerceTesting.take: a Model, an ApiError,
     * or the string "empty".
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---------------------------------------------------------------- orders, placed as the cart does

    private void addToCart(String productId) {
        // A CartList back means the server accepted the product into the cart.
        assertTrue(CommerceTesting.addToCart(productId) instanceof CartList);
    }

    private long placeOrder(String gateway) {
        // The new order's id sits inside the response's generateOrder part.
        return ((GenerateOrder) CommerceTesting.placeOrder(gateway)).generateOrder.orderId;
    }

    /** A ₹97 gift card, paid in full from the cashback wallet: its voucher is issued at once. */
    private long giftCardOrder() {
        addToCart("2003");
        // No gateway is named, so the wallet alone pays for the order.
        return placeOrder(null);
    }

    /** The deal's steel bottle to a saved address; the test pays for it (gateways here answer unpaid). */
    private long dealProductOrder() throws Exception {
        addToCart("9001");
        // The address is sent wrapped as {"address": {...}} with request id 1.
        JSONObject address = new JSONObject().put("name", "Asha").put("contact_no", "9876543210")
                .put("address_detail", "12 MG Road").put("pincode", "560001");
        new ProductApi().setCallback(new ApiResultListener<Model>() {
            // Each of the three outcomes stores a different kind of value, so the instanceof check
            // below tells success from error or an empty answer.
            public void onSuccess(int page, Model model, int requestId) { result.set(model); }
            public void onError(int page, String message, ApiError error, int requestId) { result.set(error); }
            public void onProgress(int page, int requestId) { result.set("empty"); }
        }).addAddress(new JSONObject().put("address", address), 1);
        // Only a Model counts as the address being saved.
        assertTrue(CommerceTesting.take(result) instanceof Model);
        // Placed with the card gateway, which answers unpaid here.
        long orderId = placeOrder("payu");
        // The status is set to success directly in the server's state, so later screens see a paid
        // order.
        order(orderId).addProperty("status", "success");
        return orderId;
    }

    @SuppressWarnings("unchecked")
    private JsonObject order(long orderId) {
        // A linear search by id; the object returned belongs to the server's state, so edits to it
        // are what the server serves next.
        for (JsonObject o : (List<JsonObject>) server.state.get("commerce.orders")) {
            if (o.get("id").getAsLong() == orderId) return o;
        }
        // An unknown id fails the test at once.
        throw new AssertionError("no order " + orderId);
    }

    private JsonObject detail(long orderId) {
        // The order's first line item, as stored in its "details" array.
        JsonElement first = order(orderId).getAsJsonArray("details").get(0);
        return first.getAsJsonObject();
    }

    /** The screen a user comes from (order details, voucher list): a plain activity that starts the next one. */
    private static Activity host() {
        // setup() runs the host through create, start and resume, so it can start other screens.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An order's details, as the orders list opens them, once the given row is shown. */
    private OrderActivity orderScreen(long orderId, String row) {
        Activity list = host();
        // false is the opening the orders list uses, not the one after payment.
        OrderActivity.startOrderDetails(list, orderId, false);
        OrderActivity screen = next(list, OrderActivity.class);
        // Waits until the row's text is in the window, so the row can be tapped.
        assertTrue(screen(screen), waitFor(() -> findText(screen.getWindow().getDecorView(), row) != null, 5000));
        return screen;
    }

    /** The screen the given one started, started in turn. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", intent);
        // Also fails when a different screen was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private boolean logged(String text) {
        // True when any stub log line contains the text as a substring.
        return server.log.stream().anyMatch(line -> line.contains(text));
    }

    /** Answers the confirmation dialog with its positive or negative button. */
    private static void answer(int button) {
        // Fails when no dialog was shown at all.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation asked", dialog);
        tap(dialog.getButton(button));
        // settle lets the click's effects run before the caller checks them.
        settle();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type in the activity's own manager, or null; fragments
        // nested inside others are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    // ---------------------------------------------------------------- a gift-card voucher

    @Test
    public void voucherShowsCodeAndPinAndIsMarkedRedeemed() {
        long orderId = giftCardOrder();
        JsonObject d = detail(orderId);
        OrderActivity order = orderScreen(orderId, "FreshMart Gift Card");
        tapRow(order, "FreshMart Gift Card");
        GiftCardDetailsActivity voucher = next(order, GiftCardDetailsActivity.class);
        // The expected code and PIN come from the server's own record of the item.
        String code = d.get("voucher_code").getAsString(), pin = d.get("voucher_pin").getAsString();
        assertTrue(screen(voucher), waitFor(() -> screen(voucher).contains(code) && screen(voucher).contains(pin), 5000));

        tap(voucher.findViewById(R.id.checkBoxRedeemed));
        answer(DialogInterface.BUTTON_POSITIVE);
        // d is the server's live object, so this polls until the server has marked the voucher
        // redeemed.
        assertTrue(server.log.toString(), waitFor(() -> d.get("is_redeemed").getAsBoolean(), 5000));
        assertTrue(screen(voucher), waitFor(() -> findText(voucher.getWindow().getDecorView(), voucher.getString(R.string.redeemed)) != null, 5000));
        // The not-working button must be hidden once the voucher is redeemed.
        assertTrue("a redeemed voucher can't be disputed", waitFor(() -> !voucher.findViewById(R.id.buttonNotWorking).isShown(), 5000));
    }

    @Test
    public void aVoucherOfAnOrderThatDidNotSucceedShowsItsDeliveryNote() {
        long orderId = giftCardOrder();
        // With the order pending and a delivery note added, the voucher screen must show the note.
        order(orderId).addProperty("status", "pending");
        JsonObject d = detail(orderId);
        d.addProperty("delivery_note", "Sent by email within 30 minutes");
        Activity list = host();
        GiftCardDetailsActivity.start(list, d.get("order_detail_id").getAsLong());
        GiftCardDetailsActivity voucher = next(list, GiftCardDetailsActivity.class);
        assertTrue(screen(voucher), waitFor(() -> screen(voucher).contains("Sent by email within 30 minutes"), 5000));
        // The voucher code must not be shown for an order that has not succeeded.
        assertFalse(screen(voucher), screen(voucher).contains(d.get("voucher_code").getAsString()));
    }

    @Test
    public void disputeNeedsAReasonAndAnImageThenOpensOnTheServer() {
        long orderId = giftCardOrder();
        Activity list = host();
        GiftCardDetailsActivity.start(list, detail(orderId).get("order_detail_id").getAsLong());
        GiftCardDetailsActivity voucher = next(list, GiftCardDetailsActivity.class);
        // The not-working button is visible for an unredeemed voucher of a paid order.
        assertTrue(screen(voucher), waitFor(() -> voucher.findViewById(R.id.buttonNotWorking).isShown(), 5000));
        tap(voucher.findViewById(R.id.buttonNotWorking));
        settle();
        DisputeOrderFragment form = shown(voucher, DisputeOrderFragment.class);
        assertNotNull("no dispute form", form);
        Dialog dialog = form.getDialog();

        // Submitting empty must first ask for a reason.
        tap(dialog.findViewById(R.id.submitButton));
        assertTrue(screen(voucher), findText(dialog.getWindow().getDecorView(), "Please Enter reason") != null);
        ((EditText) dialog.findViewById(R.id.reasonInputEditText)).setText("The code is rejected at the till");
        tap(dialog.findViewById(R.id.submitButton));
        // With a reason but no image, it must ask for an image.
        assertTrue(findText(dialog.getWindow().getDecorView(), "Please Select Image") != null);
        // Nothing may reach the server while the form is incomplete.
        assertFalse(logged("dispute"));

        Uri image = Uri.parse("content://media/external/images/1");
        // Registers a three-byte stream under the URI, so the form can read the picked image
        // through the content resolver.
        shadowOf(voucher.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Delivers the picker's result straight to the fragment, as if the user had chosen that
        // image.
        form.onActivityResult(202, Activity.RESULT_OK, new Intent().setData(image));
        tap(dialog.findViewById(R.id.submitButton));
        String detailId = detail(orderId).get("order_detail_id").getAsString();
        // The dispute is logged against the item's order_detail_id.
        assertTrue(server.log.toString(), waitFor(() -> logged("dispute opened for order detail " + detailId), 5000));
        // The screen must then show the dispute notice.
        assertTrue(screen(voucher), waitFor(() -> voucher.findViewById(R.id.textViewDispute).isShown(), 5000));
    }

    @Test
    public void prepaidCardVoucherGoesToRegistrationWithKitNumberAndActivationCode() {
        long orderId = giftCardOrder();
        JsonObject d = detail(orderId);
        d.addProperty("is_prepaid_card", true); // the card is a RuPay prepaid gift card
        Activity list = host();
        GiftCardDetailsActivity.start(list, d.get("order_detail_id").getAsLong());
        GiftCardDetailsActivity voucher = next(list, GiftCardDetailsActivity.class);
        // Waits for the activation button, which a prepaid card's voucher shows.
        assertTrue(screen(voucher), waitFor(() -> voucher.findViewById(R.id.btnActivateNow).isShown(), 5000));
        assertTrue(screen(voucher), screen(voucher).contains(voucher.getString(R.string.text_kit_no)));

        tap(voucher.findViewById(R.id.btnActivateNow));
        Intent register = shadowOf(voucher).getNextStartedActivity();
        assertNotNull("activate opened nothing", register);
        assertEquals(RegisterRupayGiftCardActivity.class.getName(), register.getComponent().getClassName());
        // For a prepaid card the code is its kit number and the PIN its activation code.
        assertEquals(d.get("voucher_code").getAsString(), register.getStringExtra("kit_no"));
        // The activation code extra must carry the voucher PIN.
        assertEquals(d.get("voucher_pin").getAsString(), register.getStringExtra("activation_code"));
    }

    // ---------------------------------------------------------------- a deal product

    @Test
    public void dealProductIsTrackedAndCancelledWithAReason() throws Exception {
        long orderId = dealProductOrder();
        JsonObject d = detail(orderId);
        // The product item's row is found by its seller's text.
        OrderActivity order = orderScreen(orderId, "HomeGoods");
        tapRow(order, "HomeGoods");
        ProductDetailsActivity product = next(order, ProductDetailsActivity.class);
        assertTrue(screen(product), waitFor(() -> screen(product).contains("Steel Water Bottle 1L"), 5000));

        tap(product.findViewById(R.id.textViewDetails));
        // The details link opens the delivery tracking sheet as a fragment.
        assertTrue(waitFor(() -> shown(product, DeliveryTrackingFragment.class) != null, 5000));
        DialogFragment tracking = shown(product, DeliveryTrackingFragment.class);
        settle();
        String sheet = String.join(" | ", texts(tracking.getDialog().getWindow().getDecorView()));
        // The sheet's texts are joined with " | ", so on failure the message shows what it held.
        assertTrue(sheet, sheet.contains("Order placed") && sheet.contains("Shipped") && sheet.contains("Delivered in 5-7 days"));
        // Closed so the cancel button below can be tapped.
        tracking.dismiss();

        tap(product.findViewById(R.id.buttonCancelOrder));
        OrderCancellationActivity cancel = next(product, OrderCancellationActivity.class);
        tap(cancel.findViewById(R.id.buttonCancelOrder));
        // Submitting without a reason shows the prompt, and the server's record stays uncancelled.
        assertTrue(screen(cancel), waitFor(() -> screen(cancel).contains("Please select reason for order cancellation"), 3000));
        assertFalse(d.has("cancelled"));

        ((Spinner) cancel.findViewById(R.id.spinnerCancelReasons)).setSelection(2);
        tap(cancel.findViewById(R.id.buttonCancelOrder));
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining the confirmation must send no cancel request.
        assertFalse("cancelled without confirming", logged("cancel"));
        tap(cancel.findViewById(R.id.buttonCancelOrder));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming marks the server's item cancelled, polled for up to 5000 ms.
        assertTrue(server.log.toString(), waitFor(() -> d.has("cancelled"), 5000));
        assertTrue(logged("cancelled: The delivery time is too long"));
        assertTrue(screen(cancel), waitFor(() -> screen(cancel).contains("Your order has been cancelled"), 5000));
    }

    @Test
    public void cancelledProductOffersNoCancelAgain() throws Exception {
        long orderId = dealProductOrder();
        // The item is marked cancelled on the server before the screen opens.
        detail(orderId).addProperty("cancelled", true);
        Activity list = host();
        ProductDetailsActivity.start(list, detail(orderId).get("order_detail_id").getAsLong());
        ProductDetailsActivity product = next(list, ProductDetailsActivity.class);
        assertTrue(screen(product), waitFor(() -> screen(product).contains("Cancelled"), 5000));
        // A cancelled item must not show the cancel button.
        assertFalse(product.findViewById(R.id.buttonCancelOrder).isShown());
    }

    /** The deal product's screen, as the products list opens it, once it shows the golden buzzer. */
    private static ProductDetailsActivity buzzerScreen(long detailId) {
        Activity list = host();
        ProductDetailsActivity.start(list, detailId);
        ProductDetailsActivity product = next(list, ProductDetailsActivity.class);
        // Waits until the buzzer button is visible, so the screen has loaded.
        assertTrue(screen(product), waitFor(() -> product.findViewById(R.id.buttonGoldenBuzzer).isShown(), 5000));
        return product;
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // True only when the latest dialog is still showing and has the text somewhere in its
        // window.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void goldenBuzzerIsWonOnceAndRefusedToAScreenThatStillShowsIt() throws Exception {
        long detailId = detail(dealProductOrder()).get("order_detail_id").getAsLong();
        // Both screens load the same item before either claims, so the second still shows the
        // buzzer when tapped.
        ProductDetailsActivity first = buzzerScreen(detailId), second = buzzerScreen(detailId);

        tap(first.findViewById(R.id.buttonGoldenBuzzer));
        // The first claim is logged with the buzzer, activity and item ids.
        assertTrue(server.log.toString(), waitFor(() -> logged("buzzer 31 activity 8101 claimed by order detail " + detailId), 5000));
        JsonObject database = (JsonObject) server.state.get("commerce.firebase");
        // The claimed entry must be gone from the stub's database object.
        assertFalse(database.getAsJsonObject("sell_activity").getAsJsonObject("501").getAsJsonObject("buzzers").has("8101"));
        assertTrue(waitFor(() -> dialogShows("Congratulations! You won the Golden Buzzer"), 5000));

        tap(second.findViewById(R.id.buttonGoldenBuzzer));
        // The second screen's claim must be refused by the server.
        assertTrue(server.log.toString(), waitFor(() -> logged("buzzer 31 activity 8101 refused"), 5000));
        // The refusal must be shown to the user in a dialog.
        assertTrue(waitFor(() -> dialogShows("This golden buzzer has already been claimed"), 5000));
    }

    // ---------------------------------------------------------------- report a problem

    @Test
    public void reportedIssueBecomesATicketThatOpens() {
        long orderId = giftCardOrder();
        OrderActivity order = orderScreen(orderId, "FreshMart Gift Card");
        tap(order.findViewById(R.id.buttonReportIssue));
        ReportIssueActivity report = next(order, ReportIssueActivity.class);

        tap(report.findViewById(R.id.submitButton));
        // An empty description is refused with a toast, and no ticket is created.
        assertEquals("Please enter description", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.toString(), logged("ticket "));

        ((EditText) report.findViewById(R.id.descriptionEditText)).setText("The voucher was not delivered by mail");
        tap(report.findViewById(R.id.submitButton));
        // The ticket's subject names the order id.
        assertTrue(server.log.toString(), waitFor(() -> logged("created: Issue Reported for Order Id - " + orderId), 5000));
        // The report screen closes itself, then the started ticket screen is checked.
        assertTrue(waitFor(report::isFinishing, 5000));
        TicketDetailsActivity ticket = next(report, TicketDetailsActivity.class);
        // The ticket screen shows the subject the server created.
        assertTrue(screen(ticket), waitFor(() -> screen(ticket).contains("Issue Reported for Order Id - " + orderId), 5000));
    }
}
