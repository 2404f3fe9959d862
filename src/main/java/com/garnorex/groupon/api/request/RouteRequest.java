package com.garnorex.groupon.api.request;

import com.google.android.gms.maps.model.LatLng;

/**
 * Immutable origin, destination and mode for a route lookup; none of the fields is null-checked.
 */
public class RouteRequest {
    private final LatLng destination;
    private final String mode;
    private final LatLng origin;

    public RouteRequest(LatLng origin, LatLng destination, String mode) {
        this.origin = origin;
        this.destination = destination;
        this.mode = mode;
    }

    public LatLng getOrigin() {
        return this.origin;
    }

    public LatLng getDestination() {
        return this.destination;
    }

    public String getMode() {
        return this.mode;
    }
}
