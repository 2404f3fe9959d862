/*
 * Immutable serializable pair of two strings, fixed at construction. Either may be null, since the
 * constructor checks neither.
 */
package com.garnorex.groupon.api.request;

import java.io.Serializable;

public class StringPair implements Serializable {
    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
