/*
 * Shows one page of the ride list, chosen by the page number in its arguments, and drives that
 * page's server requests. Creating the fragment sends the all-rides request; replies reach the
 * @Subscribe handlers through the event bus, which holds this fragment only between onStart and
 * onStop. A successful reply picks the row adapter for the page, and the feedback page also asks
 * for the reasons its dialogs later offer. One progressDialog field is shared by all requests and
 * dismissed by whichever reply arrives.
 */
package com.garnorex.groupon.ride;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorex.grpmats.R;
import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.adapter.RideListAdapter;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.EmptyResult;
import com.garnorex.groupon.api.response.BooleanMessageResponse;
import com.garnorex.groupon.api.response.DropReason;
import com.garnorex.groupon.api.response.DropReasonsResponse;
import com.garnorex.groupon.api.response.TripDetail;
import com.garnorex.groupon.api.response.TripDetailsResponse;
import com.garnorex.groupon.api.response.StatusResponse;
import com.garnorex.groupon.ProgressDialog.ProgressDialogBuilder;
import com.garnorex.groupon.ProgressDialog.ProgressDialogStyle;
import com.garnorex.groupon.bus.EventBus;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.ListUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class RideListFragment extends Fragment implements View.OnClickListener, DialogInterface.OnClickListener {


    /**
     * Stays -1 when no arguments are set; showBookings then shows the list without setting any
     * adapter.
     */
    int pageNumber = -1;
    /**
     * Reason names for the feedback page; null until a successful reply with at least one reason,
     * and read by FeedbackOptionsListener.
     */
    ArrayList<String> feedbackOptions;
    List<TripDetail> bookings;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private int requestCount = 0;
    private TextView emptyView;
    /**
     * Replaced each time a spinner is made, including by FeedbackChoiceListener, so a handler can
     * dismiss only the latest one.
     */
    ProgressDialogBuilder progressDialog;

    /**
     * The page number travels in the arguments bundle, which setArguments below reads back into
     * pageNumber.
     */
    public static Fragment newInstance(int pageNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_arguments_page_number", pageNumber);
        RideListFragment fragment = new RideListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reading here sets pageNumber as soon as arguments are attached, before onCreate's
        // request and the later reply need it.
        if (getArguments() != null) {
            pageNumber = getArguments().getInt("extra_arguments_page_number");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent once per fragment creation, not on each start; the reply reaches
        // onMyBookingListResponse only while onStart's bus registration holds.
        loadBookings();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ride,
                container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.mybooking_recycler_view);
        // A fixed size lets RecyclerView skip re-measuring itself when its contents change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        emptyView = (TextView) view.findViewById(R.id.txtPendingNoBooking);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.INST.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.INST.unRegister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadBookings() {
        // Offline only a toast is shown, and progressDialog keeps its previous value, which may be
        // null.
        if (ConnectivityChecker.isOnline(this.getActivity())) {
            progressDialog = ProgressDialogBuilder.create(this.getActivity())
                    .setStyle(ProgressDialogStyle.SPIN_INDETERMINATE)
                    .setMessage("Please wait").setCancelable(false);
            progressDialog.show();
            NtlTaxiApplicaiton.getInstance().getTransactionManager()
                    .send(TransactionType.AllRIDES, new EmptyResult());
        } else {
            Toast.makeText(getActivity(), this.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the all-rides reply. Every handler dismisses progressDialog first, when this page
     * made one: a page opened offline has none.
     */
    @Subscribe
    public void onMyBookingListResponse(final TripDetailsResponse response) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            switch (response.getResult()) {
                case FAIL:
                    Toast.makeText(getActivity(), getString(R.string.error_msg_invalid_server_response), Toast.LENGTH_SHORT).show();
                    break;
                case NO_NETWORK_CONNECTION:
                    Toast.makeText(getActivity(), this.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    // bookings is replaced on each successful reply, and the page's adapter is
                    // rebuilt from it.
                    bookings = response.getTripDetails();
                    showBookings();
                    break;
            }
        } catch (final Exception e) {
            // Exceptions from showBookings, including any thrown inside its own catch, end here
            // and are only logged.
            Log.v("EXCEPTION", "" + e);
            e.printStackTrace();

        }
    }

    @Subscribe
    public void onNoShowResponse(final StatusResponse response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (response.getResult()) {
            case FAIL:
                Toast.makeText(getActivity(), getString(R.string.error_msg_invalid_server_response), Toast.LENGTH_SHORT).show();
                break;
            case NO_NETWORK_CONNECTION:
                Toast.makeText(getActivity(), this.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                // A true message means the request went through, so the list reloads; either way
                // the server's status text is shown.
                if (response.getMessage()) {
                    loadBookings();
                    Toast.makeText(getActivity(), response.getStatus(), Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(getActivity(), response.getStatus(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void showBookings() {
        try {
            // Page 0 gets UpcomingRidesAdapter, 1 RideListAdapter and 2 FeedbackRidesAdapter; any
            // other page number shows the list with no adapter.
            if (ListUtils.isNotEmpty(bookings)) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (pageNumber == 0) {
                    // getActivity is cast to MainActivity; a failed cast, like any exception here,
                    // falls to the catch and shows NO BOOKING.
                    adapter = new UpcomingRidesAdapter(this, bookings, getActivity(), (MainActivity) getActivity(), this);
                    recyclerView.setAdapter(adapter);
                } else if (pageNumber == 1) {
                    adapter = new RideListAdapter(bookings, getActivity(), (MainActivity) getActivity(), this);
                    recyclerView.setAdapter(adapter);
                } else if (pageNumber == 2) {
                    // Made before the online check; offline it is never shown, the reasons are not
                    // requested, and while feedbackOptions is still null the reason dialog reports
                    // a network problem.
                    progressDialog = ProgressDialogBuilder.create(this.getActivity())
                            .setStyle(ProgressDialogStyle.SPIN_INDETERMINATE)
                            .setMessage("Please wait").setCancelable(false);
                    if (ConnectivityChecker.isOnline(this.getActivity())) {
                        progressDialog.show();
                        // The reply arrives at onFeedbackMessageResponse, which fills
                        // feedbackOptions.
                        NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.FEEDBACK_MESSAGE, "1");
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), this.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is set whether or not the reasons request went out.
                    adapter = new FeedbackRidesAdapter(this, bookings, getActivity());
                    recyclerView.setAdapter(adapter);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("NO BOOKING");
                recyclerView.setVisibility(View.GONE);
                Log.v("FAILURE", "FAILURE");

            }
        } catch (final Exception e) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("NO BOOKING");
            recyclerView.setVisibility(View.GONE);
            e.printStackTrace();

        }
    }

    @Subscribe
    public void onFeedbackMessageResponse(final DropReasonsResponse response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (response.getResult()) {
            case FAIL:
                Toast.makeText(getActivity(), getString(R.string.error_msg_invalid_server_response), Toast.LENGTH_SHORT).show();
                break;
            case NO_NETWORK_CONNECTION:
                Toast.makeText(getActivity(), this.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                // FAIL, no network or an empty list leave feedbackOptions unchanged; a reply with
                // three reasons gives a new list of three names in the server's order, which the
                // choice dialog's index follows.
                if (response.getReasons() != null && response.getReasons().size() > 0) {
                    List<DropReason> list = response.getReasons();
                    feedbackOptions = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        feedbackOptions.add(list.get(i).getReasonName());
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onFeedbackResponse(final BooleanMessageResponse response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (response.getResult()) {
            case FAIL:
                Toast.makeText(getActivity(), getString(R.string.error_msg_invalid_server_response), Toast.LENGTH_SHORT).show();
                break;
            case NO_NETWORK_CONNECTION:
                Toast.makeText(getActivity(), this.getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                if (response != null) {
                    try {
                        // True thanks the user and reloads, which rebuilds the adapter and, on the
                        // feedback page, requests the reasons again.
                        if (response.getMessage()) {
                            Toast.makeText(getActivity(), "Thank you for your feedback !", Toast.LENGTH_SHORT).show();
                            loadBookings();
                        } else {
                            Toast.makeText(getActivity(), "Try Again !", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
