/*
 * Drives the main screen's menu and start-up checks through Robolectric, against the backend
 * inherited from AppTestCase. Each test signs in as ASHA and opens MainActivity through openMain,
 * which also asserts that opening it starts NotificationService. The logout tests then read the
 * stored login from LoadingIndicator and the started or stopped components from the application
 * shadow. The version test listens on the shared EventBus for the version reply before it looks
 * for an update dialog.
 */
package com.garnorex.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.garnorex.groupon.Activity.LoginActivity;
import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.groupon.Service.NotificationService;
import com.garnorex.groupon.api.response.AppVersionResponse;
import com.garnorex.groupon.bus.EventBus;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.grpmats.R;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MainMenuTest extends AppTestCase {

    /**
     * Taking the service start off the application shadow's queue here means later getNextStarted
     * calls in a test see only what the menu actions cause.
     */
    private MainActivity openMain() {
        loggedInAs(ASHA);
        MainActivity main = start(MainActivity.class);
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        return main;
    }

    @Test
    public void logoutForgetsTheLoginAndReturnsToLoginScreen() {
        MainActivity main = openMain();
        shadowOf(main).clickMenuItem(R.id.action_logout);
        // Logout finishes asynchronously, so the checks below wait until the activity has begun
        // finishing.
        waitFor(main::isFinishing);
        // A successful logout clears the stored mobile, drops the logged-in flag, stops the
        // service that openMain started and opens LoginActivity.
        assertEquals("", LoadingIndicator.getMobileNumber());
        assertFalse(LoadingIndicator.isLoggedIn());
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedLogoutKeepsTheUserIn() {
        MainActivity main = openMain();
        // With the backend down the logout request fails, so the test waits for the
        // invalid-response toast and then checks that the activity stays open with ASHA still
        // stored.
        backend.stop();
        shadowOf(main).clickMenuItem(R.id.action_logout);
        waitFor(() -> app.getString(R.string.error_msg_invalid_server_response).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        assertEquals(ASHA, LoadingIndicator.getMobileNumber());
    }

    @Test
    public void newerServerVersionIsAnnounced() {
        List<AppVersionResponse> replies = new ArrayList<>();
        // The subscriber is registered before openMain so that it catches the version reply posted
        // while the screen starts.
        EventBus.INST.register(new Object() {
            @Subscribe
            public void onVersion(AppVersionResponse response) {
                replies.add(response);
            }
        });
        openMain();
        waitFor(() -> replies.size() == 1);
        // At the backend's first version, 1, no update dialog is shown.
        assertEquals(1, replies.get(0).getVersion());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // After the server version is raised to 2, opening the screen again must show the
        // new-version alert.
        backend.setAppVersion(2);
        start(MainActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.new_version_available), shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
    }
}
