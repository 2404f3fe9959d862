/*
 * Read-only holder of one String; no constructor or setter here assigns it.
 */
package com.garnorex.groupon.api.request;

public class ValueHolder {
    private String value;

    public String getValue() {
        return this.value;
    }
}
