/*
 * Serializable wrapper around one String, set in the constructor; null is stored unchanged.
 */
package com.garnorex.groupon.api.request;

import java.io.Serializable;

public class NameHolder implements Serializable {
    String value;

    public NameHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
