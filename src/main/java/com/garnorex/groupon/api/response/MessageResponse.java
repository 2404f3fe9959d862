/*
 * Reply carrying the "Message" key as text; the same key is read as a boolean in
 * BooleanMessageResponse and StatusResponse.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

public class MessageResponse extends BaseResponse {
    @SerializedName("Message") private String message;

    public MessageResponse() {
        super(ResponseStatus.SUCCESS);
    }

    public MessageResponse(ResponseStatus result) {
        super(result);
    }

    public String getMessage() {
        return message;
    }
}
