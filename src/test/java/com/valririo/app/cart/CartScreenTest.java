package com.valririo.app.cart;

import static com.valririo.app.HomeTesting.findText;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.store.activity.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** D2 and D3 as a user goes: a brand's gift-card tab, one denomination added, then the cart screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class CartScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list row that shows the given card. */
    private static View row(StoreDetailsActivity store, String card) {
        View view = findText(store.getWindow().getDecorView(), card);
        assertNotNull("no row shows " + card + ": " + screen(store), view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void cardAddedFromTheStoreShowsInTheCartWithTheTotal() {
        Intent open = intent(StoreDetailsActivity.class).putExtra("slug", "bookworld").putExtra("store_name", "BookWorld")
                .putExtra("tab", ValririoApplication.getInstance().getString(R.string.gift_cards));
        StoreDetailsActivity store = start(StoreDetailsActivity.class, open);
        online(store); // the screen's own connectivity service
        assertTrue(screen(store), waitFor(() -> findText(store.getWindow().getDecorView(), "₹475") != null, 5000));

        tap(row(store, "₹475").findViewById(R.id.addButton));
        settle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull("the card's info dialog", info);
        tap(info.findViewById(R.id.buttonContinue));
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.endsWith(" add 1001 -> 1")), 5000));
        settle();

        // The row now shows the count with - and +; + asks for one more card.
        ViewGroup stepper = row(store, "₹475").findViewById(R.id.quantityView);
        tap(stepper.getChildAt(2));
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.endsWith(" add 1001 -> 2")), 5000));
        settle();

        shadowOf(store).clickMenuItem(R.id.action_cart);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertNotNull("the cart icon opened nothing", next);
        assertEquals(CartActivityNew.class.getName(), next.getComponent().getClassName());
        CartActivityNew cart = start(CartActivityNew.class, next);
        // Two cards at ₹475, and the payable total after the stub wallet's ₹150 cashback: ₹800.0.
        assertTrue(screen(cart) + server.log, waitFor(() -> screen(cart).contains("BookWorld Gift Card 500") && screen(cart).contains("2 Gift Cards") && screen(cart).contains("₹800.0"), 5000));
    }
}
