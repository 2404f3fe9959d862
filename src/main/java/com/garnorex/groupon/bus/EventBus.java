/*
 * Enum singleton around one Otto Bus. Every post, register and unregister goes through INST.mBus,
 * so all callers share one subscriber registry.
 */
package com.garnorex.groupon.bus;

import com.squareup.otto.Bus;

public enum EventBus {
    INST;

    private Bus mBus = new Bus();

    public void post(Object event) {
        this.mBus.post(event);
    }

    public void register(Object subscriber) {
        this.mBus.register(subscriber);
    }

    public void unRegister(Object subscriber) {
        this.mBus.unregister(subscriber);
    }
}
