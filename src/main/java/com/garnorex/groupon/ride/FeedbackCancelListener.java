/*
 * Cancel button of the feedback reason dialog: it cancels that dialog and sends nothing.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnClickListener {
    final FeedbackOptionsListener optionsListener;

    FeedbackCancelListener(FeedbackOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
