/*
 * RecyclerView adapter that shows a list of trips, one fragment_ride_row per trip.
 * createRideViewHolder inflates a row and wraps it in a RideViewHolder, and bindRide copies route
 * id, date, pickup time and address into it. The list is held by reference, so a change to it
 * shows only after the caller notifies the adapter.
 */
package com.garnorex.groupon.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.groupon.api.response.TripDetail;
import com.garnorex.groupon.ride.RideListFragment;
import com.garnorex.grpmats.R;

import java.util.List;

public class RideListAdapter extends RecyclerView.Adapter {
private final List<TripDetail> rides;
private final MainActivity mainActivity;
private final Activity activity;
private final RideListFragment fragment;
private int selectedPosition;

public RideListAdapter(List<TripDetail> rides, Activity activity, MainActivity mainActivity, RideListFragment fragment) {
    this.rides = rides;
    this.mainActivity = mainActivity;
    this.activity = activity;
    this.fragment = fragment;
    setSelectedPosition(-1);
}

@Override
public int getItemCount() {
    return rides.size();
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createRideViewHolder(parent, viewType);
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // The cast always holds because every holder comes from createRideViewHolder.
    bindRide((RideViewHolder) holder, position);

}

public void bindRide(RideViewHolder holder, int position) {

    TripDetail ride = rides.get(position);
    holder.bookingIdText.setText(ride.getRouteId());
    holder.dateText.setText(ride.getLoginDate());
    holder.timeText.setText(ride.getPickupTime());
    holder.pickUpText.setText(ride.getAddress());
    holder.vehicleIcon.setImageResource(R.drawable.ic_car);
    // Both branches set visibility because holders are recycled. Without the GONE branch, a reused
    // NOSHOW row would leave the details visible on other trips.
    if(ride.getTripStatus().equalsIgnoreCase("NOSHOW")){
        holder.tripDetailsView.setVisibility(View.VISIBLE);
    }else{
        holder.tripDetailsView.setVisibility(View.GONE);
    }

}

public RideViewHolder createRideViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot is false because RecyclerView attaches the row itself when it lays it out.
    View rowView = inflater.inflate(R.layout.fragment_ride_row, parent, false);
    return new RideViewHolder(rowView);
}

public void setSelectedPosition(int selectedPos) {
    this.selectedPosition = selectedPos;
}
}
