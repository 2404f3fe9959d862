/*
 * Edit button handler on the alert dialog. It stops the countdown so no SMS goes out, closes the
 * dialog, and reopens the contacts dialog for changes.
 */
package com.garnorex.groupon.panic;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Timer;

final class EditAlertListener implements View.OnClickListener {
    final Timer timer;
    final Dialog dialog;
    final Activity activity;

    EditAlertListener(Timer timer, Dialog dialog, Activity activity) {
        this.timer = timer;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        timer.cancel();
        dialog.dismiss();
        // EDIT is set before the dialog is built, so showContactsDialog prefills its fields from
        // the stored contact.
        LoadingIndicator.setPanicAction("EDIT");
        PanicDialogs.showContactsDialog(activity);
    }
}
