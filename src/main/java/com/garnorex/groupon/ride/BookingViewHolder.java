/*
 * Holds the child views of one upcoming-ride row so that UpcomingRidesAdapter can bind ride data
 * without looking views up again. The constructor resolves each widget once by resource id. The
 * fields are package-private, so the adapter in the same package writes to them directly.
 */
package com.garnorex.groupon.ride;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorex.grpmats.R;

public class BookingViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that created this holder, kept so that code working on a row can reach back to
     * it.
     */
    final UpcomingRidesAdapter owner;
    TextView bookingIdView;
    TextView idBookingView;
    TextView pickUpView;
    TextView dropUpView;
    TextView dateView;
    TextView timeView;
    TextView vehicleModeView;
    ImageView vehicleIcon;
    Button noShowButton;
    TextView tripAmountView;

    LinearLayout tripDetailsLayout;

    public BookingViewHolder(UpcomingRidesAdapter owner, View view) {
        super(view);
        this.owner = owner;
        // Each cast must match the widget type that the row layout declares for that id, or
        // construction throws ClassCastException.
        bookingIdView = (TextView) view.findViewById(R.id.myRide_BookingId);
        idBookingView = (TextView) view.findViewById(R.id.myride_idBooking_txt);
        pickUpView = (TextView) view.findViewById(R.id.myride_pickUpBooking_txt);
        dropUpView = (TextView) view.findViewById(R.id.myride_dropUpBooking_txt);
        dateView = (TextView) view.findViewById(R.id.logindate);
        timeView = (TextView) view.findViewById(R.id.logintime);
        vehicleModeView = (TextView) view.findViewById(R.id.myride_vehicleModeBooking_txt);
        vehicleIcon = (ImageView) view.findViewById(R.id.myride_icon_vehicle_img);
        noShowButton = (Button) view.findViewById(R.id.myride_noshow);
        tripAmountView = (TextView) view.findViewById(R.id.myride_tripAmt);
        tripDetailsLayout = (LinearLayout) view.findViewById(R.id.tripdetailsview);
    }
}
