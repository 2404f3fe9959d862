/*
 * Common base for every reply type here, carrying a ResponseStatus that is fixed at construction
 * and read back through getResult.
 */
package com.garnorex.groupon.api.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private final ResponseStatus result;

    protected BaseResponse(ResponseStatus result) {
        this.result = result;
    }

    public ResponseStatus getResult() {
        return result;
    }
}
