/*
 * Base for action handler tasks: keeps the non-null fragment the task works for, a finished flag
 * and a handler that can be set later.
 */
package com.sap.cloud.mobile.onboarding.utility;

import androidx.fragment.app.Fragment;

import java.util.Objects;

/**
 * Common task implementation
 */

public abstract class AbstractActionHandlerTask implements ActionHandlerTask {
    final public Fragment fragment;
    public boolean finished = false;
    public ActionHandler handler;

    public AbstractActionHandlerTask(Fragment fragment) {
        // Throws NullPointerException here, so fragment is never null afterward.
        Objects.requireNonNull(fragment, "Invalid null fragment for ActionHandlerTask");
        this.fragment = fragment;
    }

}
