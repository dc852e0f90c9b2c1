package com.dynatrace.android.agent;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

/**
 * Worker thread of an {@link ActionHandlerTaskFragment}: waits until a task is set and the fragment is
 * attached and not pending, runs the task's execute(), then hands its cancel() to the UI thread, with
 * finished set when execute() did not run to its end (interrupted or failed).
 */
public final class ActionHandlerTaskWorker extends Thread {
    private final ActionHandlerTaskFragment fragment;

    public ActionHandlerTaskWorker(ActionHandlerTaskFragment fragment) {
        super("ActionHandlerTask");
        this.fragment = fragment;
        setDaemon(true);
    }

    @Override
    public void run() {
        final Object sync = fragment.SYNC;
        while (true) {
            ActionHandlerTask task;
            synchronized (sync) {
                while (!fragment.quiting && (fragment.task == null || fragment.pending || !fragment.ready)) {
                    try {
                        sync.wait();
                    } catch (InterruptedException e) {
                        // re-check the flags
                    }
                }
                if (fragment.quiting) return;
                task = fragment.task;
            }
            boolean finished = true;
            try {
                task.execute();
                finished = false;
            } catch (InterruptedException e) {
                // the task was interrupted
            } catch (RuntimeException e) {
                // a failing task counts as interrupted, and the worker keeps serving the screen
                Log.e("ActionHandlerTask", "task failed", e);
            }
            FragmentActivity activity;
            synchronized (sync) {
                while (!fragment.quiting && !fragment.ready) {
                    try {
                        sync.wait();
                    } catch (InterruptedException e) {
                        // re-check the flags
                    }
                }
                if (fragment.quiting) return;
                if (fragment.task == task) fragment.task = null;
                fragment.cancelAfterTask = false;
                activity = fragment.getActivity();
            }
            if (task instanceof AbstractActionHandlerTask) ((AbstractActionHandlerTask) task).finished = finished;
            if (activity != null) activity.runOnUiThread(task::cancel);
        }
    }
}
