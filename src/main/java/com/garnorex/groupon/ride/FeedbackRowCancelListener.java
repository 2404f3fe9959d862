/*
 * No button of the feedback confirmation: it cancels that dialog so no reason list opens.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;

class FeedbackRowCancelListener implements DialogInterface.OnClickListener {
    final FeedbackClickListener rowListener;

    FeedbackRowCancelListener(FeedbackClickListener rowListener) {
        this.rowListener = rowListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
