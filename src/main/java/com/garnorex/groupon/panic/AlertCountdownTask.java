/*
 * Timer task for the panic alert countdown. Each tick runs on the Timer's background thread and
 * posts a CountdownTick to the handler, so views and the dialog are only touched on the handler's
 * thread. The fields carry everything the final tick needs to send the SMS and open the call
 * dialog.
 */
package com.garnorex.groupon.panic;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

final class AlertCountdownTask extends TimerTask {

    final Handler handler;
    final TextView countView;
    final Timer timer;
    final Dialog dialog;
    final Activity activity;
    final String primaryMobile;
    final String secondaryMobile;
    final String message;

    AlertCountdownTask(Handler handler, TextView countView, Timer timer,
                       Dialog dialog, Activity activity,
                       String primaryMobile, String secondaryMobile, String message) {
        this.handler = handler;
        this.countView = countView;
        this.timer = timer;
        this.dialog = dialog;
        this.activity = activity;
        this.primaryMobile = primaryMobile;
        this.secondaryMobile = secondaryMobile;
        this.message = message;
    }

    /**
     * Seconds left to show. CountdownTick displays and decrements it, and acts when it reaches 0:
     * starting at 5, the ticks show 5 down to 1 and the sixth tick sends the alert.
     */
    int remainingSeconds = 5;

    @Override
    public void run() {
        handler.post(new CountdownTick(this));
    }
}
