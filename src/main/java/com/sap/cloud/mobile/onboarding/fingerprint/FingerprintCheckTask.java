/*
 * Runs on the fingerprint fragment and, through cancel(), advances FingerprintPresenter2 once the
 * task ends. execute() and cancel() share the exception field: a caught FingerprintException is
 * stored there, and cancel() reads it to choose between moving the presenter on, calling
 * startEnableFingerprint, or finishing the activity with that error. cancel() reaches the
 * presenter through fragment.getActivity(), so the fragment must still be attached to a
 * FingerprintActivity when it runs.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

//  The FingerprintCheckTask class is started on the FingerprintFragment with the action handler of the activity.
//
//  Mode 0 completes the state 300 step of the FingerprintPresenter2, mode 1 the step after a successful fingerprint
//  authentication. When the task is done, cancel() moves the presenter on.


public final class FingerprintCheckTask extends AbstractActionHandlerTask {

    public FingerprintCheckTask(int mode, Fragment fragment) { super(fragment); this.mode = mode; }
    public final int mode;

    /**
     * Filled only by the catch blocks in execute(); null tells cancel() that no
     * FingerprintException occurred.
     */
    public FingerprintException exception;

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                try {
                    // unreachable; keeps the FingerprintException path of the task
                    if (false) {
                        throw (FingerprintException) null;
                    }
                    FingerprintFragment fingerprintFragment = (FingerprintFragment) fragment;
                    // any action handler is rejected here
                    if (handler != null) {
                        throw new ClassCastException();
                    }
                }
                catch (FingerprintException error) {
                    exception = error;
                    return;
                }
                throw new NullPointerException();
            default:
                try {
                    // unreachable; keeps the FingerprintException path of the task
                    if (false) {
                        throw (FingerprintException) null;
                    }
                    // any action handler is rejected here
                    if (handler != null) {
                        throw new ClassCastException();
                    }
                }
                catch (FingerprintException error) {
                    exception = error;
                    Log.i("FingerprintDoneTask", "Passcode checked");
                    return;
                }
                throw new NullPointerException();
        }
    }

    @Override
    public final void cancel() {
        switch (mode) {
            case 0:
                // With no error, mode 0 acts only while the presenter is still in state 300. In
                // any other state the presenter has already moved on, and the task does nothing.
                if (exception == null) {
                    FingerprintPresenter2 presenter = (FingerprintPresenter2) ((FingerprintActivity) fragment.getActivity()).presenter;
                    if (presenter.state == 300) {
                        // Java parses this as (no enrolled fingerprint and no biometric) or device
                        // not secure. For example, a device with biometric support but no secure
                        // lock screen gives true and takes the startEnableFingerprint path, while
                        // an enrolled fingerprint on a secure device gives false and goes on to
                        // authentication.
                        if (!presenter.hasEnrolledFingerprint() && !presenter.canUseBiometric() || !presenter.isDeviceSecure()) {
                            presenter.startEnableFingerprint();
                        }
                        else {
                            // State 0 has to be set first, because startAuthentication does
                            // nothing in any other state.
                            presenter.state = 0;
                            presenter.showProgress();
                            ((FingerprintView) presenter.host).activity.setCryptoObject();
                            presenter.startAuthentication();
                        }
                    }
                }
                else {
                    // Passcode check failed
                    FingerprintPresenter2 presenter = (FingerprintPresenter2) ((FingerprintActivity) fragment.getActivity()).presenter;
                    // The same capability test chooses between startEnableFingerprint and
                    // finishing with the stored error. Unlike the success branch, this branch does
                    // not check the presenter state.
                    FingerprintException error = exception;
                    if (!presenter.hasEnrolledFingerprint() && !presenter.canUseBiometric() || !presenter.isDeviceSecure()) {
                        presenter.startEnableFingerprint();
                    }
                    else {
                        ((FingerprintView) presenter.host).finishWithError(error);
                    }
                }
                return;

            default:
                if (exception == null) {
                    FingerprintPresenter2 presenter = (FingerprintPresenter2) ((FingerprintActivity) fragment.getActivity()).presenter;
                    // Read before the presenter is changed. When the task is already marked
                    // finished, finishWithResult(false) is skipped, so the result is not set
                    // twice.
                    boolean finished = this.finished;
                    // Mode 1 acts only while the presenter is still in state 2, the state
                    // onAuthenticated set before it started this task.
                    if (presenter.state == 2) {
                        if (!presenter.hasEnrolledFingerprint() && !presenter.canUseBiometric() || !presenter.isDeviceSecure()) {
                            presenter.startEnableFingerprint();
                        }
                        else {
                            presenter.state = 0;
                            presenter.showProgress();
                            if (!finished) presenter.host.finishWithResult(false);
                        }
                    }
                }
                else {
                    // Passcode check failed
                    FingerprintPresenter2 presenter = (FingerprintPresenter2) ((FingerprintActivity) fragment.getActivity()).presenter;
                    FingerprintException error = exception;
                    // A stored error in mode 1 is also ignored unless the presenter is still in
                    // state 2.
                    if (presenter.state == 2) {
                        if (!presenter.hasEnrolledFingerprint() && !presenter.canUseBiometric() || !presenter.isDeviceSecure()) {
                            presenter.startEnableFingerprint();
                        }
                        else {
                            ((FingerprintView) presenter.host).finishWithError(error);
                        }
                    }
                }
                return;
        }
    }
}
