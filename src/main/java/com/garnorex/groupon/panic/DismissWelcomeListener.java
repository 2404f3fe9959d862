/*
 * Cross icon handler that closes the welcome dialog without moving on to the contacts step.
 */
package com.garnorex.groupon.panic;

import android.app.Dialog;
import android.view.View;

final class DismissWelcomeListener implements View.OnClickListener {
    final Dialog dialog;

    DismissWelcomeListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
