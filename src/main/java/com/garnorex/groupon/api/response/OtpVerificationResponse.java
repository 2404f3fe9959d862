/*
 * Result of OTP verification, carrying a message, the company and division codes, the mobile
 * number and the employee's coordinates from "emp_lat" and "emp_lng", which stay 0.0 if absent.
 * Gson fills it through the no-arg constructor, so a parsed reply is SUCCESS.
 * OtpVerificationRequest builds FAIL and NO_NETWORK_CONNECTION instances with the other
 * constructor.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

public class OtpVerificationResponse extends BaseResponse {
    @SerializedName("Message") private String message;
    @SerializedName("CompanyCode") private String companyCode;
    @SerializedName("DivisionCode") private String divisionCode;
    @SerializedName("MobileNo") private String mobileNo;
    @SerializedName("emp_lat") private double empLatitude;
    @SerializedName("emp_lng") private double empLongitude;

	public OtpVerificationResponse() {
        super(ResponseStatus.SUCCESS);
    }

    public OtpVerificationResponse(ResponseStatus result) {
        super(result);
    }

    public String getMessage() {
        return message;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public double getEmpLatitude() {
        return empLatitude;
    }

    public double getEmpLongitude() {
        return empLongitude;
    }
}
