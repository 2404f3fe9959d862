/*
 * Handles the "No" button of the drop confirmation: it dismisses the options dialog, reached
 * through the ReasonChoiceListener's parent, if that dialog is still showing.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;

class DropCancelListener implements DialogInterface.OnClickListener {
    final ReasonChoiceListener parent;

    DropCancelListener(ReasonChoiceListener parent) {
        this.parent = parent;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        if (parent.parent.optionsDialog != null && parent.parent.optionsDialog.isShowing()) {
            parent.parent.optionsDialog.dismiss();
        }
    }
}
