/*
 * Runs the background notification service end to end. The cab is moved to ASHA's pickup on the
 * test backend, the service is started, and each tracking reply it posts on the EventBus is
 * counted while the clock is advanced. The test checks that the no-show reasons are cached in
 * default shared preferences and that one pickup notice with Dismiss and NoShow actions is posted.
 * It also checks that a dismissed notice is not posted again on the next poll. Finally, the NoShow
 * action must open NoShowNotification, whose first reason is recorded on the backend trip.
 */
package com.garnorex.groupon.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.garnorex.groupon.Activity.NoShowNotification;
import com.garnorex.groupon.AppTestCase;
import com.garnorex.groupon.api.response.TrackingResponse;
import com.garnorex.groupon.bus.EventBus;
import com.garnorex.grpmats.R;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class NotificationServiceTest extends AppTestCase {
    /**
     * This list is filled by the subscriber that the test registers, so its size counts the
     * service's tracking polls; each wait on it marks one more poll.
     */
    private final List<TrackingResponse> replies = new ArrayList<>();

    /** The cab moves one point a call; the fourth is this employee's pickup point. */
    private void driveCabToPickupOf(String mobile) throws Exception {
        // Each response is read to its end so that the backend has handled one move before the
        // next request is made.
        for (int i = 0; i < 4; i++) {
            try (InputStream in = new URL(backend.url() + "/corp/lat_long.php?mobile=" + mobile + "&routeid=R100&id=0").openStream()) {
                in.readAllBytes();
            }
        }
    }

    @Test
    public void serverNoticeIsPostedOnceAndItsActionsWork() throws Exception {
        EventBus.INST.register(new Object() {
            @Subscribe
            public void onTracking(TrackingResponse response) {
                replies.add(response);
            }
        });
        loggedInAs(ASHA);
        driveCabToPickupOf(ASHA);
        // The device's default notification sound, which the service plays with each notice.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // The cab already stands at the pickup when the service starts, so its polls find it
        // there.
        startNotificationService();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The service first caches three no-show reasons under the key "size" and val-prefixed
        // entries, and val2 holds the third one.
        waitFor(() -> preferences.getInt("size", 0) == 3);
        assertEquals("Come by own", preferences.getString("val2", null));

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Two seconds on, the second tracking reply has arrived and the pickup notice is posted as
        // notification 0.
        advance(Duration.ofSeconds(2));
        waitFor(() -> replies.size() == 2);
        Notification notice = notifications.getNotification(0);
        assertEquals("Your cab KA01AB1234 has reached your pickup point\n",
                notice.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("Dismiss", notice.actions[0].title.toString());
        assertEquals("NoShow", notice.actions[1].title.toString());

        notice.actions[0].actionIntent.send();
        waitFor(() -> notifications.size() == 0);
        // A further minute brings the third poll; the cab is still at the pickup, yet the
        // dismissed notice must not come back.
        advance(Duration.ofSeconds(60));
        waitFor(() -> replies.size() == 3);
        assertEquals(0, notifications.size());

        // The NoShow action still fires from the dismissed notice. Robolectric only records the
        // start intent, so the test launches the screen itself from that intent.
        notice.actions[1].actionIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NoShowNotification.class.getName(), open.getComponent().getClassName());
        NoShowNotification screen = start(NoShowNotification.class, open);
        advance(Duration.ofSeconds(60));
        waitFor(() -> replies.size() == 4);
        screen.findViewById(R.id.emp_noshow).performClick();
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(reasons).clickOnItem(0);
        // Picking the first reason records "NOSHOW Not feeling well No N" on ASHA's R100 trip, and
        // no notice remains afterwards.
        waitFor(() -> backend.trip(ASHA, "R100").equals("NOSHOW Not feeling well No N"));
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
