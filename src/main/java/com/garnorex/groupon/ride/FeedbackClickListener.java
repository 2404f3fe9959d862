package com.garnorex.groupon.ride;

import android.app.AlertDialog;
import android.view.View;

import com.garnorex.groupon.api.response.TripDetail;

/**
 * Row click handler that asks for confirmation before showing the feedback choices.
 */
class FeedbackClickListener implements View.OnClickListener {
    final FeedbackRidesAdapter adapter;
    final TripDetail ride;

    FeedbackClickListener(FeedbackRidesAdapter adapter, TripDetail ride) {
        this.adapter = adapter;
        this.ride = ride;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder cDialog =
                new AlertDialog.Builder(adapter.fragment.getActivity());
        cDialog.setMessage("Are you sure to proceed with feedback");
        // "yes" opens the reason list; "No" just closes this dialog.
        cDialog.setPositiveButton("yes", new FeedbackOptionsListener(this));
        cDialog.setNegativeButton("No", new FeedbackRowCancelListener(this));
        AlertDialog alert = cDialog.create();
        alert.show();
    }
}
