/*
 * Routes clicks on the launch screen's two buttons to the shared presenter. Action 0 delegates to
 * onPrimaryAction, and any other action runs the demo flow inline. The demo flow moves the
 * presenter state from ENABLED to IN_DEMO and disables the controls. It then hands a kind-1
 * LaunchScreenActionTask, carrying the activity's action handler, to the task fragment that the
 * activity holds weakly.
 */
package com.sap.cloud.mobile.onboarding.launchscreen;

import android.view.View;

import com.sap.cloud.mobile.onboarding.launchscreen.LaunchScreenPresenter.WelcomeScreenState;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

/**
 * Dispatches the clicks of the primary button (action 0) and the demo button (any other action).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final com.sap.cloud.mobile.onboarding.launchscreen.LaunchScreenActivity activity;
    /**
     * 0 for the primary button; onCreate passes 1 for the demo button.
     */
    public final int action;

    public ButtonClickListener(final com.sap.cloud.mobile.onboarding.launchscreen.LaunchScreenActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The calls k and l bracket the dispatch, and l sits in finally so it runs even when the
        // presenter code throws.
        com.dynatrace.android.callback.a_2.k(view);
        try {
            switch (action) {
                case 0:
                    activity.presenter.onPrimaryAction();
                    break;
                default:
                    LaunchScreenPresenter presenter = activity.presenter;
                    {
                        WelcomeScreenState state = presenter.state;
                        LaunchScreenSettings settings = presenter.settings;
                        // A click in any state other than ENABLED, or with demo disabled, does
                        // nothing, so a second click while a task runs is ignored.
                        if (state == WelcomeScreenState.ENABLED) {
                            if (settings.demoEnabled) {
                                presenter.state = WelcomeScreenState.IN_DEMO;
                                presenter.disableControls();

                                ActivityHolder holder = presenter.activityHolder;
                                LaunchScreenActivity activity = holder.activity;
                                ActionHandlerTaskFragment stf = activity.actionHandlerTaskFragment.get();
                                // The weak reference may already be empty; then no task is built
                                // and start below is skipped.
                                LaunchScreenActionTask task = stf != null ? new LaunchScreenActionTask(1, stf) : null;
                                if (task != null) {
                                    task.handler = activity.getActionHandler();
                                }
                                stf = holder.activity.actionHandlerTaskFragment.get();
                                if (stf != null) {
                                    stf.start(task);
                                }
                            }
                        }
                    }
                    break;
            }
        } finally {
            com.dynatrace.android.callback.a_2.l();
        }
    }
}
