package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * One cab's live state, used both as a whole reply and as an item in a driver list; its default
 * constructor marks it SUCCESS.
 */
public class CabStatusResponse extends BaseResponse {
	@SerializedName("DriverName") private String driverName;
	@SerializedName("CabNo") private String cabNo;
	/**
	 * Coordinates are primitives, so a reply without them reads as 0.0 rather than null.
	 */
	@SerializedName("cabLatitude") private double cabLatitude;
	@SerializedName("cabLongitude") private double cabLongitude;
	/**
	 * Numeric trip state; a missing field reads as 0.
	 */
	@SerializedName("TripStatus") private int tripStatus;
	@SerializedName("TripMsg") private String tripMessage;
	@SerializedName("DriverImage") private String driverImage;
	@SerializedName("ETA") private String eta;

	public CabStatusResponse() {
		super(ResponseStatus.SUCCESS);
	}

	public String getDriverImage() {
		return driverImage;
	}

    public double getCabLatitude() {
        return cabLatitude;
    }

    public double getCabLongitude() {
        return cabLongitude;
    }

	public String getDriverName() {
		return driverName;
	}

	public String getCabNo() {
		return cabNo;
	}

	public int getTripStatus() {
		return tripStatus;
	}

	public String getTripMessage() {
		return tripMessage;
	}

	public String getEta() {
		return eta;
	}

}
