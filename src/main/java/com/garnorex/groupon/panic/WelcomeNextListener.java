/*
 * Next button handler of the welcome dialog. It closes the welcome dialog and opens the contacts
 * dialog, which is prefilled only if the stored panic action is already EDIT.
 */
package com.garnorex.groupon.panic;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class WelcomeNextListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;

    WelcomeNextListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        PanicDialogs.showContactsDialog(activity);
    }
}
