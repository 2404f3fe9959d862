/*
 * Runs when a reason is tapped in the choice dialog and, when online, sends the ride's route id
 * with that reason as a feedback request. It reaches the fragment, adapter and ride through
 * FeedbackOptionsListener and then FeedbackClickListener, and the fragment's onFeedbackResponse
 * later handles the reply.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.grpmats.R;
import com.garnorex.groupon.ProgressDialog.ProgressDialogBuilder;
import com.garnorex.groupon.ProgressDialog.ProgressDialogStyle;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.StringPair;
import com.garnorex.groupon.panic.ConnectivityChecker;

/**
 * Sends the picked reason for the ride; which is the index into options.
 */
class FeedbackChoiceListener implements DialogInterface.OnClickListener {
    final FeedbackOptionsListener optionsListener;
    final String[] options;

    FeedbackChoiceListener(FeedbackOptionsListener optionsListener, String[] options) {
        this.optionsListener = optionsListener;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (ConnectivityChecker.isOnline(optionsListener.rowListener.adapter.fragment.getActivity())) {
            // Replaces the fragment's progressDialog so onFeedbackResponse dismisses this
            // spinner.
            optionsListener.rowListener.adapter.fragment.progressDialog = ProgressDialogBuilder.create(optionsListener.rowListener.adapter.fragment.getActivity())
                    .setStyle(ProgressDialogStyle.SPIN_INDETERMINATE)
                    .setMessage("Please wait").setCancelable(false);
            optionsListener.rowListener.adapter.fragment.progressDialog.show();
            // The pair is stored on the adapter before sending; picking index 1 of a two-reason
            // list, for example, sends the route id with options[1].
            optionsListener.rowListener.adapter.pendingFeedback = new StringPair(optionsListener.rowListener.ride.getRouteId(), options[which]);
            NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.FEEDBACK, optionsListener.rowListener.adapter.pendingFeedback);
            // The dialog closes only after a send; offline it stays open, since it is not
            // cancelable, until another pick or Cancel.
            if (optionsListener.rowListener.adapter.choiceDialog.isShowing()) {
                optionsListener.rowListener.adapter.choiceDialog.dismiss();
            }
        } else {
            Toast.makeText(optionsListener.rowListener.adapter.fragment.getActivity(),
                    optionsListener.rowListener.adapter.fragment.getString(R.string.error_msg_network_problem),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
