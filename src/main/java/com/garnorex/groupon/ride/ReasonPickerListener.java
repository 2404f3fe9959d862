/*
 * Handles a tap in the fragment's no-show reason list. Any reason other than "Come by own" is sent
 * at once, when online, as a NOSHOW_REASON_BOOKING request with flag "No" and the current route
 * id. "Come by own" instead opens a Yes/No drop question: Yes sends the same reason with "yes"
 * through ConfirmClickListener, and No only closes the question.
 */
package com.garnorex.groupon.ride;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.NoShowRequest;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.grpmats.R;

class ReasonPickerListener implements DialogInterface.OnClickListener {
    final TrackingFragment fragment;
    final String[] reasons;

    ReasonPickerListener(final TrackingFragment fragment, final String[] reasons) {
        this.fragment = fragment;
        this.reasons = reasons;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        // which is the tapped row and must index into reasons. The comparison ignores case, so
        // "come by own" also takes the drop-question path.
        if (!this.reasons[which].equalsIgnoreCase("Come by own")) {
            if (ConnectivityChecker.isOnline(this.fragment.getActivity())) {
                this.fragment.progressDialog.show();
                NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.NOSHOW_REASON_BOOKING, new NoShowRequest(this.reasons[which], "No", LoadingIndicator.getRouteId()));
                // Dismisses only when the dialog exists and is showing, so a tap after it has
                // closed does nothing more.
                if (this.fragment.noShowDialog != null && this.fragment.noShowDialog.isShowing()) {
                    this.fragment.noShowDialog.dismiss();
                }

            } else {
                Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Coming by own means: ask whether a drop is still required
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
            builder.setTitle("Drop");
            // setCancelable(false) forces a button choice. Both listeners receive this listener,
            // and Yes also receives which, so it can read the same reason back.
            builder.setMessage("Do you want Drop required!").setCancelable(false).setPositiveButton("Yes", new ConfirmClickListener(this, which)).setNegativeButton("No", new CancelClickListener(this));
            builder.create().show();
        }

    }

}
