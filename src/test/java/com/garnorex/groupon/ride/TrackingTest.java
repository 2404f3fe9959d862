/*
 * Exercises the tracking screen against the test backend: each test logs in as an employee,
 * usually lets the notification service poll tracking, opens the screen from MainActivity's menu,
 * and then checks what the screen shows or what the backend recorded. The clock is moved with
 * advance, and waitFor holds the test until a condition on fragment fields or LoadingIndicator
 * holds. So the helpers must run in order: the first poll fills the contact number before the
 * screen opens, and the next poll fills inCab. Trip alerts are reached by driving the clock until
 * one shows.
 */
package com.garnorex.groupon.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.groupon.AppTestCase;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.grpmats.R;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class TrackingTest extends AppTestCase {

    /** Logs in, lets NotificationService poll tracking once, and opens the tracking screen. */
    private TrackingFragment openTrackingAs(String mobile) {
        loggedInAs(mobile);
        startNotificationService();
        // The first poll falls within these two seconds. Waiting for a non-empty contact number
        // makes sure its reply has been handled; without it the call button has no number, as
        // callWithoutAHelplineSaysSo shows.
        advance(Duration.ofSeconds(2));
        waitFor(() -> !LoadingIndicator.getContactNumber().isEmpty());
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_tracking);
        // Running the queued main-thread work lets the fragment that the menu click adds be in
        // place before it is looked up in main_container.
        advance(Duration.ZERO);
        return (TrackingFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The next service poll tells the screen whether a cab is on its way. */
    private static void nextServicePoll(TrackingFragment tracking) {
        // Sixty seconds reaches the service's next poll. inCab stays empty until the screen has
        // handled that reply, so waiting on it ties the test to that reply.
        advance(Duration.ofSeconds(60));
        waitFor(() -> !tracking.inCab.isEmpty());
    }

    private static String status(TrackingFragment tracking) {
        return tracking.statusText.getText().toString();
    }

    /**
     * Lets the car animate and the screen ask for the next points until a trip alert shows, or
     * returns the one that already shows: the car's frames move the clock, so an alert can come
     * while the test waits for something else. The bound is real time, as each step waits on a
     * reply from the stand-in's threads.
     */
    private static AlertDialog driveToAlert() {
        // If no alert shows within 30 seconds, the latest dialog is returned as it is, possibly
        // null or already dismissed, so the caller's checks fail instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (!showing(ShadowAlertDialog.getLatestAlertDialog()) && System.currentTimeMillis() < end) {
            advance(Duration.ofSeconds(1));
            waitFor(() -> true);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The checked exception is rethrown as an AssertionError, so an interrupt fails
                // the test.
                throw new AssertionError(e);
            }
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean showing(AlertDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    private static List<Integer> markerIcons(TrackingFragment tracking) {
        List<Integer> icons = new ArrayList<>();
        for (Marker marker : tracking.map.getMarkers()) {
            // Only resource ids are collected, so a test can check which drawables are on the map
            // regardless of marker order.
            icons.add(marker.getIcon().resourceId);
        }
        return icons;
    }

    @Test
    public void cabIsTrackedToThePickupAndTheTripEnds() {
        TrackingFragment tracking = openTrackingAs(ASHA);
        nextServicePoll(tracking);
        // Ten more seconds let the screen ask for the cab's location. The wait ends once the car
        // marker exists and no driver image load is pending.
        advance(Duration.ofSeconds(10));
        waitFor(() -> tracking.carMarker != null && !LoadingIndicator.shouldLoadDriverImage());
        assertEquals("Suresh", tracking.driverWidget.driverName.getText().toString());
        assertEquals("KA01AB1234", tracking.driverWidget.driverVehicle.getText().toString());
        assertEquals("Your cab is on the way", status(tracking));
        // containsAll tolerates any order and extra markers.
        assertTrue(markerIcons(tracking).containsAll(List.of(R.drawable.off_customer, R.drawable.on_customer, R.drawable.car_anim)));
        assertEquals("Asha Rao", tracking.passengerMarker.getTitle());
        // Before the cab arrives, the reached-time view shows a minutes estimate such as "7 mins".
        // After the pickup it switches to a clock time such as "08:15 AM", which is checked
        // further down.
        waitFor(() -> tracking.driverWidget.reachedTimeView.getText().toString().matches("\\d+ mins"));

        AlertDialog reached = driveToAlert();
        assertEquals("Your cab has reached your pickup point", shadowOf(reached).getMessage().toString());
        // The reached alert must come when the car is at the pickup point, so the car's latitude
        // is checked within 1e-6.
        assertEquals(12.9315, tracking.carMarker.getPosition().latitude, 1e-6);
        // Dismissing the alert and moving 20 seconds on lets the screen keep asking for points
        // toward the trip's end.
        reached.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(Duration.ofSeconds(20));
        waitFor(() -> tracking.driverWidget.reachedTimeView.getText().toString().matches("\\d\\d:\\d\\d .M"));

        AlertDialog end = driveToAlert();
        assertEquals("Your trip is complete", shadowOf(end).getMessage().toString());
        // The driver's photo is fetched once for the whole ride, although the location is asked
        // for many times.
        assertEquals(1, backend.driverImageRequests());
    }

    @Test
    public void employeeWithoutAnActiveRouteHasNoCab() {
        // MEENA has no upcoming route. The poll leaves the screen with no cab, hides the driver
        // widget and leaves the route id empty.
        TrackingFragment tracking = openTrackingAs(MEENA);
        nextServicePoll(tracking);
        assertEquals("No Cab assigned yet !", status(tracking));
        assertEquals(View.GONE, tracking.driverWidget.getVisibility());
        assertEquals("", LoadingIndicator.getRouteId());
    }

    @Test
    public void menuCallsTheHelplineCentresOnHomeAndSendsTheNoShow() {
        TrackingFragment tracking = openTrackingAs(ASHA);
        tracking.rootView.findViewById(R.id.emp_call).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is the contact number that the first poll stored.
        assertEquals("tel:18004190000", dial.getDataString());

        tracking.rootView.findViewById(R.id.emp_home).performClick();
        // The home button centres the camera on the employee's home coordinates, which are
        // compared to 1e-9.
        assertEquals(12.9352, tracking.map.getCamera().target.latitude, 1e-9);
        assertEquals(77.6245, tracking.map.getCamera().target.longitude, 1e-9);

        // The no-show button gets its click listener only after this poll, as
        // trackingRepliesWithoutARouteOrACabTurnOffTheNoShow checks.
        nextServicePoll(tracking);
        tracking.rootView.findViewById(R.id.emp_noshow).performClick();
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second reason in the list, so the reason recorded depends on the order in
        // which the reasons are listed.
        shadowOf(reasons).clickOnItem(1);
        waitFor(() -> "No-show recorded for route R100".equals(ShadowToast.getTextOfLatestToast()));
        // The backend answer reads status, reason, drop status and feedback. This reason sends
        // drop status "No", and feedback stays "N".
        assertEquals("NOSHOW Working from home No N", backend.trip(ASHA, "R100"));
        assertEquals("No Cab assigned yet !", status(tracking));
    }

    @Test
    public void comeByOwnOnTheTrackingScreenSendsTheRideWithTheDrop() {
        TrackingFragment tracking = openTrackingAs(ASHA);
        nextServicePoll(tracking);
        tracking.rootView.findViewById(R.id.emp_noshow).performClick();
        // Item 2 needs a second confirmation, and its positive button sends drop status "yes". The
        // request finishes off the test thread, hence the wait.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "NOSHOW Come by own yes N".equals(backend.trip(ASHA, "R100")));
    }

    @Test
    public void callWithoutAHelplineSaysSo() {
        // The notification service is not started here, so no poll fills the contact number; the
        // call shows a toast and starts no dial intent.
        loggedInAs(ASHA);
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_tracking);
        advance(Duration.ZERO);
        main.findViewById(R.id.emp_call).performClick();
        assertEquals("No Contacts Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void trackingRepliesWithoutARouteOrACabTurnOffTheNoShow() {
        TrackingFragment tracking = openTrackingAs(ASHA);
        nextServicePoll(tracking);
        assertTrue(shadowOf(tracking.noShowFab).getOnClickListener() != null);

        // A reply with a cab but no Routeid turns the no-show off, even though noshow is true.
        post(tracking, "{\"Tracking\":\"Y\",\"noshow\":true}");
        assertNull(shadowOf(tracking.noShowFab).getOnClickListener());

        // A reply without a cab clears the route id, shows no cab and leaves a mid alert pending.
        post(tracking, "{\"Tracking\":\"N\",\"Routeid\":\"R100\"}");
        assertNull(shadowOf(tracking.noShowFab).getOnClickListener());
        assertEquals("No Cab assigned yet !", status(tracking));
        assertEquals("", LoadingIndicator.getRouteId());
        assertTrue(LoadingIndicator.isMidAlertPending());

        // Even with a route, noshow false keeps the button off. The screen shows the rider as in
        // the cab, without a progress dialog.
        post(tracking, "{\"Tracking\":\"Y\",\"Routeid\":\"R100\",\"noshow\":false}");
        assertEquals("You are in Cab !", status(tracking));
        assertNull(shadowOf(tracking.noShowFab).getOnClickListener());
        assertFalse(tracking.progressDialog.isShowing());
    }

    private static void post(TrackingFragment tracking, String json) {
        com.garnorex.groupon.bus.EventBus.INST.post(
                new com.google.gson.Gson().fromJson(json, com.garnorex.groupon.api.response.TrackingResponse.class));
        // Idling the main looper runs whatever the post queued on the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
