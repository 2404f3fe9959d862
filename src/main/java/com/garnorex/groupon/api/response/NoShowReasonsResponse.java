/*
 * Wraps the "reasonList" array as NoShowReason items, the same key that DropReasonsResponse reads;
 * a missing key leaves getReasons returning null.
 */
package com.garnorex.groupon.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoShowReasonsResponse extends BaseResponse {
	@SerializedName("reasonList") private List<NoShowReason> reasons;

	public NoShowReasonsResponse() {
		super(ResponseStatus.SUCCESS);
	}

	public NoShowReasonsResponse(ResponseStatus result) {
		super(result);
	}

	public List<NoShowReason> getReasons() {
		return reasons;
	}
}
