/*
 * Shows the upcoming-rides page as RecyclerView rows inflated from fragment_ride_row into
 * BookingViewHolder objects. Each bind fills the row from its TripDetail and attaches a fresh
 * ShowOptionsClickListener to its button, which reads the activity field to reach shared
 * preferences and build its dialog.
 */
package com.garnorex.groupon.ride;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.grpmats.R;
import com.garnorex.groupon.api.response.TripDetail;

import java.util.List;

public class UpcomingRidesAdapter extends RecyclerView.Adapter {
    private final List<TripDetail> rides;
    private final RideListFragment listenerFragment;
    /**
     * Package-visible so ShowOptionsClickListener can build its preferences and dialogs from it.
     */
    Activity activity;
    private int selectedPosition;
    private final MainActivity mainActivity;
    final RideListFragment fragment;

    /**
     * RideListFragment passes itself as both fragment and listenerFragment; rides is a raw List
     * expected to hold TripDetail items.
     */
    public UpcomingRidesAdapter(RideListFragment fragment, List rides, Activity activity, MainActivity mainActivity, RideListFragment listenerFragment) {
        this.fragment = fragment;
        this.rides=rides;
        this.activity=activity;
        this.mainActivity=mainActivity;
        this.listenerFragment=listenerFragment;
        this.setSelectedPosition(-1);
    }


    @Override
    public int getItemCount() {
        return rides.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BookingViewHolder) holder, position);
    }

    public BookingViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_ride_row, parent, false);
        return new BookingViewHolder(this, rootView);
    }

    public void bindHolder(BookingViewHolder holder, int position) {
        final TripDetail ride=rides.get(position);
            holder.idBookingView.setText(ride.getRouteId());
            holder.dateView.setText(ride.getLoginDate());
            holder.timeView.setText(ride.getPickupTime());
            holder.pickUpView.setText(ride.getAddress());
            // Every row gets the same car icon, whatever the ride.
            holder.vehicleIcon.setImageResource(R.drawable.ic_car);
        // Only a status equal to UPCOMING, ignoring case, shows the trip details section; any
        // other status hides it.
        if(ride.getTripStatus().equalsIgnoreCase("UPCOMING")) {
            holder.tripDetailsLayout.setVisibility(View.VISIBLE);
        }else{
            holder.tripDetailsLayout.setVisibility(View.GONE);
        }
        // Replaced on each bind so a recycled row's button acts on the ride it now shows.
        holder.noShowButton.setOnClickListener(new ShowOptionsClickListener(this, ride));
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

}
