/*
 * Wraps the launch screen's standard action (kind 0) and demo action (any other kind) as tasks for
 * the action handler task fragment. The fragment is passed to the superclass constructor, and
 * whoever creates the task assigns handler afterwards. Its cancel returns the hosting activity's
 * presenter to ENABLED and re-enables the controls, the same way for both kinds.
 */
package com.sap.cloud.mobile.onboarding.launchscreen;

import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.onboarding.launchscreen.LaunchScreenPresenter.WelcomeScreenState;
import com.sap.cloud.mobile.onboarding.qrcodereader.DefaultActionHandler;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

/**
 * Action task of the launch screen; kind 0 is the primary (standard) action, any other kind the demo.
 */
public final class LaunchScreenActionTask extends AbstractActionHandlerTask {
    /**
     * Set to 0 by onPrimaryAction or a restored IN_STANDARD state, and to 1 by the demo button or
     * a restored IN_DEMO state.
     */
    public final int kind;

    public LaunchScreenActionTask(int kind, Fragment fragment) {
        super(fragment);
        this.kind = kind;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                DefaultActionHandler ah = (DefaultActionHandler) this.handler;
                ah.getClass();
                break;
            }
            default: {
                DefaultActionHandler ah = (DefaultActionHandler) this.handler;
                ah.getClass();
                break;
            }
        }
    }

    @Override
    public final void cancel() {
        switch (kind) {
            case 0: {
                {
                    // The fragment's host activity is cast to LaunchScreenActivity, so the task
                    // must be started from that activity's own task fragment.
                    LaunchScreenActivity activityVar = (LaunchScreenActivity) this.fragment.getActivity();
                    LaunchScreenPresenter presenter = activityVar.presenter;
                    WelcomeScreenState state = presenter.state;
                    
                    // Only the two task states are reset. IN_ACTIVATION belongs to the activation
                    // screen round trip and stays as it is, and ENABLED needs no change. For
                    // example, cancelling in IN_DEMO gives ENABLED, an enabled primary button, a
                    // demo button enabled per demoEnabled and a hidden progress bar.
                    if (state == WelcomeScreenState.IN_STANDARD || state == WelcomeScreenState.IN_DEMO) {
                        presenter.state = WelcomeScreenState.ENABLED;
                        presenter.enableControls();
                    }
                }
                break;
            }
            default: {
                {
                    LaunchScreenActivity activityVar = (LaunchScreenActivity) this.fragment.getActivity();
                    LaunchScreenPresenter presenter = activityVar.presenter;
                    WelcomeScreenState state = presenter.state;
                    
                    if (state == WelcomeScreenState.IN_STANDARD || state == WelcomeScreenState.IN_DEMO) {
                        presenter.state = WelcomeScreenState.ENABLED;
                        presenter.enableControls();
                    }
                }
                break;
            }
        }
    }
}
