/*
 * Decides, each time onLocked runs, whether a timeout flagged by FlowTimeoutTask should bring up
 * FlowTimeoutLauncherActivity, and schedules the timeout again on resume. FlowTimeoutTask sets
 * timeoutPending when its timer fires. onLocked cancels any scheduled timer and consumes that
 * flag, and if a lock is needed it resets FlowContextRegistry and starts the launcher from the
 * current activity or from the application context. The enabled flag inherited from
 * TimeoutLockService gates both paths.
 */
package com.sap.cloud.mobile.flowv2.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sap.cloud.mobile.flowv2.core.FlowActivity;
import com.sap.cloud.mobile.flowv2.core.Flow;
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry;
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils;
import com.sap.cloud.mobile.foundation.mobileservices.TimeoutLockService;

import java.util.Timer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public final class FlowTimeoutLockService extends TimeoutLockService {
    public static final Logger LOG = LoggerFactory.getLogger(FlowTimeoutLockService.class);
    /**
     * Cancelled and set to null at the start of every onLocked call.
     */
    public Timer timer2;
    /**
     * Set by FlowTimeoutTask.run; onLocked reads it and then clears it.
     */
    public boolean timeoutPending;

    @Override
    public final void onLocked() {
        boolean showLock;
        Timer timer = this.timer2;
        if (timer != null) {
            timer.cancel();
            this.timer2 = null;
        }
        // When the service is disabled, any pending timeout is dropped, so no lock screen is
        // launched.
        if (!enabled) {
            this.timeoutPending = false;
        }
        if (this.timeoutPending) {
            // No foreground activity means the lock is shown. The launcher itself never
            // relaunches. A FlowActivity shows it only if there is no flow or the flow has not
            // started. Any other activity defers to the flow action handler.
            Activity activity = BrowserUtils.getActivityTracker().getCurrentActivity();
            if (activity == null) {
                showLock = true;
            } else if (activity instanceof FlowTimeoutLauncherActivity) {
                showLock = false;
            } else {
                if (activity instanceof FlowActivity) {
                    Flow flow = FlowContextRegistry.INSTANCE.getConfig().getFlow();
                    boolean notStarted = flow != null ? !flow.getStarted() : true;
                    showLock = notStarted;
                } else {
                    showLock = FlowContextRegistry.INSTANCE.getConfig().getFlowActionHandler().isSupported(activity);
                }
            }
            if (showLock) {
                FlowContextRegistry.INSTANCE.reset();
                Context context = getApplication();
                Intent intent = new Intent(context, FlowTimeoutLauncherActivity.class);
                Activity current = BrowserUtils.getActivityTracker().getCurrentActivity();
                if (current != null) {
                    current.startActivity(intent);
                } else {
                    // No foreground activity: start in a new task, clearing the top and reusing a single instance
                    intent.addFlags(872415232);
                    context.getApplicationContext().startActivity(intent);
                }
            }
            // Cleared whether or not the launcher started, so one timeout leads to at most one
            // launch.
            this.timeoutPending = false;
        }
    }

    @Override
    public final void onResume() {
        if (enabled) {
            FlowTimeoutLockServiceCoroutinesKt.launchScheduleLockTimeout(this);
            return;
        }
    }
}
