/*
 * Drives LoginActivity against the ShuttleBackend server. It covers asking for a code, filling it
 * from an incoming SMS, a refused code and an unregistered number. It also covers the local number
 * check, sender filtering of SMS and the two error statuses.
 */
package com.garnorex.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garnorex.groupon.Activity.LoginActivity;
import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.grpmats.R;
import com.garnorex.stubs.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {
    private LoginActivity login;

    private LoginActivity openLogin() {
        login = start(LoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return login;
    }

    private EditText field(int id) {
        return (EditText) login.findViewById(id);
    }

    private void requestOtp(String mobile) {
        field(R.id.login_mobile).setText(mobile);
        login.findViewById(R.id.login_send_otp).performClick();
    }

    /**
     * The latest toast stays set until ShadowToast.reset, so a test awaiting a second toast must
     * reset first.
     */
    private void waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void otpFromTheIncomingSmsLogsInAndOpensTheRides() throws Exception {
        openLogin();
        requestOtp(ASHA);
        waitForToast();
        assertEquals("OTP sent to " + ASHA, ShadowToast.getTextOfLatestToast());
        // The helper returns 1 here against 0 for the unregistered number below; idling the looper
        // then delivers the code into the field.
        assertEquals(1, Phone.receiveSms(backend, app, ASHA));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, field(R.id.login_otp).getText().length());

        login.findViewById(R.id.login_verify_otp).performClick();
        // The verify reply arrives from a server thread, so the test polls for the started
        // activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(ASHA, LoadingIndicator.getMobileNumber());
        assertEquals("GRX", LoadingIndicator.getCompanyCode());
        assertEquals("BLR1", LoadingIndicator.getDivisionCode());
        // 12.9352 comes from the server's reply, stored through setLastLocation and read back from
        // preferences.
        assertEquals(12.9352, LoadingIndicator.getLastLocation().getLatitude(), 1e-9);
    }

    @Test
    public void wrongOtpShowsTheServersMessageAndStaysOnLogin() {
        openLogin();
        requestOtp(ASHA);
        waitForToast();
        // Clears the OTP-sent toast so the next wait is for the verify reply's toast.
        ShadowToast.reset();
        field(R.id.login_otp).setText("99999");
        login.findViewById(R.id.login_verify_otp).performClick();
        waitForToast();
        // A refused code comes back as SUCCESS without a company code, so the server's message is
        // shown and nothing is stored.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", LoadingIndicator.getCompanyCode());
    }

    @Test
    public void unregisteredNumberGetsNoOtp() throws Exception {
        openLogin();
        requestOtp("9123456789");
        waitForToast();
        assertEquals("Mobile number 9123456789 is not registered", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Phone.receiveSms(backend, app, "9123456789"));
    }

    @Test
    public void emptyOrShortNumberIsMarkedAndNothingIsSent() throws Exception {
        openLogin();
        requestOtp("");
        assertNotNull(field(R.id.login_mobile).getError());
        requestOtp("98765");
        assertNotNull(field(R.id.login_mobile).getError());
        // Gives any stray request time to be answered; no toast afterwards shows that nothing was
        // sent.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomingSmsFromAnotherSenderIsIgnored() {
        openLogin();
        // Only the SMS from the expected sender reaches the field; the other leaves it empty.
        Phone.deliver(app, "AD-OFFERS", "Your OTP is 1234.");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", field(R.id.login_otp).getText().toString());
        Phone.deliver(app, "AD-GRUPON", "Your OTP is 5678.");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("5678", field(R.id.login_otp).getText().toString());
    }

    @Test
    public void serverFailureAndNoNetworkShowTheErrorStrings() {
        openLogin();
        // With the server down the request fails, which LoginActivity reports with the
        // invalid-response string.
        backend.stop();
        requestOtp(ASHA);
        waitForToast();
        assertEquals(app.getString(R.string.error_msg_invalid_server_response), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        requestOtp(ASHA);
        // waitForToast would return at once on the earlier error toast, so this waits for the
        // network-problem text itself.
        waitFor(() -> app.getString(R.string.error_msg_network_problem).equals(ShadowToast.getTextOfLatestToast()));
    }
}
