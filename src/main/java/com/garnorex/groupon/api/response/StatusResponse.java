/*
 * No-show update reply with a boolean "Message" and a text "Status"; they are left false or null
 * when missing from the JSON.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

public class StatusResponse extends BaseResponse {
    @SerializedName("Message") private boolean message;
    @SerializedName("Status") private String status;

    public StatusResponse() {
        super(ResponseStatus.SUCCESS);
    }

    public StatusResponse(ResponseStatus result) {
        super(result);
    }

    public boolean getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
