/*
 * Handles the No button of the drop question. It only cancels the dialog, sends no request, and
 * keeps a reference to the parent listener.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;

class CancelClickListener
        implements DialogInterface.OnClickListener {
    final ReasonPickerListener parent;

    CancelClickListener(final ReasonPickerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

}
