/*
 * Handles yes on the feedback confirmation by opening a non-cancelable single-choice dialog of
 * reasons, but only for rides whose feedback flag is "N". The reasons come from the fragment's
 * feedbackOptions, and the built dialog is kept on the adapter so FeedbackChoiceListener can
 * dismiss it after sending.
 */
package com.garnorex.groupon.ride;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garnorex.grpmats.R;

class FeedbackOptionsListener implements DialogInterface.OnClickListener {
    final FeedbackClickListener rowListener;

    FeedbackOptionsListener(FeedbackClickListener rowListener) {
        this.rowListener = rowListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // For any flag other than "N" the confirmation closes and nothing else happens.
        if (rowListener.ride.getFeedback().equals("N")) {
            // feedbackOptions is filled by the feedback message reply; until it arrives there is
            // nothing to choose from.
            if (rowListener.adapter.fragment.feedbackOptions == null) {
                Toast.makeText(rowListener.adapter.fragment.getActivity(), rowListener.adapter.fragment.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
                return;
            }
            // The list is copied to one array, so the dialog's index and the array given to
            // FeedbackChoiceListener follow the same order.
            final String[] feedbackArray = rowListener.adapter.fragment.feedbackOptions.toArray(new String[rowListener.adapter.fragment.feedbackOptions.size()]);
            AlertDialog.Builder builder = new AlertDialog.Builder(rowListener.adapter.fragment.getActivity())
                    .setTitle("Choose any one")
                    .setCancelable(false)
                    .setSingleChoiceItems(feedbackArray, -1, new FeedbackChoiceListener(this, feedbackArray))
                    .setNegativeButton("Cancel", new FeedbackCancelListener(this));
            rowListener.adapter.choiceDialog = builder.create();
            rowListener.adapter.choiceDialog.show();
        }
    }
}
