package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the drop reasons list; Gson fills reasonName from "reason_name" after the no-arg
 * constructor has set SUCCESS.
 */
public class DropReason extends BaseResponse {
    @SerializedName("reason_name") private String reasonName;

    public DropReason() {
        super(ResponseStatus.SUCCESS);
    }

    public String getReasonName() {
        return reasonName;
    }
}
