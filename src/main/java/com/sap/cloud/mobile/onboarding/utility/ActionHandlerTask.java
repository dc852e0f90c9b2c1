package com.sap.cloud.mobile.onboarding.utility;

/**
 * An interface to indicate an ActionHandlerTask needs to run the execute() method on a worker thread
 */
public interface ActionHandlerTask {
    void cancel();
    /**
     * Runs on a worker thread and may end early when that thread is interrupted.
     */
    void execute() throws InterruptedException;
}
