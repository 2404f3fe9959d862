/*
 * One entry in the no-show reasons list, with the same "reason_name" shape as DropReason but kept
 * as a separate type.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

public class NoShowReason extends BaseResponse {
    @SerializedName("reason_name") private String reasonName;

    public NoShowReason() {
        super(ResponseStatus.SUCCESS);
    }

    public String getReasonName() {
        return reasonName;
    }
}
