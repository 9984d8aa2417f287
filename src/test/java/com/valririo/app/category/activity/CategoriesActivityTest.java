/*
 * Browses categories under Robolectric against a stub server. The categories list loads, and a
 * tapped row starts the detail screen with the category's slug. The detail screen shows only that
 * category's offers, then its stores once the stores tab is tapped. Each test gets its own server
 * from setUp, stopped in tearDown.
 */
package com.valririo.app.category.activity;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.HomeTesting.tapText;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Browse categories, then one category's offers and stores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class CategoriesActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void categoryShowsItsOffersAndStores() {
        CategoriesActivity categories = start(CategoriesActivity.class, intent(CategoriesActivity.class));
        // Electronics showing means the list has loaded; only then is the Fashion row tapped.
        assertTrue(waitFor(() -> screen(categories).contains("Electronics"), 5000));
        tapRow(categories, "Fashion");
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen learns its category only through this lower-case slug extra.
        assertEquals("fashion", next.getStringExtra("slug"));

        CategoryDetailActivity fashion = start(CategoryDetailActivity.class, next);
        assertTrue(waitFor(() -> screen(fashion).contains("Flat 40% off on sneakers"), 5000));
        // Offers of another category must not leak into this one.
        assertFalse("offers of other categories stay out", screen(fashion).contains("Rs 2000 off on laptops"));
        tapText(fashion, "Top Stores");
        assertTrue(waitFor(() -> screen(fashion).contains("StyleCart"), 5000));
        // The stores tab is filtered the same way as the offers.
        assertFalse(screen(fashion).contains("GadgetBay"));
    }
}
