/*
 * Groups three optional lists from one reply: cab statuses, track points and employee locations,
 * each filled only when its key is present. Absent keys leave the lists null, and the has-methods
 * report which lists can be read.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverListResponse extends BaseResponse {
	@SerializedName("DriverDetails") private List<CabStatusResponse> driverDetails;
	@SerializedName("details") private List<Place> details;
	@SerializedName("empdetails") private List<EmployeeLocation> empDetails;

	public DriverListResponse() {
		super(ResponseStatus.SUCCESS);
	}

	public DriverListResponse(ResponseStatus result) {
		super(result);
	}

	public List<CabStatusResponse> getCabStatuses() {
		return driverDetails;
	}

    /**
     * Can return null or an empty list; for example, "details": [] gives an empty list while
     * hasDetails returns false.
     */
    public List<Place> getTrackPoints() {
        return details;
    }

    public List<EmployeeLocation> getEmployees() {
		return empDetails;
	}

	/**
	 * Null checks, but for the track points: an empty point list counts as absent.
	 */
	public boolean hasDriverDetails() {
		return driverDetails != null;
	}

    public boolean hasDetails() {
        return details != null && !details.isEmpty();
    }

	public boolean hasEmpDetails() {
		return empDetails != null;
	}
}
