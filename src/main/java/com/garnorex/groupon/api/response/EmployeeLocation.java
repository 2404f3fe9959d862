package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * One employee position inside a driver list reply; the JSON names are empLongitude, empLatitude
 * and empname.
 */
public class EmployeeLocation extends BaseResponse {
    /**
     * A missing coordinate reads as 0.0, not null.
     */
    @SerializedName("empLongitude") private double  empLongitude;
    @SerializedName("empLatitude") private double  empLatitude;
    @SerializedName("empname") private String empName;

    public double getLongitude() {
        return empLongitude;
    }

    public double getLatitude() {
        return empLatitude;
    }

    public String getName() {
        return empName;
    }

    /* List item filled in by Gson; it carries no status of its own. */
    protected EmployeeLocation() {
        super(null);
    }
}
