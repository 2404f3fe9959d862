/*
 * Toggles a feedback row's details section between VISIBLE and GONE on each tap, keeping the open
 * or closed state in the holder's expanded flag rather than in the adapter.
 */
package com.garnorex.groupon.ride;

import android.util.Log;
import android.view.View;

class ExpandClickListener implements View.OnClickListener{
    final RideViewHolder holder;
    final FeedbackRidesAdapter adapter;

    ExpandClickListener(RideViewHolder holder, FeedbackRidesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!holder.expanded) {
            Log.v("1","1");
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.expanded=true;
        }else{
            Log.v("2","2");
            holder.detailsLayout.setVisibility(View.GONE);
            holder.expanded=false;
        }
    }
}
