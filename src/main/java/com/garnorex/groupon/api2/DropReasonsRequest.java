/*
 * Loads the list of drop reasons. When online, getRequest builds a GsonRequest that maps the reply
 * onto DropReasonsResponse, with this object as both listeners; otherwise it delivers
 * NO_NETWORK_CONNECTION and returns null. The Object params type is not read anywhere here.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.DropReasonsResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.panic.ConnectivityChecker;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class DropReasonsRequest extends BaseTransaction<Object, DropReasonsResponse> {
    @Override
    public void onResponse(DropReasonsResponse response) {
        deliverResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A Volley failure becomes a FAIL reply whose status carries the error's message.
        DropReasonsResponse response = new DropReasonsResponse(ResponseStatus.FAIL);
        response.getResult().setMessage(error.getMessage());
        deliverResult(response);
    }

    @Override
    public Request<DropReasonsResponse> getRequest() {
        if (!ConnectivityChecker.isOnline(this.getContext())) {
            DropReasonsResponse response = new DropReasonsResponse(ResponseStatus.NO_NETWORK_CONNECTION);
            deliverResult(response);
            return null;
        }

        return new GsonRequest<>(getUrl(), DropReasonsResponse.class, null, this, this);
    }

    private String getUrl() {
        // The list stays empty, so format returns "" and the URL equals the base address
        // unchanged.
        List<NameValuePair> data = new LinkedList<NameValuePair>();

        String params = URLEncodedUtils.format(data, "utf-8");

        return "https://shuttle-api.example/CORP_BTOB/feedback_message.php" + params;
    }
}
