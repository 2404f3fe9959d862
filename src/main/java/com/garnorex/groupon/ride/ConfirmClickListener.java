/*
 * Handles the Yes button of the drop question. When online, it shows the fragment's progress
 * dialog and sends a NOSHOW_REASON_BOOKING request with the picked reason, "yes" and the current
 * route id. It then closes the no-show dialog if that is still showing. When offline, it only
 * shows the network-error toast and leaves the dialogs as they are.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.NoShowRequest;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.grpmats.R;

class ConfirmClickListener
        implements DialogInterface.OnClickListener {
    final int index;
    final ReasonPickerListener parent;

    ConfirmClickListener(final ReasonPickerListener parent, final int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (ConnectivityChecker.isOnline(this.parent.fragment.getActivity())) {
            this.parent.fragment.progressDialog.show();
            // index is the row the user tapped in ReasonPickerListener, so reasons[index] is the
            // same reason. The "yes" flag is what sets this path apart from the "No" sent for the
            // other reasons.
            NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.NOSHOW_REASON_BOOKING, new NoShowRequest(this.parent.reasons[this.index], "yes", LoadingIndicator.getRouteId()));
            if ((this.parent.fragment.noShowDialog != null) && (this.parent.fragment.noShowDialog.isShowing())) {
                this.parent.fragment.noShowDialog.dismiss();
            }

        } else {
            Toast.makeText(this.parent.fragment.getActivity(), this.parent.fragment.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
        }

    }
}
