/*
 * OK handler for the trip alert: it switches tracking back on for status 2 or 3. For status 2 it
 * also reposts the poll after 20 seconds, because handleTrackingInfo cancelled it when the alert
 * opened.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;

class TripAlertListener implements DialogInterface.OnClickListener {
    final TrackingFragment fragment;

    TripAlertListener(TrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.bookings.get(0).getStatus() == 2) {
            fragment.trackingActive = true;
            fragment.handler.postDelayed(fragment.pollRunnable, 20000);
        }
        if (fragment.bookings.get(0).getStatus() == 3) {
            fragment.trackingActive = true;
        }
        dialog.cancel();
    }
}
