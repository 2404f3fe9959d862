package com.garnorex.groupon.api.request;

/**
 * The mobile number and the one-time code typed for it.
 */
public class OtpVerificationParams {
    private final String mobileNo;
    private final String otpVerified;

    /**
     * Values are kept as given; LoginActivity trims both before building this.
     */
    public OtpVerificationParams(String mobileNo, String otpVerified) {
        this.mobileNo = mobileNo;
        this.otpVerified = otpVerified;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOtpVerified() {
        return otpVerified;
    }
}
