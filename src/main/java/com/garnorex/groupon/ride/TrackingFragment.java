/*
 * Shows live tracking of the user's cab on a Google map, driven by a polling loop and event-bus
 * replies. onCreateView registers on EventBus, shows a blocking spinner and starts PollRunnable
 * after 10 seconds. onTrackingResponse records whether the user is in the cab and the route state,
 * and onTrackingInformationResponse reads the cab statuses and passes them to handleTrackingInfo.
 * That method either raises a trip alert for a status above 1, stopping polling until
 * TripAlertListener resumes it, or places passenger and car markers, requests a map path for the
 * ETA and animates the car. State is shared through the fields here and the static values in
 * LoadingIndicator, such as the route id and the pending mid and final alert flags.
 */
package com.garnorex.groupon.ride;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.ProgressDialog.ProgressDialogBuilder;
import com.garnorex.groupon.ProgressDialog.ProgressDialogStyle;
import com.garnorex.groupon.Widget.DriverInformationWidget;
import com.garnorex.groupon.geo.Interpolator;
import com.garnorex.groupon.geo.SphericalInterpolator;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.RouteRequest;
import com.garnorex.groupon.api.response.CabStatusResponse;
import com.garnorex.groupon.api.response.DriverListResponse;
import com.garnorex.groupon.api.response.EmployeeLocation;
import com.garnorex.groupon.api.response.Place;
import com.garnorex.groupon.api.response.StatusResponse;
import com.garnorex.groupon.api.response.TextResponse;
import com.garnorex.groupon.api.response.TrackingResponse;
import com.garnorex.groupon.bus.EventBus;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.DialerUtils;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.groupon.panic.RouteDurationParser;
import com.garnorex.grpmats.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are package-private so the runnables and dialog listeners in this package can read and
 * change them directly.
 */
public class TrackingFragment extends Fragment implements View.OnClickListener{
    View rootView;
    private FloatingActionMenu menu;
    ImageView callButton;
    ImageView noShowFab;
    ImageView homeFab;
    TextView statusText;
    DriverInformationWidget driverWidget;
    ImageView driverImage;
    // Google Map
    GoogleMap map;
    Handler handler;
    Runnable pollRunnable;
    ProgressDialogBuilder progressDialog;
    LatLngBounds.Builder boundsBuilder;
    LatLngBounds bounds;
    Marker carMarker;
    float bearing;
    /**
     * Cab statuses from the latest driver-list reply. Only index 0 is ever read, so any code using
     * this list needs at least one entry.
     */
    List<CabStatusResponse> bookings;
    List<EmployeeLocation> passengers;
    List<Place> waypoints;
    Interpolator interpolator = new SphericalInterpolator();
    Marker passengerMarker;
    /**
     * Markers for every passenger except the last; they are removed and rebuilt on each refresh so
     * old ones do not pile up.
     */
    List<Marker> waypointMarkers = new ArrayList<>();
    /**
     * Car route points built from the reply's track points; index 0 is the car's starting position
     * and its animation target.
     */
    ArrayList<LatLng> carPath;
    LatLng driverLatLng;
    /**
     * Delay PollRunnable uses when it reposts itself; the other repost sites use fixed delays of
     * 10 or 20 seconds instead.
     */
    long pollDelayMs = 15000;
    /**
     * Cleared when a trip alert is shown, so handleTrackingInfo skips replies until a located-cab
     * reply or TripAlertListener sets it again.
     */
    boolean trackingActive = true;
    AlertDialog noShowDialog;
    AlertDialog tripAlertDialog;
    /**
     * Static, so it is shared by all instances and refilled from LoadingIndicator in every
     * onCreateView; empty means there is no number to dial.
     */
    public static String contactNumber  = "";
    /**
     * The in-cab value from the last tracking reply; only "Y" counts as in the cab, and it stays
     * empty until the first reply.
     */
    String inCab = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_corporate_booking, container, false);
        // Registered here and unregistered in onDestroyView, so the subscriber methods below only
        // run while the view exists.
        EventBus.INST.register(this);
        // Cannot be cancelled; it stays up until one of the reply handlers dismisses it.
        progressDialog = ProgressDialogBuilder
                .create(getActivity())
                .setStyle(ProgressDialogStyle.SPIN_INDETERMINATE)
                .setMessage("Please wait")
                .setCancelable(false);
        progressDialog.show();
        contactNumber = LoadingIndicator.getContactNumber();
        initMap();
        // Resets the stored last point id, which handleTrackingInfo later sets from the newest
        // track point, and marks this screen as open.
        LoadingIndicator.setLastPointId("0");
        LoadingIndicator.setTrackingScreenOpen(true);
        menu = (FloatingActionMenu) rootView.findViewById(R.id.menu_dialog);
        // noShowFab gets its click listener only when a tracking reply carries a route id, so
        // tapping it before then does nothing.
        noShowFab = (FloatingActionButton) rootView.findViewById(R.id.emp_noshow);
        callButton = (FloatingActionButton)rootView.findViewById(R.id.emp_call);
        callButton.setOnClickListener(this);
        homeFab = (FloatingActionButton) rootView.findViewById(R.id.emp_home);
        homeFab.setOnClickListener(this);
        statusText =(TextView)rootView.findViewById(R.id.status);
        driverWidget = (DriverInformationWidget) rootView.findViewById(R.id.bookingDriverInfoWidget);
        driverImage = driverWidget.driverPhoto;
        // A Handler created in onCreateView is bound to the main thread, so the runnables it posts
        // may touch views.
        handler = new Handler();
        pollRunnable = new PollRunnable(this);
        // Polling
        handler.postDelayed(pollRunnable, 10000);
        return rootView;
    }

    // Initialize google map
    private void initMap() {
        // Called from both onCreateView and onResume; the early return keeps a map that was
        // already obtained from being fetched again.
        if (map != null) {
            return;
        }
        // getMap returns null while the map is not ready, in which case onResume tries again.
        map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.userLocationMap)).getMap();
        if (map != null) {
            map.getUiSettings().setAllGesturesEnabled(true);
            moveCameraToLast();
        }
    }


    @com.squareup.otto.Subscribe
    public void onTrackingResponse(TrackingResponse trackingResponse) {
        // FAIL and NO_NETWORK_CONNECTION both just show the connection message; a result not
        // listed here is ignored.
        switch (trackingResponse.getResult()) {
            case NO_NETWORK_CONNECTION:
            case FAIL:
                statusText.setText("Check your Internet Connection !");
                break;
            case SUCCESS:
                if (trackingResponse != null) {
                    if (trackingResponse.getRouteId() != null) {
                        // A route id enables the no-show button and is stored in LoadingIndicator.
                        noShowFab.setOnClickListener(this);
                        LoadingIndicator.setRouteId(trackingResponse.getRouteId());
                    }
                    else {
                        noShowFab.setOnClickListener(null);
                    }
                    Location location = new Location("");
                    // Only a position with both coordinates above zero replaces the stored last
                    // location; a zero value leaves the previous one in place.
                    if (trackingResponse.getEmpLatitude() > 0 && trackingResponse.getEmpLongitude() > 0) {
                        location.setLatitude(trackingResponse.getEmpLatitude());
                        location.setLongitude(trackingResponse.getEmpLongitude());
                        LoadingIndicator.setLastLocation(location);
                    }
                    // inCab also steers PollRunnable: only "Y" makes it send tracking requests
                    // instead of simply reposting itself.
                    inCab = trackingResponse.getTracking();
                    if (!inCab.equals("") && inCab.equals("Y")) {
                        LoadingIndicator.setRouteId(trackingResponse.getRouteId());
                    } else {
                        // Not in a cab: both alert flags are re-armed so the mid and final alerts
                        // can fire on a later trip, and the screen drops back to the no-cab state.
                        noShowFab.setOnClickListener(null);
                        LoadingIndicator.setFinalAlertPending(true);
                        LoadingIndicator.setMidAlertPending(true);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("No Cab assigned yet !");
                        driverWidget.setVisibility(View.GONE);
                        LoadingIndicator.setRouteId("");
                        map.clear();
                    }
                    // In the cab and not marked as a no-show: the spinner closes, the in-cab
                    // message shows and the no-show button is disabled.
                    if (inCab.equals("Y")) {
                        if (!trackingResponse.getNoShow()) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("You are in Cab !");
                            noShowFab.setOnClickListener(null);
                        }
                    }

                }
                break;
        }
    }

    @com.squareup.otto.Subscribe
    public void onTrackingInformationResponse(DriverListResponse listResponse) {
        // Any exception, for example from an empty cab status list, is printed and swallowed, so
        // one bad reply does not end the screen.
        try {
            switch (listResponse.getResult()) {
                case NO_NETWORK_CONNECTION:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("Check your Internet Connection !");
                    break;
                case FAIL:
                    // A failed reply is only logged; the screen keeps whatever it showed before.
                    System.out.println("LIST RESPONSE "+listResponse.getResult());
                    break;
                case SUCCESS:
                    if (listResponse != null) {
                        bookings = listResponse.getCabStatuses();
                        if (listResponse.hasDriverDetails()) {
                            driverWidget.driverName.setText(bookings.get(0).getDriverName());
                            driverWidget.driverVehicle.setText(bookings.get(0).getVehicleDetails());
                            // Status 3 runs the final alert once; clearing the pending flag means
                            // later status-3 replies only refresh the message text.
                            if (bookings.get(0).getStatus() == 3) {
                                statusText.setText(bookings.get(0).getStatusMessage());
                                noShowFab.setOnClickListener(null);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (LoadingIndicator.isFinalAlertPending()) {
                                    handleTrackingInfo(listResponse);
                                    LoadingIndicator.setFinalAlertPending(false);
                                }
                            } else if (bookings.get(0).getStatus() == 2) {
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText(bookings.get(0).getStatusMessage());
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (LoadingIndicator.isMidAlertPending()) {
                                    handleTrackingInfo(listResponse);
                                    LoadingIndicator.setMidAlertPending(false);
                                }
                                else {
                                    handler.postDelayed(pollRunnable,10000);
                                }
                            } else if (bookings.get(0).getLatitude() > 0) {
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText(bookings.get(0).getStatusMessage());
                                trackingActive = true;
                                handleTrackingInfo(listResponse);
                            }
                        } else {
                            // A reply without driver details gets the same no-cab reset as in
                            // onTrackingResponse.
                            map.clear();
                            driverWidget.setVisibility(View.GONE);
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("No Cab assigned yet !");
                            LoadingIndicator.setRouteId("");
                        }
                    } else {
                        map.clear();
                        driverWidget.setVisibility(View.GONE);
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("No Cab assigned yet !");
                        LoadingIndicator.setRouteId("");
                    }
                    break;
                }

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void handleTrackingInfo(DriverListResponse response) {
        // Does nothing after a trip alert until trackingActive is set again.
        if (trackingActive) {
            // A status above 1 ends live tracking: the map and driver card are cleared, polling is
            // cancelled and the status message is shown in a dialog that cannot be cancelled; on
            // OK, TripAlertListener decides whether to resume.
            if (bookings.get(0).getStatus() > 1 || bookings.get(0).getStatus() > 2) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                map.clear();
                driverWidget.setVisibility(View.GONE);
                handler.removeCallbacks(pollRunnable);
                trackingActive = false;
                String alertMessage = bookings.get(0).getStatusMessage().trim();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Trip Alert ");
                builder.setMessage(alertMessage);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new TripAlertListener(this));
                tripAlertDialog = builder.create();
                tripAlertDialog.show();
            } else {
                // Status 1 or below means live tracking. Both alert flags are re-armed so that a
                // later status 2 or 3 shows its alert.
                LoadingIndicator.setFinalAlertPending(true);
                LoadingIndicator.setMidAlertPending(true);
                int employeeCount = 1;
                int passengerIndex = 0;
                bookings = response.getCabStatuses();
                passengers = response.getEmployees();
                waypoints = response.getTrackPoints();
                boundsBuilder = new LatLngBounds.Builder();
                // The driver photo is loaded only when LoadingIndicator says it is needed.
                if (LoadingIndicator.shouldLoadDriverImage()) {
                    new ImageLoadTask(this, driverImage, bookings.get(0).getDriverImageUrl()).execute();
                }
                // Collects the intermediate passenger positions for the route request in the form
                // "lat,lng|lat,lng".
                StringBuilder builder = new StringBuilder();
                builder.append("");
                if (response.hasEmpDetails()) {
                    // Removing the pending poll first means at most one is queued when it is
                    // reposted below.
                    handler.removeCallbacks(pollRunnable);
                    // Without route points, the car position is taken from the booking and polling
                    // resumes in 20 seconds; with route points, no poll is posted here.
                    if (!response.hasDetails()) {
                        handler.postDelayed(pollRunnable, 20000);
                        driverLatLng = new LatLng(bookings.get(0).getLatitude(), bookings.get(0).getLongitude());
                    } else {
                        carPath = new ArrayList<>();
                        for (int index = 0; index < waypoints.size(); index++) {
                            carPath.add(new LatLng(waypoints.get(index).getLatitude(),waypoints.get(index).getLongitude()));
                        }
                        // Needs at least one track point; the id of the last point is saved as the
                        // last point id.
                        int lastIndex = waypoints.size() - 1;
                        LoadingIndicator.setLastPointId(String.valueOf(waypoints.get(lastIndex).getPointId()));
                    }
                    for (Marker waypointMarker : waypointMarkers) {
                        waypointMarker.remove();
                    }
                    waypointMarkers.clear();
                    if (passengerMarker != null) {
                        passengerMarker.remove();
                    }
                    // Every employee but the last is a waypoint of the route request
                    for (passengerIndex =0; passengerIndex < passengers.size()-1; passengerIndex++) {
                        // With three passengers A, B and C, the loop appends A and B to give
                        // "latA,lngA|latB,lngB", gives them off_customer markers and stops with
                        // passengerIndex at 2, for C.
                        if (passengerIndex> 0) {
                            builder.append("|");
                        }
                        builder.append(passengers.get(passengerIndex).getLatitude());
                        builder.append(",");
                        builder.append(passengers.get(passengerIndex).getLongitude());
                        boundsBuilder.include(new LatLng(passengers.get(passengerIndex).getLatitude(), passengers.get(passengerIndex).getLongitude()));
                        passengerMarker = map.addMarker(new MarkerOptions()
                                .position(new LatLng(passengers.get(passengerIndex).getLatitude(), passengers.get(passengerIndex).getLongitude())).title(passengers.get(passengerIndex).getName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.off_customer)));
                        waypointMarkers.add(passengerMarker);
                        employeeCount++;
                    }
                    // After the loop, passengerIndex points at the last passenger, who gets the
                    // on_customer marker with its info window open; passengers must not be empty
                    // here.
                    passengerMarker = map.addMarker(new MarkerOptions()
                            .position(new LatLng(passengers.get(passengerIndex).getLatitude(), passengers.get(passengerIndex).getLongitude())).title(passengers.get(passengerIndex).getName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.on_customer)));
                    passengerMarker.showInfoWindow();
                    boundsBuilder.include(new LatLng(passengers.get(passengerIndex).getLatitude(), passengers.get(passengerIndex).getLongitude()));
                    if (ConnectivityChecker.isOnline(getActivity())) {
                        if (response.hasEmpDetails()) {
                            if (bookings != null) {
                                // A reached time other than "NA" is shown directly. Otherwise, for
                                // status 1, a map path is requested from the car through the other
                                // passengers to the last one, and onTrackingGooglePathResponse
                                // turns the reply into the ETA.
                                if (!bookings.get(0).getReachedTime().equals("NA")) {
                                    driverWidget.setVisibility(View.VISIBLE);
                                    getActivity().runOnUiThread(new StatusTextRunnable(this));
                                } else if (bookings.get(0).getStatus() == 1) {
                                    // The first request starts from the booking's position. Once a
                                    // car marker exists, it starts from the first route point, and
                                    // only when the reply has route points.
                                    if (carMarker == null) {
                                        NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.GET_MAP_PATH, new RouteRequest(new LatLng(bookings.get(0).getLatitude(), bookings.get(0).getLongitude()), new LatLng(passengers.get(passengerIndex).getLatitude(), passengers.get(passengerIndex).getLongitude()), builder.toString().trim()));
                                    } else {
                                        if (response.hasDetails()) {
                                            NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.GET_MAP_PATH, new RouteRequest(new LatLng(carPath.get(0).latitude, carPath.get(0).longitude), new LatLng(passengers.get(passengerIndex).getLatitude(), passengers.get(passengerIndex).getLongitude()), builder.toString().trim()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (response.hasDetails()) {
                        // The car marker is created once, at the first route point, and the camera
                        // is fitted to the passengers and the car with 120 px padding; later
                        // replies only animate the marker.
                        if (carMarker == null) {
                            boundsBuilder.include(carPath.get(0));
                            carMarker = map.addMarker(new MarkerOptions()
                                    .position(carPath.get(0))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_anim))
                                    .anchor(0.5f, 0.5f)
                                    .flat(true));
                            bounds = boundsBuilder.build();
                            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
                        }
                        animateCar();
                    } else {
                        if (response.hasDriverDetails()) {
                            // No route points yet, so the driver's position is shown
                            bookings = response.getCabStatuses();
                            // Without route points, a new car marker is placed at the driver's
                            // position; an existing marker is not moved here.
                            driverLatLng = new LatLng(bookings.get(0).getLatitude(), bookings.get(0).getLongitude());
                            if (carMarker == null) {
                                boundsBuilder.include(driverLatLng);
                                carMarker = map.addMarker(new MarkerOptions()
                                        .position(driverLatLng)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_anim))
                                        .anchor(0.5f, 0.5f)
                                        .flat(true));
                                bounds = boundsBuilder.build();
                                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
                            }
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    public void animateCar() {
        // Animates the car marker's position toward carPath's first point over 750 ms.
        // ObjectAnimator sets the marker's position property with values from RouteEvaluator, and
        // RideAnimatorListener receives the animation events. carPath must already be built, which
        // is the case when the reply had route points.
        RouteEvaluator evaluator = new RouteEvaluator(this);
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        ObjectAnimator animator = ObjectAnimator.ofObject(carMarker, property, evaluator, carPath.get(0));
        animator.addListener(new RideAnimatorListener(this));
        animator.setDuration(750);
        animator.start();
    }

    @com.squareup.otto.Subscribe
    public void onNoShowResponse(StatusResponse statusResponse) {
        // Every no-show reply resets the screen to the no-cab state and clears the route id,
        // whatever it contains.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("No Cab assigned yet !");
        driverWidget.setVisibility(View.GONE);
        LoadingIndicator.setRouteId("");
        map.clear();
        // Closes the floating menu with its animation.
        menu.close(true);
        // The reason dialog is closed only when the reply's getMessage value is false.
        if (noShowDialog != null && noShowDialog.isShowing() && !statusResponse.getMessage()) {
            noShowDialog.dismiss();
        }
        // The toast shows the reply's status text.
        Toast.makeText(getActivity(), statusResponse.getStatus(), Toast.LENGTH_SHORT).show();
    }

    @com.squareup.otto.Subscribe
    public void onTrackingGooglePathResponse(TextResponse textResponse) {
        if (textResponse != null) {
            switch (textResponse.getResult()) {
                case NO_NETWORK_CONNECTION:
                case FAIL:
                    Toast.makeText(getActivity(), getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
                    break;

                case SUCCESS:
                    String response = textResponse.getBody();
                    try {
                        // Empty bodies are skipped. JSON errors are printed and any other
                        // exception is ignored, so a bad path reply leaves the ETA as it was.
                        if (!response.isEmpty() && !response.equals("")) {
                            JSONObject object = new JSONObject(response);
                            int totalDuration = RouteDurationParser.getTotalDurationMinutes(object);
                            // Two minutes for each employee pickup
                            int employeePickupTime = (passengers.size() * 2);
                            int pickupScheduleDuration = totalDuration + employeePickupTime;
                            driverWidget.setVisibility(View.VISIBLE);
                            // For example, 95 minutes of driving with 4 passengers gives 95 + 8 =
                            // 103 minutes, which splits into 1 hour and 43 minutes.
                            int hrs = pickupScheduleDuration / 60;
                            int mins = pickupScheduleDuration % 60;
                            getActivity().runOnUiThread(new EtaTextRunnable(this, hrs, mins));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        // ignore
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the register call in onCreateView, or the bus would keep delivering events to
        // this fragment after its views are gone.
        EventBus.INST.unRegister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Retries map setup in case getMap returned null during onCreateView.
        initMap();
    }

    private void moveCameraToLast() {
        if (map != null) {
            Location location = LoadingIndicator.getLastLocation();
            // Uses the same positive-latitude check as when the location is stored, at zoom level
            // 15.
            if (location != null && location.getLatitude() > 0) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emp_home:
                moveCameraToLast();
                menu.close(true);
                break;
            case R.id.emp_noshow:
                // Reason labels come from default shared preferences: "size" gives the count, and
                // "val0", "val1" and so on give the entries, each defaulting to its own index as
                // text.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                ArrayList<String> values = new ArrayList<String>();
                int size = prefs.getInt("size",0);
                for (int i = 0; i < size; i++) {
                    values.add(prefs.getString("val" + i, String.valueOf(i)));
                }
                String[] items = values.toArray(new String[values.size()]);
                // -1 means no item starts checked; the user's pick goes to ReasonPickerListener.
                noShowDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Choose any one")
                        .setSingleChoiceItems(items, -1, new ReasonPickerListener(this, items))
                        .create();
                noShowDialog.show();
                break;
            case R.id.emp_call:
                menu.close(true);
                // An empty contactNumber shows a toast instead of opening the dialer.
                if (!contactNumber.equals("")) {
                    DialerUtils.dial(getActivity(), contactNumber);
                    break;
                } else {
                    Toast.makeText(getActivity(), "No Contacts Available", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }

    private Location toLocation(LatLng latLng) {
        Location location = new Location("someLoc");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    float bearingBetween(LatLng startPosition, LatLng endPosition) {
        // Returns the bearing in degrees east of true north from start to end, using
        // Location.bearingTo on locations that have only latitude and longitude set.
        return toLocation(startPosition).bearingTo(toLocation(endPosition));
    }

}
