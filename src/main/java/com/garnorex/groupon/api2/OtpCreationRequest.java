/*
 * Asks the server to create an OTP for a mobile number: the TokenHolder's token is sent as
 * "mobileno" to otpcreation.php, and the reply is mapped onto a MessageResponse. When offline,
 * getRequest delivers NO_NETWORK_CONNECTION and returns null instead of a Request; any Volley
 * error is delivered as FAIL with its message.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.request.TokenHolder;
import com.garnorex.groupon.api.response.MessageResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.panic.ConnectivityChecker;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class OtpCreationRequest extends BaseTransaction<TokenHolder, MessageResponse> {
    @Override
    public void onResponse(MessageResponse response) {
        deliverResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MessageResponse response = new MessageResponse(ResponseStatus.FAIL);
        response.getResult().setMessage(error.getMessage());
        deliverResult(response);
    }

    @Override
    public Request<MessageResponse> getRequest() {
        // This check runs before getUrl, so the params are not read when offline.
        if (!ConnectivityChecker.isOnline(this.getContext())) {
            MessageResponse response = new MessageResponse(ResponseStatus.NO_NETWORK_CONNECTION);
            deliverResult(response);
            return null;
        }

        return new GsonRequest<>(getUrl(), MessageResponse.class, null, this, this);
    }

    private String getUrl() {
        List<NameValuePair> data = new LinkedList<NameValuePair>();
        // The token is the only parameter and it is form-encoded, so for example "+1 23" becomes
        // "%2B1+23".
        data.add(new BasicNameValuePair("mobileno", getParams().getToken()));

        StringBuilder sb = new StringBuilder();
        sb.append("https://shuttle-api.example/CORP_BTOB/otpcreation.php?").append(URLEncodedUtils.format(data, "utf-8"));
        return sb.toString();
    }
}
