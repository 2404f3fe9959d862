/*
 * Holds one cab's driver, vehicle, position and trip state as Gson reads them from the reply, and
 * also serves as the element type of DriverListResponse's driver list. Getter names differ from
 * the JSON keys: getVehicleDetails returns "CabNo" and getReachedTime returns "ETA". There is only
 * a no-arg constructor, so every instance is SUCCESS.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

public class CabStatusResponse extends BaseResponse {
	@SerializedName("DriverName") private String driverName;
	@SerializedName("CabNo") private String cabNo;
	/**
	 * The keys "cabLatitude" and "cabLongitude" are case-sensitive; if they are absent, both
	 * coordinates stay 0.0.
	 */
	@SerializedName("cabLatitude") private double cabLatitude;
	@SerializedName("cabLongitude") private double cabLongitude;
	@SerializedName("TripStatus") private int tripStatus;
	@SerializedName("TripMsg") private String tripMessage;
	@SerializedName("DriverImage") private String driverImage;
	@SerializedName("ETA") private String eta;

	public CabStatusResponse() {
		super(ResponseStatus.SUCCESS);
	}

	public String getDriverImageUrl() {
		return driverImage;
	}

    public double getLatitude() {
        return cabLatitude;
    }

    public double getLongitude() {
        return cabLongitude;
    }

	public String getDriverName() {
		return driverName;
	}

	public String getVehicleDetails() {
		return cabNo;
	}

	public int getStatus() {
		return tripStatus;
	}

	public String getStatusMessage() {
		return tripMessage;
	}

	public String getReachedTime() {
		return eta;
	}

}
