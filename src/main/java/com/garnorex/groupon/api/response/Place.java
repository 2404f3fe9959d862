package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * One place entry in a driver list reply, keyed by the JSON names lat, lng and id.
 */
public class Place extends BaseResponse {
    /**
     * JSON lng maps to longitude and lat to latitude; swapping them would place points wrongly.
     */
    @SerializedName("lng") private double longitude;
    @SerializedName("lat") private double latitude;
    @SerializedName("id") private String placeId;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getPointId() {
        return placeId;
    }

    /* List item filled in by Gson; it carries no status of its own. */
    protected Place() {
        super(null);
    }
}
