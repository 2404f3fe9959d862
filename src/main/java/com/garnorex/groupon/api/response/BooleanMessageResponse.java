/*
 * Reply whose "Message" key is read as a boolean; the no-arg constructor marks it SUCCESS and the
 * other one builds failure results.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

public class BooleanMessageResponse extends BaseResponse {
    @SerializedName("Message") private boolean message;

    public BooleanMessageResponse() {
        super(ResponseStatus.SUCCESS);
    }

    public BooleanMessageResponse(ResponseStatus result) {
        super(result);
    }

    public boolean getMessage() {
        return message;
    }
}
