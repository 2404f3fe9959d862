/*
 * Handles the "Yes" button of the drop confirmation. When online, it sends a no-show reason
 * request with the picked reason, "yes" as the second value and the ride's route id, then closes
 * the options dialog. When offline, it only shows a network error toast and leaves the dialog
 * open.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.NoShowRequest;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.grpmats.R;

class DropConfirmListener implements DialogInterface.OnClickListener {
    final ReasonChoiceListener parent;
    /**
     * Index into the parent's choices array of the reason the user picked.
     */
    final int position;

    DropConfirmListener(ReasonChoiceListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        if (ConnectivityChecker.isOnline(parent.parent.adapter.activity)) {
            NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.NOSHOW_REASON_BOOKING, new NoShowRequest(parent.choices[position], "yes", parent.parent.ride.getRouteId()));
            if (parent.parent.optionsDialog != null && parent.parent.optionsDialog.isShowing()) {
                parent.parent.optionsDialog.dismiss();
            }
        } else {
            Toast.makeText(parent.parent.adapter.activity, parent.parent.adapter.activity.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
        }
    }
}
