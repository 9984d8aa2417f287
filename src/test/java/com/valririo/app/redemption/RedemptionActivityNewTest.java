package com.valririo.app.redemption;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.redemption.fragments.AddUpiBottomSheet;
import com.valririo.app.redemption.fragments.RedeemUpiBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** G2-G3: the redemption hub (opened by the Redeem button) and a transfer to a UPI id. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionActivityNewTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RedemptionActivityNew openHub() {
        RedemptionActivityNew hub = start(RedemptionActivityNew.class, intent(RedemptionActivityNew.class));
        assertTrue(screen(hub), waitFor(() -> screen(hub).contains("₹ 500"), 5000));
        return hub;
    }

    private static Fragment sheet(RedemptionActivityNew hub, String tag) {
        waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag(tag) != null, 3000);
        return hub.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private double balance() {
        JsonObject wallet = account(server).getAsJsonObject("wallet");
        return wallet.get("bank_amount").getAsDouble() + wallet.get("valid_bonus_amount").getAsDouble();
    }

    @Test
    public void hubShowsBalanceAndEveryWayToRedeem() {
        RedemptionActivityNew hub = openHub();
        assertTrue(screen(hub), screen(hub).contains("Shopline Gift Card"));
        assertTrue(hub.findViewById(R.id.upiCard) != null && hub.findViewById(R.id.neftTransferButton) != null);
    }

    @Test
    public void transferToSavedUpiMovesTheBalanceAndASecondTransferIsRefused() {
        RedemptionActivityNew hub = openHub();
        tap(hub.findViewById(R.id.upiCard));
        Fragment upi = sheet(hub, "RedeemUPIBottomSheet");
        assertTrue(upi instanceof RedeemUpiBottomSheet);
        assertTrue(waitFor(() -> texts(upi.requireView()).contains("asha@okbank"), 3000));
        tap(upi.requireView().findViewById(R.id.btnTransferAmount));
        assertTrue(waitFor(() -> balance() == 0.0, 5000));
        String transfer = account(server).getAsJsonArray("invoices").get(0).getAsJsonObject().get("description").getAsString();
        assertTrue(transfer, transfer.contains("asha@okbank"));
        assertTrue(screen(hub), waitFor(() -> !screen(hub).contains("₹ 500"), 5000));

        tap(hub.findViewById(R.id.upiCard));
        Fragment again = sheet(hub, "RedeemUPIBottomSheet");
        tap(again.requireView().findViewById(R.id.btnTransferAmount));
        assertTrue(waitFor(() -> texts(again.requireView()).contains("You have no redeemable cashback"), 5000));
    }

    @Test
    public void newUpiIdIsCheckedAddedAndVerified() {
        RedemptionActivityNew hub = openHub();
        tap(hub.findViewById(R.id.upiCard));
        tap(sheet(hub, "RedeemUPIBottomSheet").requireView().findViewById(R.id.btnAddNewUPI));
        waitFor(() -> hub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AddUpiBottomSheet), 3000);
        Fragment addSheet = hub.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddUpiBottomSheet).findFirst().get();

        EditText upiId = addSheet.requireView().findViewById(R.id.editTextUPIID);
        upiId.setText("not-an-upi");
        tap(addSheet.requireView().findViewById(R.id.btnAddUPI));
        assertTrue(waitFor(() -> texts(addSheet.requireView()).contains("Please enter a valid UPI id"), 5000));
        assertEquals(1, account(server).getAsJsonArray("upi_details").size());

        upiId.setText("asha@upibank");
        tap(addSheet.requireView().findViewById(R.id.btnAddUPI));
        assertTrue(waitFor(() -> texts(addSheet.requireView()).contains("Asha K"), 5000));
        tap(addSheet.requireView().findViewById(R.id.btnUPIVerify));
        assertTrue(waitFor(() -> server.log.contains("upi verified asha@upibank"), 5000));
        assertEquals("verified", account(server).getAsJsonArray("upi_details").get(1).getAsJsonObject().get("status").getAsString());
    }
}
