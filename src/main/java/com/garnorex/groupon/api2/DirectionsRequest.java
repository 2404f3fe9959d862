/*
 * Asks the Google Directions service for a route. getUrl reads the origin, destination and
 * waypoints from the RouteRequest params, and getRequest wraps that URL in a DirectionsGsonRequest
 * whose body comes back as a TextResponse. No connectivity check is made, so offline failures
 * reach onErrorResponse and become a FAIL result.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.request.RouteRequest;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.api.response.TextResponse;
import com.google.android.gms.maps.model.LatLng;

public class DirectionsRequest extends BaseTransaction<RouteRequest, TextResponse> {
    @Override
    public void onResponse(TextResponse response) {
        deliverResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextResponse response = new TextResponse(ResponseStatus.FAIL);
        response.getResult().setMessage(error.getMessage());
        deliverResult(response);
    }

    @Override
    public Request<TextResponse> getRequest() {
        GsonRequest<TextResponse> request = new DirectionsGsonRequest(this, getUrl(), null, null, this, this);
        // Lets Volley keep the directions reply in its cache.
        request.setShouldCache(true);
        return request;
    }

    /**
     * Values are joined unencoded, so the waypoints text must already be URL-safe.
     */
    private String getUrl() {
        // The origin and destination must be non-null, because their fields are read directly.
        LatLng origin = getParams().getOrigin();
        LatLng destination = getParams().getDestination();

        String strOrigin = "origin=" + origin.latitude + "," + origin.longitude;

        String strDest = "destination=" + destination.latitude+ "," + destination.longitude;

        String waypoints = "waypoints=" + getParams().getWaypoints();

        // The order is origin, waypoints, destination; for example, an origin of 12.5,77.25 gives
        // "origin=12.5,77.25&waypoints=...".
        String parameters = strOrigin+"&"+waypoints+"&"+strDest+"&sensor=false";

        return "https://maps.googleapis.com/maps/api/directions/json?" + parameters;
    }
}
