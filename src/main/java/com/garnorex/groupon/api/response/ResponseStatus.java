package com.garnorex.groupon.api.response;

/**
 * Outcome of a transaction. Each constant holds one message, shared by every reply that carries
 * that constant.
 */
public enum ResponseStatus {
    SUCCESS,
    FAIL,
    NO_NETWORK_CONNECTION;

    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * Overwrites the message for every holder of this constant, including replies already
     * delivered.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
