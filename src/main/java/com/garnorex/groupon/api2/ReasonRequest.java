/*
 * Requests the no-show reason list for the user's company and division and parses the JSON into a
 * NoShowReasonsResponse. Work starts only in getRequest. When online, it returns a GsonRequest
 * whose success and error callbacks both come back to this object and end in deliverResult. When
 * offline, it delivers NO_NETWORK_CONNECTION itself and returns null.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.NoShowReasonsResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * hit API for NoShow reason
 *
 */
public class ReasonRequest extends BaseTransaction<Object,NoShowReasonsResponse> {

private String buildReasonUrl(){
	
	
	List<NameValuePair> params = new LinkedList<NameValuePair>();
	
	
	params.add(new BasicNameValuePair("companycode", LoadingIndicator.getCompanyCode()));
	params.add(new BasicNameValuePair("divisioncode", LoadingIndicator.getDivisionCode()));
	
	
	// Gives companycode=…&divisioncode=… in that order, UTF-8 encoded; no user number is sent to
	// this endpoint.
	String paramString = URLEncodedUtils.format(params, "utf-8");
	
	String url ="https://shuttle-service.example/corp/reason.php?" + paramString;
	
	return url;
	
}
	@Override
	public void onErrorResponse(VolleyError error) {

		// A failed call is reported as a NoShowReasonsResponse with FAIL and the error's message.
		ResponseStatus status = ResponseStatus.FAIL;
		status.setMessage(error.getMessage());
		
		deliverResult(new NoShowReasonsResponse(status));
		
	}

	@Override
	public void onResponse(NoShowReasonsResponse response) {

		deliverResult(response);
		
	}

	@Override
	public Request<NoShowReasonsResponse> getRequest() {

if(ConnectivityChecker.isOnline(getContext())){
		
		return new GsonRequest<NoShowReasonsResponse>(buildReasonUrl(), NoShowReasonsResponse.class, null, this, this);
	}
	else{
		
		deliverResult(new NoShowReasonsResponse(ResponseStatus.NO_NETWORK_CONNECTION));
		return null;
	}
		
	}

	
	
}
