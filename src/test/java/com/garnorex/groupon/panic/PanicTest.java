/*
 * Walks the panic menu flow on MainActivity. The first press shows a welcome dialog, then a
 * contacts form, then a countdown alert that sends one SMS per saved contact, then a dialog with a
 * call button for each contact. RecordingSmsManager catches the sent messages, and
 * LoadingIndicator gives back the saved contacts. Later tests save contacts directly, so a press
 * goes straight to the alert. Those tests check that closing or editing stops the countdown, and
 * that a call that cannot be placed falls back to the dialer or a toast.
 */
package com.garnorex.groupon.panic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.groupon.AppTestCase;
import com.garnorex.groupon.RecordingSmsManager;
import com.garnorex.grpmats.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PanicTest extends AppTestCase {
    private MainActivity main;

    @Before
    public void openMain() {
        // The recorded list is static and outlives a test, so it is emptied before each one.
        RecordingSmsManager.sent.clear();
        loggedInAs(ASHA);
        main = start(MainActivity.class);
    }

    private Dialog pressPanic() {
        // Returns the dialog the press opened, since the shadow keeps the most recent one.
        shadowOf(main).clickMenuItem(R.id.action_panic);
        return ShadowDialog.getLatestDialog();
    }

    private static EditText field(Dialog dialog, int id) {
        return (EditText) dialog.findViewById(id);
    }

    private static void fill(Dialog contacts, String primaryName, String primaryMobile, String secondaryName, String secondaryMobile) {
        field(contacts, R.id.panic_PrimaryNameEdittext).setText(primaryName);
        field(contacts, R.id.panic_PrimaryMobileEdittext).setText(primaryMobile);
        field(contacts, R.id.panic_SecondaryNameEdittext).setText(secondaryName);
        field(contacts, R.id.panic_SecondaryMobileEdittext).setText(secondaryMobile);
        // Submit validates all four fields; when they pass, the form closes and the contacts are
        // saved.
        contacts.findViewById(R.id.panic_SubmitButton).performClick();
    }

    @Test
    public void savedContactsGetTheSmsAfterTheCountdownAndCanBeCalled() {
        Dialog welcome = pressPanic();
        welcome.findViewById(R.id.panic_WelcomeNextButton).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        fill(contacts, "Latha", "9811111111", "Kiran", "9822222222");
        assertFalse(contacts.isShowing());
        assertEquals("9822222222", LoadingIndicator.getPanicContact().secondaryMobile);

        Dialog alert = ShadowDialog.getLatestDialog();
        // The alert names both saved contacts before anything is sent.
        assertEquals("An Emergency Purpose Sms Will be sent to Latha and Kiran",
                ((TextView) alert.findViewById(R.id.panic_PurposeTextview)).getText().toString());
        // The messages go out only once the countdown ends, so the test waits for both; the
        // primary contact is sent first.
        waitFor(() -> RecordingSmsManager.sent.size() == 2);
        String message = ASHA + " has Pressed Panic(Emergency Alert) through Shuttle Ride APP ";
        assertEquals(Arrays.asList("9811111111: " + message, "9822222222: " + message), RecordingSmsManager.sent);
        // Sending closes the alert and opens the call dialog, whose buttons carry the contact
        // names.
        assertFalse(alert.isShowing());

        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("Latha", ((TextView) call.findViewById(R.id.panic_primaryCallButton)).getText().toString());
        assertEquals("Kiran", ((TextView) call.findViewById(R.id.panic_secondaryCallButton)).getText().toString());
        call.findViewById(R.id.panic_secondaryCallButton).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // Calling a contact starts ACTION_CALL with a tel: URI of that contact's number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9822222222", dial.getDataString());
    }

    @Test
    public void badContactsAreMarkedAndNotSaved() {
        pressPanic().findViewById(R.id.panic_WelcomeNextButton).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        // The empty primary name and the five-digit numbers are marked, while the valid secondary
        // name stays unmarked, so errors are set field by field.
        fill(contacts, "", "98111", "Kiran", "98111");
        assertNotNull(field(contacts, R.id.panic_PrimaryNameEdittext).getError());
        assertNotNull(field(contacts, R.id.panic_PrimaryMobileEdittext).getError());
        assertNull(field(contacts, R.id.panic_SecondaryNameEdittext).getError());

        // Valid but equal numbers trip the same-mobile check on the secondary field only, and the
        // form stays open with nothing saved, so primaryMobile stays null.
        fill(contacts, "Latha", "9811111111", "Kiran", "9811111111");
        assertEquals(app.getString(R.string.error_msg_same_mobile),
                field(contacts, R.id.panic_SecondaryMobileEdittext).getError().toString());
        assertTrue(contacts.isShowing());
        assertNull(LoadingIndicator.getPanicContact().primaryMobile);
    }

    /**
     * Saving contacts without the form makes a panic press skip the welcome and contact dialogs.
     */
    private static void saveContacts() {
        PanicContact contact = new PanicContact();
        contact.primaryName = "Latha";
        contact.primaryMobile = "9811111111";
        contact.secondaryName = "Kiran";
        contact.secondaryMobile = "9822222222";
        LoadingIndicator.savePanicContact(contact);
    }

    @Test
    public void closeAndEditStopTheCountdown() throws Exception {
        saveContacts();
        // Closing the first alert and choosing Edit on the second must each cancel their
        // countdown, and Edit reopens the form filled with the saved names.
        pressPanic().findViewById(R.id.panic_alertCloseImageview).performClick();
        pressPanic().findViewById(R.id.panic_EditButton).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        assertEquals("Kiran", field(contacts, R.id.panic_SecondaryNameEdittext).getText().toString());
        // Sleeping 6.5 seconds of real time and then draining the main looper lets any countdown
        // still pending fire; the list must stay empty.
        Thread.sleep(6500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(RecordingSmsManager.sent.isEmpty());
    }

    @Test
    public void aCallThatCannotBePlacedOpensTheDialerOrSaysSo() {
        saveContacts();
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // call button shows the could-not-call toast instead.
        shadowOf(app).checkActivities(true);
        PanicDialogs.showCallDialog(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.panic_primaryCallButton).performClick();
        assertEquals("Could not call 9811111111", ShadowToast.getTextOfLatestToast());

        // Registering a dialer component that handles ACTION_DIAL for tel: gives the fallback
        // somewhere to go, so the secondary call opens the dialer with that number.
        ComponentName dialer = new ComponentName("com.example.dialer", "Dialer");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        PanicDialogs.showCallDialog(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.panic_secondaryCallButton).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:9822222222", started.getDataString());
    }
}
