/*
 * Gives FingerprintPresenter2 and its tasks typed access to FingerprintActivity's widgets. It also
 * builds the mode 0 FingerprintRestartTask bound to the activity's fragment and action handler,
 * and ends the activity with an error result.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/*
    Gives the presenter access to the various elements of the FingerprintActivity.
 */

public final class FingerprintView extends FingerprintHost {

    public FingerprintView(FingerprintActivity activity) { super(activity); this.activity = activity; }

    public final FingerprintActivity activity;

    @Override
    public final void setProgressVisible(boolean visible) {
        activity.progressBar.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    public final void setErrorLabelVisible(boolean visible) { activity.errorLabel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE); }

    public final void setErrorIconVisible(boolean visible) { activity.errorSignImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE); }

    public final FingerprintRestartTask createRestartTask() {
        AbstractFingerprintActivity activity = this.activity;
        // Returns null when the weakly held fragment has been collected.
        FingerprintFragment fragment = activity.fingerprintFragmentWeakReference.get();
        if (fragment != null) {
            FingerprintRestartTask task = new FingerprintRestartTask(0, fragment);
            // The activity's action handler goes with the task, for its execute() to use.
            task.handler = activity.getActionHandler();
            return task;
        }
        return null;
    }

    public final void finishWithError(FingerprintException exception) {
        // The exception message goes into the result intent under "encryption_exception" with
        // RESULT_CANCELED. The exception is then logged at error level before the activity
        // finishes.
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent().putExtra("encryption_exception", exception.getMessage()));
        activity.log(exception.getLocalizedMessage(), Log.ERROR, exception);
        activity.finish();
    }
}
