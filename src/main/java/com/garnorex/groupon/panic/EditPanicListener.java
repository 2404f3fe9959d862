/*
 * Closes the call dialog and sets the panic action to EDIT, so the next contacts dialog opens with
 * the stored contact filled in.
 */
package com.garnorex.groupon.panic;

import android.app.Dialog;
import android.view.View;

final class EditPanicListener implements View.OnClickListener {
    final Dialog dialog;

    EditPanicListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        LoadingIndicator.setPanicAction("EDIT");
    }
}
