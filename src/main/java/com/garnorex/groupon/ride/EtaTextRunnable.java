/*
 * Shows an arrival estimate in the driver widget's reached-time text; it is run through
 * runOnUiThread.
 */
package com.garnorex.groupon.ride;

class EtaTextRunnable implements Runnable {
    final TrackingFragment fragment;
    final int hours;
    final int minutes;

    EtaTextRunnable(TrackingFragment fragment, int hours, int minutes) {
        this.fragment = fragment;
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override public void run() {
        // Zero hours shows minutes only, so 0 and 45 give "45 mins", while 1 and 5 give "1 hrs -5
        // mins".
        if (hours == 0) {
            fragment.driverWidget.reachedTimeView.setText(minutes + " mins");
        } else {
            fragment.driverWidget.reachedTimeView.setText(hours + " hrs -" + minutes + " mins");
        }
    }
}
