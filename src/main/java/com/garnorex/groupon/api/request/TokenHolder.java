/*
 * Immutable wrapper for a single token string; null is stored unchanged.
 */
package com.garnorex.groupon.api.request;

public class TokenHolder {
    private final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
