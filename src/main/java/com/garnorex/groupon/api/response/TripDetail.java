/*
 * One trip record, with every field kept as text; TripStatus is a String here, although
 * CabStatusResponse reads a key of the same name as an int. TripDetailsResponse holds a list of
 * these, and Gson sets SUCCESS on each through the no-arg constructor.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripDetail extends BaseResponse implements Serializable {
    @SerializedName("Routeid") private String routeId;
    @SerializedName("Address") private String address;
    @SerializedName("LoginDate") private String loginDate;
    @SerializedName("TripStatus") private String tripStatus;
    @SerializedName("FeedBack") private String feedback;
    @SerializedName("PickupTime") private String pickupTime;

    public TripDetail() {
        super(ResponseStatus.SUCCESS);
    }

    public String getRouteId() {
        return routeId;
    }

    public String getAddress() {
        return address;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getFeedback() {
        return feedback;
    }
}
