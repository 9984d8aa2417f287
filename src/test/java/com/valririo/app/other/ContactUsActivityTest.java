/*
 * Submits the ContactUsActivity form against the stub server, first empty and then filled in. A
 * message that reaches the server shows up in its log and in its state under earnings.contacts,
 * and the test reads both directly. The type helper first asserts that a user could see a field
 * and tell it apart, then fills it; a hidden or unlabelled field fails with its resource name.
 */
package com.valririo.app.other;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.valririo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Contact the company from the drawer's "Contact us". */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> contacts() {
        // Can be null before any message is stored, which the empty-form check allows for.
        return (List<JsonObject>) server.state.get("earnings.contacts");
    }

    /** Types into a field the user can see and tell apart (shown, with a hint or label). */
    private static void type(android.app.Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // The field's resource entry name is the failure message, so a bad field is named in the
        // report.
        assertTrue(activity.getResources().getResourceEntryName(id), field.isShown() && labelled(field));
        field.setText(text);
    }

    @Test
    public void filledFormReachesTheCompanyAndAnEmptyOneIsFlagged() {
        ContactUsActivity activity = start(ContactUsActivity.class, intent(ContactUsActivity.class));
        tap(activity.findViewById(R.id.sendButton));
        settle();
        // String.valueOf turns a missing error into "null", so the assertion fails cleanly and
        // does not throw a NullPointerException.
        assertEquals(activity.getString(R.string.name_empty_error), String.valueOf(((TextInputLayout) activity.findViewById(R.id.nameTextInputLayout)).getError()));
        // An empty form must not send anything to the server.
        assertTrue(contacts() == null || contacts().isEmpty());

        type(activity, R.id.nameInputEditText, "Asha K");
        type(activity, R.id.emailInputEditText, "asha@mail.example");
        type(activity, R.id.mobileEditText, "9876543210");
        type(activity, R.id.messageEditText, "Where is my cashback?");
        tap(activity.findViewById(R.id.sendButton));
        // The server logs each message by its sender's email, so this waits until the submission
        // has arrived.
        assertTrue(waitFor(() -> server.log.contains("contact message from asha@mail.example"), 5000));
        assertEquals("Where is my cashback?", contacts().get(0).get("message").getAsString());
        // An emptied message box shows the form was reset after a successful send, and the earlier
        // name error must be cleared too.
        assertTrue(waitFor(() -> ((EditText) activity.findViewById(R.id.messageEditText)).getText().length() == 0, 5000));
        assertNull(((TextInputLayout) activity.findViewById(R.id.nameTextInputLayout)).getError());
    }
}
