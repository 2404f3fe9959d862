/*
 * Fetches location data for the user's current route. The query is built from values
 * LoadingIndicator holds, and the JSON reply is parsed into a DriverListResponse. getRequest
 * checks connectivity first. When online, it returns a GsonRequest with this object as both the
 * success and the error listener, so the later callback hands the result to deliverResult. When
 * offline, the result is delivered at once and null is returned instead of a request.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.DriverListResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Hits API for Location
 *
 */
public class LocationRequest extends BaseTransaction<Object,DriverListResponse> {

private String buildLocationUrl(){
	
	
	List<NameValuePair> params = new LinkedList<NameValuePair>();
	
	params.add(new BasicNameValuePair("mobile", LoadingIndicator.getMobileNumber()));
	params.add(new BasicNameValuePair("routeid", LoadingIndicator.getRouteId()));
	params.add(new BasicNameValuePair("id", LoadingIndicator.getLastPointId()));
	
	
	// Pairs are joined in the order added, as mobile=…&routeid=…&id=…, with UTF-8
	// percent-encoding.
	String paramString = URLEncodedUtils.format(params, "utf-8");
	
	String url ="https://shuttle-service.example/corp/lat_long.php?" + paramString;
	
	return url;
	
}
	@Override
	public void onErrorResponse(VolleyError error) {

		// Errors become an ordinary response carrying FAIL and the Volley message, so listeners
		// handle one result type.
		ResponseStatus status = ResponseStatus.FAIL;
		status.setMessage(error.getMessage());
		
		deliverResult(new DriverListResponse(status));
		
	}

	@Override
	public void onResponse(DriverListResponse response) {

		deliverResult(response);
		
	}

	@Override
	public Request<DriverListResponse> getRequest() {

if(ConnectivityChecker.isOnline(getContext())){
		
		return new GsonRequest<DriverListResponse>(buildLocationUrl(), DriverListResponse.class, null, this, this);
	}
	else{
		
		// No request is returned because the result has already been delivered here.
		deliverResult(new DriverListResponse(ResponseStatus.NO_NETWORK_CONNECTION));
		return null;
	}
		
	}

	
	
}
