/*
 * Handles a tap on a feedback row's button by asking for confirmation; yes hands on to
 * FeedbackOptionsListener and No just cancels. Holding the adapter and this row's ride, it is the
 * link the later dialog listeners read both from.
 */
package com.garnorex.groupon.ride;

import android.app.AlertDialog;
import android.view.View;

import com.garnorex.groupon.api.response.TripDetail;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackRidesAdapter adapter;
    final TripDetail ride;

    FeedbackClickListener(FeedbackRidesAdapter adapter, TripDetail ride) {
        this.adapter = adapter;
        this.ride = ride;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(adapter.fragment.getActivity());
        builder.setMessage("Are you sure to proceed with feedback");
        builder.setPositiveButton("yes", new FeedbackOptionsListener(this));
        builder.setNegativeButton("No", new FeedbackRowCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
