package com.sap.cloud.mobile.foundation.mobileservices;

import java.util.TimerTask;

public final class TimeoutLockTask extends TimerTask {

    public final TimeoutLockService service;

    public TimeoutLockTask(TimeoutLockService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        TimeoutLockService s = service;

        // Odd statuses resume the service, even ones lock it; the recorded statuses are cleared afterwards
        TimeoutLockService.Status last = (TimeoutLockService.Status) kotlin.collections.CollectionsKt.lastOrNull(s.statusStack);
        // When no status is found, neither callback runs, but the stack is still cleared.
        if (last != null) {
            // Depends on the declaration order of TimeoutLockService$Status, so reordering its
            // constants swaps resume and lock.
            if (last.ordinal() % 2 == 1) {
                s.onResume();
            } else {
                s.onLocked();
            }
        }
        s.statusStack.clear();
    }
}
