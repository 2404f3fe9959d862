/*
 * Holds the views of one ride row, found once when the row is created, so binding does no lookups.
 * The fields are package-private so RideListAdapter in the same package can write to them
 * directly.
 */
package com.garnorex.groupon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorex.grpmats.R;

public class RideViewHolder extends RecyclerView.ViewHolder {
TextView bookingId;
TextView pickUpText;
ImageView vehicleIcon;
Button noShowButton;
TextView dropOffText;
TextView vehicleModeText;
TextView tripAmountText;
TextView timeText, dateText, bookingIdText;
LinearLayout tripDetailsView;

public RideViewHolder(View view) {

    super(view);

    bookingId = (TextView) view.findViewById(R.id.myRide_BookingId);
    // RideListAdapter writes the route id into bookingIdText, not into bookingId.
    bookingIdText = (TextView) view.findViewById(R.id.myride_idBooking_txt);
    pickUpText = (TextView) view.findViewById(R.id.myride_pickUpBooking_txt);
    dropOffText = (TextView) view.findViewById(R.id.myride_dropUpBooking_txt);
    dateText = (TextView) view.findViewById(R.id.logindate);
    timeText = (TextView) view.findViewById(R.id.logintime);
    vehicleModeText = (TextView) view.findViewById(R.id.myride_vehicleModeBooking_txt);
    vehicleIcon = (ImageView) view.findViewById(R.id.myride_icon_vehicle_img);
    noShowButton = (Button) view.findViewById(R.id.myride_noshow);
    // The no-show button is hidden as each row is built, and the shown adapter never makes it
    // visible again.
    noShowButton.setVisibility(View.GONE);
    tripAmountText = (TextView) view.findViewById(R.id.myride_tripAmt);
    tripDetailsView = (LinearLayout)view.findViewById(R.id.tripdetailsview);
}

}
