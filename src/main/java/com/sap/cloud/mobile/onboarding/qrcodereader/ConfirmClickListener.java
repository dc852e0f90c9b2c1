/*
 * Handles a tap on the confirm button. Only when the presenter is ENABLED does it switch to
 * IN_ONBOARDING, disable the button, show the progress bar and pass a new QRCodeConfirmTask,
 * carrying the activity's action handler, to the retained task fragment. In any other state the
 * tap does nothing, so repeated taps while a task runs start no second task.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader;

import android.util.Log;
import android.view.View;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

/**
 * @exclude
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final QRCodeConfirmActivity activity;

    public ConfirmClickListener(final QRCodeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Dynatrace user action instrumentation
        com.dynatrace.android.callback.a_2.k(v);
        // The finally block makes sure the closing instrumentation call pairs with the one before
        // try, even if starting the task throws.
        try {
            Log.i("QRCodeConfirmActivity", "The barcode has been validated by the user");
            QRCodeConfirmPresenter presenter = this.activity.presenter;
            QRCodeConfirmPresenter.QRCodeConfirmScreenState currentScreenState = presenter.getScreenState();
            QRCodeConfirmActivityHolder activityHolder = presenter.getActivityHolder();

            if (currentScreenState == QRCodeConfirmPresenter.QRCodeConfirmScreenState.ENABLED) {
                // The state changes before anything else, so a second tap arriving now fails the
                // ENABLED check above. This state is also what onSaveInstanceState keeps across
                // recreation.
                presenter.setScreenState(QRCodeConfirmPresenter.QRCodeConfirmScreenState.IN_ONBOARDING);
                activityHolder.getActivity().okButton.setEnabled(false);
                activityHolder.getActivity().progressBar.setVisibility(View.VISIBLE);
                // Start the onboarding
                QRCodeConfirmActivity activity1 = activityHolder.getActivity();
                // If the weak reference to the fragment has already been cleared, no task is built
                // and task stays null.
                AbstractActionHandlerTask task = null;
                ActionHandlerTaskFragment taskFragment = activity1.actionHandlerTaskFragment.get();
                if (taskFragment != null) {
                    task = new QRCodeConfirmTask(taskFragment);
                    task.handler = activity1.getActionHandler();
                }
                ActionHandlerTaskFragment startFragment = activityHolder.getActivity().actionHandlerTaskFragment.get();
                if (startFragment != null) {
                    // The fragment is read from the weak reference again, so the task is started
                    // only while the fragment is still reachable.
                    startFragment.start(task);
                }
            }
        } finally {
            com.dynatrace.android.callback.a_2.l();
        }
    }
}
