package com.sap.cloud.mobile.onboarding.utility;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.dynatrace.android.agent.ActionHandlerTaskWorker;

/**
 * The task retainable fragment definition
 */
public class ActionHandlerTaskFragment extends Fragment {

    /**
     * Shared with the worker thread; assign it through start or restoreTask so the change is made
     * under SYNC and waiters are woken.
     */
    public ActionHandlerTask task;
    /**
     * Lock for task and the flags below; each change to them is made while holding it and followed
     * by a notify so waiting threads re-check.
     */
    public final Object SYNC = new Object();
    public boolean ready = false, quiting = false, pending = false, cancelAfterTask = false;
    private static final String TAG = "TaskFragment";

    /**
     * Interrupt the task thread while a task is set.
     */
    public void interrupt() {
        Log.i(TAG, "interrupt");
        synchronized (SYNC) {
            if (task != null) {
                pending = false;
                thread.interrupt();
            }
        }
    }

    /**
     * Created with this fragment and started once in onCreate.
     */
    final Thread thread = new ActionHandlerTaskWorker(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        synchronized (SYNC) {
            // Wakes every thread waiting on SYNC so it sees ready set once the activity exists.
            ready = true;
            SYNC.notifyAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActionHandlerTask task = this.task;
        if (task != null) {
            // The handler never has a type that takes activity results, so the cast always fails
            ((AbstractActionHandlerTask) task).handler.getClass();
            throw new ClassCastException();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Retained so onCreate does not run again on a configuration change, because a Thread can
        // be started only once.
        setRetainInstance(true);
        thread.start();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        synchronized (SYNC) {
            ready = false;
            // quiting tells waiters to stop; the interrupt also breaks a wait or sleep already in
            // progress.
            quiting = true;
            thread.interrupt();
            SYNC.notify();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach");
        synchronized (SYNC) {
            // ready stays false until onActivityCreated runs for the next activity.
            ready = false;
            SYNC.notifyAll();
        }
        super.onDetach();
    }

    /**
     * Restart the pending or started action task
     */
    public void restartRestoredTask() {
        Log.i(TAG, "restartRestoredTask");
        synchronized (SYNC) {
            // The restored task will be cancelled after it runs and is no longer held as pending.
            cancelAfterTask = true;
            pending = false;
            SYNC.notify();
        }
    }

    /**
     * Restore an action task and mark it as pending
     * @param task the task to restore
     */
    public void restoreTask(ActionHandlerTask task) {
        Log.i(TAG, "restoreTask");
        synchronized (SYNC) {
            this.task = task;
            // Stays pending until restartRestoredTask or interrupt clears the flag.
            pending = true;
            SYNC.notify();
        }
    }

    /**
     * Start a new action task with the given handler task
     * @param task the task to start
     */
    public void start(ActionHandlerTask task) {
        Log.i(TAG, "start");
        synchronized (SYNC) {
            this.task = task;
            SYNC.notifyAll();
        }
    }

}
