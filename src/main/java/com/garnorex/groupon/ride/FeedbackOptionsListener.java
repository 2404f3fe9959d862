package com.garnorex.groupon.ride;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Opens the single-choice list of feedback reasons; it does nothing if the ride already has
 * feedback.
 */
class FeedbackOptionsListener implements DialogInterface.OnClickListener {
    final FeedbackClickListener rowListener;

    FeedbackOptionsListener(FeedbackClickListener rowListener) {
        this.rowListener = rowListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i1) {
        if (rowListener.ride.getFeedback().equals("N")) {
            // Relies on feedbackOptions already being filled by the feedback message reply; if
            // that never arrived this is null.
            final String[] feedbackArray = rowListener.adapter.fragment.feedbackOptions.toArray(new String[rowListener.adapter.fragment.feedbackOptions.size()]);
            AlertDialog.Builder b = new AlertDialog.Builder(rowListener.adapter.fragment.getActivity())
                    .setTitle("Choose any one")
                    .setCancelable(false)
                    .setSingleChoiceItems(feedbackArray, -1, new FeedbackChoiceListener(this, feedbackArray))
                    .setNegativeButton("Cancel", new FeedbackCancelListener(this));
            // Kept on the adapter so FeedbackChoiceListener can dismiss it once a choice is sent.
            rowListener.adapter.choiceDialog = b.create();
            rowListener.adapter.choiceDialog.show();
        }
    }
}
