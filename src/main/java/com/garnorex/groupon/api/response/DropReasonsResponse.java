/*
 * Wraps the "reasonList" array as DropReason items; getReasons returns null when the key is
 * absent, and the status constructor builds failure results.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DropReasonsResponse extends BaseResponse {
	@SerializedName("reasonList") private List<DropReason> reasons;

	public DropReasonsResponse() {
		super(ResponseStatus.SUCCESS);
	}

	public DropReasonsResponse(ResponseStatus result) {
		super(result);
	}

	public List<DropReason> getReasons() {
		return reasons;
	}
}
