/*
 * Forwards each message's non-null obj to the shared event bus on this handler's looper; null
 * results are dropped.
 */
package com.garnorex.groupon.api;

import android.os.Handler;
import android.os.Message;

import com.garnorex.groupon.bus.EventBus;

final class MainThreadHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            EventBus.INST.post(message.obj);
        }
    }
}
