package com.sap.cloud.mobile.onboarding.fingerprint;

import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

import java.util.Objects;

/*
   The FingerprintRestartTask class is started on the FingerprintFragment with the action handler of the activity.
   Mode 0 serves the FingerprintActivity, mode 1 the FingerprintErrorActivity. When the task is done, cancel()
   moves the corresponding presenter on.
 */


public final class FingerprintRestartTask extends AbstractActionHandlerTask {

    /**
     * Mode 0 comes from FingerprintView.createRestartTask for the fallback flow; mode 1 comes from
     * FingerprintErrorPresenter.onResetClicked.
     */
    public FingerprintRestartTask(int mode, Fragment fragment) { super(fragment); this.mode = mode; }
    public final int mode;

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                // This throws NullPointerException when no action handler was assigned.
                Objects.requireNonNull(handler);
                // any action handler is rejected here
                throw new ClassCastException();
            default:
                Objects.requireNonNull(handler);
                // any action handler is rejected here
                throw new ClassCastException();
        }
    }

    @Override
    public final void cancel() {
        switch (mode) {
            case 0: {
                FingerprintPresenter2 presenter = (FingerprintPresenter2) ((FingerprintActivity) fragment.getActivity()).presenter;
                int state = presenter.state;
                // State 400 is the fallback pressed during authentication, so authentication
                // restarts with a new crypto object and cancellation signal.
                if (state == 400) {
                    presenter.state = 0;
                    presenter.showProgress();
                    FingerprintView view = (FingerprintView) presenter.host;
                    view.activity.setCryptoObject();
                    view.activity.setCancellationSignal();
                    presenter.startAuthentication();
                }
                else if (state == 600) {
                    // State 600 is the fallback pressed from 500; it returns to 500 instead of
                    // restarting authentication.
                    presenter.state = 500;
                    presenter.showProgress();
                }
                return;
            }
            default: {
                FingerprintErrorPresenter presenter = (FingerprintErrorPresenter) ((FingerprintErrorActivity) fragment.getActivity()).presenter;
                // Only a reset started from state 2 returns to 0; any other state is left
                // unchanged.
                if (presenter.state == 2) {
                    presenter.state = 0;
                    presenter.showProgress();
                }
                return;
            }
        }
    }
}
