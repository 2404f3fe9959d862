/*
 * Click handler that aborts the panic countdown. Cancelling the timer stops further ticks, so the
 * final tick never sends the SMS, and the alert dialog is closed.
 */
package com.garnorex.groupon.panic;

import android.app.Dialog;
import android.view.View;

import java.util.Timer;

final class CancelAlertListener implements View.OnClickListener {
    final Timer timer;
    final Dialog dialog;

    CancelAlertListener(Timer timer, Dialog dialog) {
        this.timer = timer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        timer.cancel();
        dialog.dismiss();
    }
}
