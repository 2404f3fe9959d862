/*
 * Keeps the single Application object in a static field and builds the TransactionManager in
 * onCreate. Android runs that before any activity or service, so getInstance and
 * getTransactionManager are set by the time those call them.
 */
package com.garnorex.groupon;

import android.app.Application;

import com.garnorex.groupon.api.TransactionManager;

/**
 * The app's process-wide context; it makes the TransactionManager once, when the process starts.
 */
public class NtlTaxiApplicaiton extends Application {
    private static NtlTaxiApplicaiton instance;
    private TransactionManager transactionManager;

    public static NtlTaxiApplicaiton getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        transactionManager = TransactionManager.initialize(this);
    }

    public TransactionManager getTransactionManager() {
        return transactionManager;
    }
}
