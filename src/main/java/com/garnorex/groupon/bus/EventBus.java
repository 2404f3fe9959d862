package com.garnorex.groupon.bus;

import com.b.a.b;

/**
 * Single-instance enum, so every caller posts to and registers on one shared bus.
 */
public enum EventBus {
    INST;

    private b mBus = new b();

    public void post(Object event) {
        this.mBus.c(event);
    }

    public void register(Object subscriber) {
        this.mBus.a(subscriber);
    }

    public void unRegister(Object subscriber) {
        this.mBus.b(subscriber);
    }
}
