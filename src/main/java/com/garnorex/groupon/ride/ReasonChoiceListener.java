/*
 * Handles a pick in the no-show reason list. Any reason other than "Come by own" is sent at once
 * as a no-show request with "No" as its second value, behind a blocking spinner, and then the
 * options dialog closes. "Come by own" instead opens a confirmation dialog whose buttons are
 * DropConfirmListener and DropCancelListener; both reach the options dialog through this object's
 * parent, and the confirm side reads the reason from choices.
 */
package com.garnorex.groupon.ride;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.ProgressDialog.ProgressDialogBuilder;
import com.garnorex.groupon.ProgressDialog.ProgressDialogStyle;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.NoShowRequest;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.grpmats.R;

class ReasonChoiceListener implements DialogInterface.OnClickListener {
    final ShowOptionsClickListener parent;
    /**
     * Reason labels in list order; the dialog's which index selects from this array.
     */
    final String[] choices;

    ReasonChoiceListener(ShowOptionsClickListener parent, String[] choices) {
        this.parent = parent;
        this.choices = choices;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // The comparison ignores case, so "come by own" also takes the confirmation path.
        if (!choices[which].equalsIgnoreCase("Come by own")) {
            if (ConnectivityChecker.isOnline(parent.adapter.activity)) {
                // The spinner cannot be cancelled, so it stays up until code holding the fragment
                // dismisses it; this listener never does.
                parent.adapter.fragment.progressDialog = ProgressDialogBuilder
                        .create(parent.adapter.fragment.getActivity())
                        .setStyle(ProgressDialogStyle.SPIN_INDETERMINATE)
                        .setMessage("Please wait")
                        .setCancelable(false);
                parent.adapter.fragment.progressDialog.show();
                NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.NOSHOW_REASON_BOOKING, new NoShowRequest(choices[which], "No", parent.ride.getRouteId()));
                if (parent.optionsDialog != null && parent.optionsDialog.isShowing()) {
                    parent.optionsDialog.dismiss();
                }
            } else {
                Toast.makeText(parent.adapter.activity, parent.adapter.activity.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
            }
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.activity);
            builder.setTitle("Drop");
            builder.setMessage("Do you want Drop required!")
                    .setCancelable(false).setPositiveButton("Yes", new DropConfirmListener(this, which))
                    .setNegativeButton("No", new DropCancelListener(this));
            parent.confirmDialog = builder.create();
            parent.confirmDialog.show();
        }
    }
}
