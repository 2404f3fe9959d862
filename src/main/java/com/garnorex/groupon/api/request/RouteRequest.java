package com.garnorex.groupon.api.request;

import com.google.android.gms.maps.model.LatLng;

/**
 * Immutable origin, destination and waypoints for a route lookup; none of the fields is
 * null-checked.
 */
public class RouteRequest {
    private final LatLng destination;
    private final String waypoints;
    private final LatLng origin;

    public RouteRequest(LatLng origin, LatLng destination, String waypoints) {
        this.origin = origin;
        this.destination = destination;
        this.waypoints = waypoints;
    }

    public LatLng getOrigin() {
        return this.origin;
    }

    public LatLng getDestination() {
        return this.destination;
    }

    public String getWaypoints() {
        return this.waypoints;
    }
}
