/*
 * Wraps the "TripDetails" array of TripDetail records; getTripDetails returns null when the key is
 * absent, and the status constructor builds failure replies.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDetailsResponse extends BaseResponse {
    @SerializedName("TripDetails") private List<TripDetail> tripDetails;

    public TripDetailsResponse() {
        super(ResponseStatus.SUCCESS);
    }

    public TripDetailsResponse(ResponseStatus result) {
        super(result);
    }

    public List<TripDetail> getTripDetails() {
        return tripDetails;
    }
}
