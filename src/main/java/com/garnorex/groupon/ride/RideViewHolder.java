/*
 * Holds the views of one feedback-page row, looked up once when the row is inflated, plus the
 * row's expanded flag. Tapping the row's main layout toggles its details section through an
 * ExpandClickListener attached here, once per holder rather than on each bind.
 */
package com.garnorex.groupon.ride;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorex.grpmats.R;

public class RideViewHolder extends RecyclerView.ViewHolder {
    final FeedbackRidesAdapter adapter;
    /**
     * Starts false, so the first tap always sets the details VISIBLE whatever the layout's initial
     * visibility.
     */
    boolean expanded;
    LinearLayout detailsLayout;
    LinearLayout completedLayout;
    TextView bookingIdText;
    TextView pickUpText;
    TextView dropOffText;
    TextView dateText;
    TextView statusText;
    /**
     * Disabled by bindHolder when the ride's feedback flag is not "N"; its listener is replaced on
     * each bind.
     */
    ImageView noShowButton;
    LinearLayout mainLayout;

    public RideViewHolder(FeedbackRidesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        bookingIdText=(TextView)itemView.findViewById(R.id.myride_idBooking_txt1);
        pickUpText=(TextView)itemView.findViewById(R.id.myride_pickUpBooking_txt1);
        dropOffText=(TextView)itemView.findViewById(R.id.myride_dropUpBooking_txt1);
        dateText=(TextView)itemView.findViewById(R.id.myride_dateBooking_txt1);
        statusText=(TextView)itemView.findViewById(R.id.myride_statusBooking_txt1);
        noShowButton=(ImageView)itemView.findViewById(R.id.history_noshow_button);
        mainLayout=(LinearLayout)itemView.findViewById(R.id.linear_main);
        detailsLayout=(LinearLayout)itemView.findViewById(R.id.linear_secondary);
        completedLayout=(LinearLayout)itemView.findViewById(R.id.completedtrips);
        mainLayout.setOnClickListener(new ExpandClickListener(this, adapter));
    }
}
