/*
 * Tests the tabbed ride lists of MainActivity. Each page is a RideListFragment held by the child
 * fragment manager of the fragment in main_container, and it is found by its pageNumber. A row is
 * found by the route id among its texts. Pages 0 to 2 are checked for their rows, the no-booking
 * and error states, no-show with its reasons and drop question, and one-time feedback on completed
 * rides. Most checks wait and poll, because the lists fill from backend replies that arrive after
 * the screen opens.
 */
package com.garnorex.groupon.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.groupon.AppTestCase;
import com.garnorex.grpmats.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RidesTest extends AppTestCase {
    /**
     * Set by openRidesAs and read by the page, list and tab helpers.
     */
    private MainActivity main;

    private void openRidesAs(String mobile) {
        loggedInAs(mobile);
        main = start(MainActivity.class);
    }

    private RideListFragment page(int number) {
        // The pages are nested fragments, so they are looked up under the host fragment's child
        // manager; null comes back while a page is not yet made.
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (fragment instanceof RideListFragment && ((RideListFragment) fragment).pageNumber == number) {
                return (RideListFragment) fragment;
            }
        }
        return null;
    }

    private RecyclerView list(int number) {
        return (RecyclerView) page(number).getView().findViewById(R.id.mybooking_recycler_view);
    }

    /** The row of this route on the page, once the page shows it. */
    private View row(int number, String routeId) {
        // A one-element array is used because the lambda may only capture effectively final
        // locals; it carries the matched row out of the wait.
        View[] found = new View[1];
        waitFor(() -> {
            // A page may not exist yet, or may have no view until its tab is near, so the wait
            // keeps polling instead of failing.
            if (page(number) == null || page(number).getView() == null) {
                return false;
            }
            RecyclerView list = list(number);
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row matches when one of its texts equals the route id, for example "R100".
                if (texts(list.getChildAt(i)).contains(routeId)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private void selectTab(int index) {
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(index).select();
        // The pager settles only as frames are drawn, as on a screen.
        View screen = main.getWindow().getDecorView();
        // Draws into a bitmap the size of the decor view; two one-second frames give the pager
        // time to finish its scroll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 2; frame++) {
            advance(Duration.ofSeconds(1));
            screen.draw(canvas);
        }
    }

    private void waitForReasons() {
        // Three cached no-show reasons show that the notification service has loaded them, so the
        // reason dialogs have items.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getInt("size", 0) == 3);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the button posted, such as the next dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void eachTabListsTheEmployeesTripsAsItsAdapterBindsThem() {
        openRidesAs(ASHA);
        View upcoming = row(0, "R100");
        assertTrue(texts(upcoming).containsAll(java.util.Arrays.asList("12-12-2026", "08:30", "80 Feet Road, Koramangala")));
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.tripdetailsview).getVisibility());
        // R090 appears on page 0 with its details hidden, and R080 on page 1 shows them; page 0
        // holds three rows in all.
        assertEquals(View.GONE, row(0, "R090").findViewById(R.id.tripdetailsview).getVisibility());
        assertEquals(View.VISIBLE, row(1, "R080").findViewById(R.id.tripdetailsview).getVisibility());
        assertEquals(3, list(0).getAdapter().getItemCount());

        selectTab(2);
        View completed = row(2, "R090");
        assertTrue(texts(completed).contains("COMPLETED"));
        assertEquals(View.VISIBLE, completed.findViewById(R.id.completedtrips).getVisibility());
        // The completed marker shows for R090 only, while R100 on page 2 keeps it hidden.
        assertEquals(View.GONE, row(2, "R100").findViewById(R.id.completedtrips).getVisibility());

        selectTab(0);
        // Going back to the first tab checks that its row is still bound after the pager has
        // moved.
        assertTrue(texts(row(0, "R100")).contains("80 Feet Road, Koramangala"));
    }

    @Test
    public void employeeWithoutTripsSeesNoBooking() {
        openRidesAs(MEENA);
        // MEENA has no trips, so the page shows "NO BOOKING" and hides the list.
        waitFor(() -> page(0) != null && page(0).getView() != null
                && ((TextView) page(0).getView().findViewById(R.id.txtPendingNoBooking)).getText().toString().equals("NO BOOKING"));
        assertEquals(View.GONE, list(0).getVisibility());
    }

    @Test
    public void offlineAndServerFailureShowTheirMessages() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network means offline. The network toast is shown while the screen opens,
        // so it is checked without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openRidesAs(ASHA);
        assertEquals(app.getString(R.string.error_msg_network_problem), ShadowToast.getTextOfLatestToast());
        // The first screen is finished and the toast cleared, so that an old message cannot
        // satisfy the wait for the server-failure toast.
        main.finish();

        shadowOf(connectivity).setActiveNetworkInfo(online);
        ShadowToast.reset();
        backend.stop();
        openRidesAs(ASHA);
        waitFor(() -> app.getString(R.string.error_msg_invalid_server_response).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noShowOnAnUpcomingRideIsSentAndTheListReloads() {
        startNotificationService();
        waitForReasons();
        openRidesAs(ASHA);
        row(0, "R100").findViewById(R.id.myride_noshow).performClick();
        AlertDialog reasons = latestDialog();
        assertEquals(3, reasons.getListView().getAdapter().getCount());
        // The first reason, "Not feeling well", is sent straight away and confirmed by a toast
        // naming the route.
        shadowOf(reasons).clickOnItem(0);
        waitFor(() -> ("No-show recorded for route R100").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("NOSHOW Not feeling well No N", backend.trip(ASHA, "R100"));
        // After the reload, R100's details are hidden on page 0 and shown on page 1.
        waitFor(() -> row(0, "R100").findViewById(R.id.tripdetailsview).getVisibility() == View.GONE);
        waitFor(() -> row(1, "R100").findViewById(R.id.tripdetailsview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void comeByOwnAsksWhetherADropIsRequired() {
        startNotificationService();
        waitForReasons();
        openRidesAs(ASHA);
        row(0, "R100").findViewById(R.id.myride_noshow).performClick();
        // Item 2 is "Come by own", which asks whether a drop is needed before anything is sent.
        shadowOf(latestDialog()).clickOnItem(2);
        AlertDialog drop = latestDialog();
        assertEquals("Do you want Drop required!", shadowOf(drop).getMessage().toString());
        press(drop, DialogInterface.BUTTON_NEGATIVE);
        // Answering no sends nothing, so the trip still reads "UPCOMING null null N".
        assertEquals("UPCOMING null null N", backend.trip(ASHA, "R100"));

        row(0, "R100").findViewById(R.id.myride_noshow).performClick();
        shadowOf(latestDialog()).clickOnItem(2);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Answering yes records "Come by own" with "yes".
        waitFor(() -> backend.trip(ASHA, "R100").equals("NOSHOW Come by own yes N"));
    }

    @Test
    public void feedbackOnACompletedRideIsSentOnce() {
        openRidesAs(ASHA);
        selectTab(2);
        View completed = row(2, "R090");
        // Tapping the main part opens the secondary part, and a second tap shuts it.
        completed.findViewById(R.id.linear_main).performClick();
        assertEquals(View.VISIBLE, completed.findViewById(R.id.linear_secondary).getVisibility());
        completed.findViewById(R.id.linear_main).performClick();
        assertEquals(View.GONE, completed.findViewById(R.id.linear_secondary).getVisibility());
        // Each page's list reply makes this page fetch the feedback options under a new spinner.
        waitForReplies();

        completed.findViewById(R.id.history_noshow_button).performClick();
        AlertDialog confirm = latestDialog();
        assertEquals("Are you sure to proceed with feedback", shadowOf(confirm).getMessage().toString());
        // Confirming opens a separate dialog of feedback options, where item 1 is "Driver was
        // late".
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        AlertDialog choices = latestDialog();
        assertNotEquals(confirm, choices);
        shadowOf(choices).clickOnItem(1);
        waitFor(() -> "Thank you for your feedback !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("COMPLETED null null Driver was late", backend.trip(ASHA, "R090"));

        // Once the list rebinds, the button is disabled; pressing it and confirming then opens no
        // new dialog and only closes the confirm.
        waitFor(() -> !row(2, "R090").findViewById(R.id.history_noshow_button).isEnabled());
        row(2, "R090").findViewById(R.id.history_noshow_button).performClick();
        AlertDialog again = latestDialog();
        press(again, DialogInterface.BUTTON_POSITIVE);
        assertEquals(again, latestDialog());
        assertFalse(again.isShowing());

        // A row that scrolls into the holder of a ride with feedback given can take feedback.
        RecyclerView.Adapter adapter = list(2).getAdapter();
        // A fresh holder is bound to position 1 and then to position 0, and its button must come
        // back enabled, so binding resets the state left by the earlier ride.
        RecyclerView.ViewHolder reused = adapter.onCreateViewHolder(list(2), 0);
        adapter.onBindViewHolder(reused, 1);
        adapter.onBindViewHolder(reused, 0);
        assertTrue(reused.itemView.findViewById(R.id.history_noshow_button).isEnabled());
    }

    @Test
    public void feedbackBeforeItsOptionsArriveSaysSo() {
        openRidesAs(ASHA);
        // The start-up replies are awaited before the tab is selected, so only that page's own
        // request is still pending.
        waitForReplies();
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        // The page has asked for the list; its reply comes when the network is gone, so the
        // feedback options are never asked for.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row(2, "R090").findViewById(R.id.history_noshow_button).performClick();
        // The toast is cleared after the tap, so only a toast raised by confirming can pass the
        // check below.
        ShadowToast.reset();
        AlertDialog confirm = latestDialog();
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        // With no options loaded, confirming opens no options dialog and shows the network toast
        // instead.
        assertEquals(confirm, latestDialog());
        assertEquals(app.getString(R.string.error_msg_network_problem), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesOpenedOfflineListAndTakeRepliesOnceOnline() {
        startNotificationService();
        waitForReasons();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Page 0 is made while offline, and the network comes back before the next page is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openRidesAs(ASHA);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The Completed page, made now, asks for the list; its reply reaches every page.
        selectTab(1);
        // Once R080 shows on page 1 the reply has arrived, and the no-show on page 0, which was
        // made offline, must still go through.
        row(1, "R080");
        row(0, "R100").findViewById(R.id.myride_noshow).performClick();
        shadowOf(latestDialog()).clickOnItem(0);
        waitFor(() -> ("No-show recorded for route R100").equals(ShadowToast.getTextOfLatestToast()));
    }
}
