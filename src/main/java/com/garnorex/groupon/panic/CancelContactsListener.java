/*
 * Closes the contacts dialog without saving; only the submit handler writes the panic contact.
 */
package com.garnorex.groupon.panic;

import android.app.Dialog;
import android.view.View;

final class CancelContactsListener implements View.OnClickListener {
    final Dialog dialog;

    CancelContactsListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
