/*
 * Gson target for the app version reply; the server's "version" number lands in an int that stays
 * 0 when the key is missing.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

public class AppVersionResponse extends BaseResponse {
    @SerializedName("version") private int version;

    public AppVersionResponse() {
        super(ResponseStatus.SUCCESS);
    }

    public AppVersionResponse(ResponseStatus result) {
        super(result);
    }

    public int getVersion() {
        return version;
    }
}
