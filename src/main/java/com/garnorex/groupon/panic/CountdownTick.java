/*
 * One countdown step, run on the handler's thread, sharing its counter with its
 * AlertCountdownTask.
 */
package com.garnorex.groupon.panic;

import android.view.View;

class CountdownTick implements Runnable {
    final AlertCountdownTask task;

    CountdownTick(AlertCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // While seconds remain, it shows the value and counts down. At 0 it stops the timer, hides
        // the counter, closes the dialog, sends the SMS to both contacts and opens the call
        // dialog.
        if (task.remainingSeconds >= 1) {
            task.countView.setText(Integer.toString(task.remainingSeconds));
            task.remainingSeconds--;
        } else {
            // The timer is cancelled first so that later ticks cannot send the SMS again.
            task.timer.cancel();

            task.countView.setVisibility(View.GONE);
            task.dialog.dismiss();

            PanicUtils.sendPanicSms(task.activity, task.primaryMobile, task.secondaryMobile, task.message);
            PanicDialogs.showCallDialog(task.activity);
        }
    }
}
