/*
 * Timer task that marks its service's timeout as pending, so that the next onLocked may launch the
 * lock screen, then calls launchCloseUserStore and logs.
 */
package com.sap.cloud.mobile.flowv2.services;

import java.util.TimerTask;


public final class FlowTimeoutTask extends TimerTask {
    public final FlowTimeoutLockService service;

    public FlowTimeoutTask(FlowTimeoutLockService flowTimeoutLockService) {
        this.service = flowTimeoutLockService;
    }

    @Override
    public final void run() {
        this.service.timeoutPending = true;
        FlowTimeoutLockServiceCoroutinesKt.launchCloseUserStore();
        FlowTimeoutLockService.LOG.info("Timeout, need to unlock next time starting the app");
    }
}
