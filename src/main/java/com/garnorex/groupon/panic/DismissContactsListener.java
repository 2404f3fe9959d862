/*
 * Cross icon handler that closes the contacts dialog without saving anything entered.
 */
package com.garnorex.groupon.panic;

import android.app.Dialog;
import android.view.View;

final class DismissContactsListener implements View.OnClickListener {
    final Dialog dialog;

    DismissContactsListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
