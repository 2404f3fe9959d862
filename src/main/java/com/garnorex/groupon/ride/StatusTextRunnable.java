/*
 * Shows the first booking's reached time in the driver widget; bookings must be non-empty when
 * this runs.
 */
package com.garnorex.groupon.ride;

class StatusTextRunnable implements Runnable {
    final TrackingFragment fragment;

    StatusTextRunnable(TrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.driverWidget.reachedTimeView.setText(fragment.bookings.get(0).getReachedTime());
    }
}
