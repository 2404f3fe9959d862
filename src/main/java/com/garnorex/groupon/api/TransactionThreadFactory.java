/*
 * Names the threads of TransactionManager's pool TransactionThread-1, -2 and so on.
 * incrementAndGet on a counter that starts at 0 keeps the numbers unique even when threads are
 * created concurrently.
 */
package com.garnorex.groupon.api;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TransactionThreadFactory
        implements ThreadFactory {
    final TransactionManager manager;
    private final AtomicInteger threadCount;

    TransactionThreadFactory(final TransactionManager manager) {
        this.manager = manager;
        this.threadCount = new AtomicInteger();
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, "TransactionThread-" + this.threadCount.incrementAndGet());
    }
}
