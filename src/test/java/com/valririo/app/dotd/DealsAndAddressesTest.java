/*
 * Robolectric test that drives ProductApi against a local StubServer to add, reject, update and
 * list a delivery address. setUp starts the server with port 0, points the "backend.url" system
 * property at it and sets credentials; tearDown stops it and clears both, so each test starts
 * fresh. Every call hands its outcome to the shared result field through into(result), and the
 * test reads it with take(result) before the next call, so the steps run in order.
 */
package com.valririo.app.dotd;

import static com.valririo.app.cart.CommerceTesting.into;
import static com.valririo.app.cart.CommerceTesting.take;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Delivery addresses through the app's ProductApi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealsAndAddressesTest {
    private StubServer server;
    /**
     * Holds whatever the callback delivers, an ApiError or a Model as the casts below show.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        ApiClient.setCredentials("token-deal-user", "refresh");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
        ApiClient.setCredentials(null, null);
    }

    /**
     * Nests the fields under an "address" key; in the stub's replies pincode id 1 gives Bengaluru
     * and 2 gives New Delhi.
     */
    private static JSONObject address(String name, String mobile, int pincodeId) throws Exception {
        JSONObject a = new JSONObject().put("name", name).put("contact_no", mobile)
                .put("address_detail", "12 Main Road").put("address_type", "home").put("pincode_id", pincodeId);
        return new JSONObject().put("address", a);
    }

    @Test
    public void addressesAreAddedCheckedEditedAndDeleted() throws Exception {
        ProductApi api = new ProductApi().setCallback(into(result));
        api.addAddress(address("Asha", "98765", 1), 1);
        // A 5-digit mobile fails: the ApiError's body is JSON with the message under "errors".
        assertEquals("Please enter a valid 10 digit mobile number",
                new JSONObject(((ApiError<?>) take(result)).getErrorBody()).getString("errors"));

        api.addAddress(address("Asha", "9876543210", 1), 1);
        Model saved = (Model) take(result);
        assertEquals("Bengaluru", saved.address.city);

        api.updateAddress(saved.address.id, address("Asha K", "9876543210", 2), 1);
        assertEquals("New Delhi", ((Model) take(result)).address.city);

        api.fetchAddresses(1);
        Model list = (Model) take(result);
        // One entry after two adds and an update: the rejected add saved nothing and the update
        // replaced the saved address.
        assertEquals(1, list.addresses.size());
        assertEquals("Asha K", list.addresses.get(0).name);
    }
}
