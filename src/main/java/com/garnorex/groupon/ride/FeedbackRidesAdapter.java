/*
 * Shows the feedback page's rides as RecyclerView rows, each inflated from adapter_allride into a
 * RideViewHolder. Binding fills a row from its TripDetail and gives its feedback button a listener
 * that starts the confirm, choose and send chain of dialogs. That chain shares state through this
 * adapter: the open choice dialog and the last feedback pair sent.
 */
package com.garnorex.groupon.ride;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorex.grpmats.R;
import com.garnorex.groupon.api.request.StringPair;
import com.garnorex.groupon.api.response.TripDetail;
import com.garnorex.groupon.bus.EventBus;

import java.util.List;

public class FeedbackRidesAdapter extends RecyclerView.Adapter {
    /**
     * Set when the reason dialog opens, and dismissed by FeedbackChoiceListener once feedback is
     * sent.
     */
    public AlertDialog choiceDialog;
    StringPair pendingFeedback;
    final RideListFragment fragment;
    private Activity activity;
    private int selectedPosition;
    private List<TripDetail> rides;

    /**
     * The raw list is expected to hold TripDetail items; bindHolder reads each through the typed
     * field.
     */
    public FeedbackRidesAdapter(RideListFragment fragment, List rides, Activity activity) {
        this.fragment = fragment;
        this.rides = rides;
        this.activity = activity;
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
        bindHolder((RideViewHolder) holder, position);
    }


    public void bindHolder(RideViewHolder holder, int position) {
        final TripDetail ride = rides.get(position);
        holder.bookingIdText.setText(ride.getRouteId());
        holder.statusText.setText(ride.getTripStatus());
        holder.pickUpText.setText(ride.getAddress());
        holder.dateText.setText(ride.getLoginDate());
        // "N" means no feedback given yet; any other value disables the button.
        holder.noShowButton.setEnabled(ride.getFeedback().equals("N"));
        // A new listener is set on every bind, so a reused holder's button always refers to the
        // ride now in that row.
        holder.noShowButton.setOnClickListener(new FeedbackClickListener(this, ride));
        // Case is ignored, so "Completed" and "COMPLETED" both show the completed section.
        if (ride.getTripStatus().equalsIgnoreCase("COMPLETED")) {
            holder.completedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.completedLayout.setVisibility(View.GONE);
        }
    }


    public RideViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_allride, parent, false);
        return new RideViewHolder(this, rootView);
    }

    /**
     * Runs for each recycled row and unregisters the activity, not this adapter, from the event
     * bus.
     */
    public void releaseHolder(RideViewHolder holder) {
        super.onViewRecycled(holder);
        EventBus.INST.unRegister(activity);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseHolder((RideViewHolder) holder);
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
