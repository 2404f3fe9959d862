/*
 * Tracking state for a route, read from one reply: the tracking text, the route id, a toll-free
 * number, a notification flag with its value, a message, a no-show flag and the employee's
 * coordinates. Unlike several other replies here, its message key is the lower-case "message", so
 * the casing must match the server exactly.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

public class TrackingResponse extends BaseResponse {
    @SerializedName("Tracking") private String tracking;
    @SerializedName("Routeid") private String routeId;
    @SerializedName("tollfree") private String tollFree;
    /**
     * Booleans and numbers stay false, 0 or 0.0 when their keys are missing, so a missing
     * "notification" reads the same as false.
     */
    @SerializedName("notification") private boolean notification;
    @SerializedName("notificationvalue") private int notificationValue;
    @SerializedName("message") private String message;
    @SerializedName("noshow") private boolean noShow;
    @SerializedName("emp_lat") private double empLatitude;
    @SerializedName("emp_lng") private double empLongitude;

	public TrackingResponse() {
        super(ResponseStatus.SUCCESS);
    }

    public TrackingResponse(ResponseStatus result) {
        super(result);
    }

    public boolean getNotification() {
        return notification;
    }

    public String getMessage() {
        return message;
    }

    public String getTracking() { return tracking; }

    public String getTollFree() {
        return tollFree;
    }

    public String getRouteId() {
        return routeId;
    }

    public boolean getNoShow() {
        return noShow;
    }

    public double getEmpLatitude() {
        return empLatitude;
    }

    public double getEmpLongitude() {
        return empLongitude;
    }

    public int getNotificationValue() {
        return notificationValue;
    }
}
