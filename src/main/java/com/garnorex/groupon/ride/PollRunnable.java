/*
 * Runs one tracking poll for TrackingFragment. When online and inCab is "Y", it sends a tracking
 * request and does not repost itself, leaving that to the fragment's reply handlers. Otherwise it
 * reposts itself after pollDelayMs, and when offline it first shows a connection message.
 */
package com.garnorex.groupon.ride;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.panic.ConnectivityChecker;

class PollRunnable implements Runnable {
    final TrackingFragment fragment;

    PollRunnable(TrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (ConnectivityChecker.isOnline(fragment.getActivity())) {
            if (!fragment.inCab.equals("") && fragment.inCab.equals("Y")) {
                NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.TRACKING_LATLNG, null);
            } else {
                fragment.handler.postDelayed(fragment.pollRunnable, fragment.pollDelayMs);

            }
        } else {
            fragment.statusText.setText("Check your Internet Connection !");
            fragment.handler.postDelayed(fragment.pollRunnable, fragment.pollDelayMs);
        }
    }
}
