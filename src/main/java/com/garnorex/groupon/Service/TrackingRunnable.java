/*
 * Runs one poll step: sends a tracking request with "0" when online, then schedules itself again
 * on the service's handler.
 */
package com.garnorex.groupon.Service;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.NameHolder;
import com.garnorex.groupon.panic.ConnectivityChecker;

class TrackingRunnable implements Runnable {
NotificationService service;

TrackingRunnable(NotificationService notificationService) {
    this.service = notificationService;
}

@Override
public void run() {
    if (ConnectivityChecker.isOnline(NtlTaxiApplicaiton.getInstance())) {
        NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.TRACKING_BOOKING,new NameHolder("0"));
    }
    // The task is rescheduled even when offline, so polling keeps going until
    // NotificationService.onDestroy removes it.
    service.handler.postDelayed(service.pollTask, service.pollIntervalMs);
}
}
