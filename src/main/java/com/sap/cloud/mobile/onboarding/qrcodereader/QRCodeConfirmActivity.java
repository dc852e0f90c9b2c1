/*
 * Shows a confirmation screen for a scanned QR code and, once the user confirms, runs the
 * onboarding step through a retained ActionHandlerTaskFragment. onCreate builds
 * QRCodeConfirmSettings from the launching Intent, wires the views, a QRCodeConfirmPresenter and
 * the confirm button's listener, and restores the saved screen state. onStart then fills the texts
 * from the settings and either re-enables the button or, in IN_ONBOARDING, rebuilds the task and
 * hands it back to the fragment. The presenter's screen state is the switch shared by the click
 * listener, onBackPressed, onSaveInstanceState and QRCodeConfirmTask.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_common.n4;
import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandler;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that lets the user confirm a QR code that has been read before continuing, using an optional
 * specified ActionHandler instance.
 */
@Deprecated
public class QRCodeConfirmActivity extends AppCompatActivity {
    private final static String TAG = "QRCodeConfirmActivity";
    /**
     * This tag registers the headless task fragment, so onCreate finds the same instance again
     * after the activity is recreated.
     */
    private static final String TAG_TASK = "taskFragment";
    /**
     * This is the Bundle key under which the presenter's screen state survives recreation.
     */
    private static final String PRESENTER_STATE = "PresenterState";

    /**
     * This holds the raw detail extra, parsed as JSON only to find a "host" entry.
     */
    private String qrCodeConfirmDetail;
    JSONObject jsonObject;
    QRCodeConfirmSettings settings;

    /** @exclude */
    QRCodeConfirmPresenter presenter;
    /** @exclude */
    TextView headline;
    /** @exclude */
    TextView detail;
    /** @exclude */
    TextView destinationPath;
    /** @exclude */
    Button okButton;
    /** @exclude */
    ProgressBar progressBar;
    /** @exclude */
    WeakReference<ActionHandlerTaskFragment> actionHandlerTaskFragment;

    /**
     * Gets the ActionHandler instance to handle the further workflow after confirmation of the
     * barcode scan.
     *
     * @return the ActionHandler instance.
     */
    public ActionHandler getActionHandler() {
        // The handler name comes from the confirm settings, and the name held by the base settings
        // is the fallback when none was given.
        QRCodeConfirmSettings settings = presenter.getSettings();
        // Without an explicit handler name, fall back to the name kept by the base settings
        String handlerName = settings.actionHandler == null ? settings.a : settings.actionHandler;

        ActionHandler handler = (ActionHandler) n4.b(DefaultActionHandler.class, handlerName, "");
        // A null lookup becomes a plain DefaultActionHandler, so this method never returns null.
        if (handler == null) return new DefaultActionHandler();
        else return handler;
    }

    /**
     * Gets the localized version of the string given by its resource ID.
     *
     * @param resourceId the resource ID of the string resource.
     * @return the corresponding localized string.
     */
    public String getLocalizedString(int resourceId) {
        return getResources().getString(resourceId);
    }

    /**
     * @exclude
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.i(TAG, "onActivityResult");
        // Results from activities started during onboarding go to the task fragment that owns the
        // running task. If the weak reference has been cleared, the result is dropped.
        ActionHandlerTaskFragment taskFragment = actionHandlerTaskFragment.get();
        if (taskFragment != null) {
            taskFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @exclude
     */
    @Override
    public void onBackPressed() {
        // During onboarding, back interrupts the task and returns the screen to ENABLED without
        // leaving. Only a later back press, now in ENABLED, finishes the activity with
        // RESULT_CANCELED.
        if (presenter.getScreenState() == QRCodeConfirmPresenter.QRCodeConfirmScreenState.IN_ONBOARDING) {
            // User press back during onboarding, cancel the task
            ActionHandlerTaskFragment taskFragment = presenter.getActivityHolder().getActivity().actionHandlerTaskFragment.get();
            if (taskFragment != null) taskFragment.interrupt();
            presenter.setScreenState(QRCodeConfirmPresenter.QRCodeConfirmScreenState.ENABLED);
            presenter.getActivityHolder().getActivity().okButton.setEnabled(true);
            presenter.getActivityHolder().getActivity().progressBar.setVisibility(View.GONE);

        } else if (presenter.getScreenState() == QRCodeConfirmPresenter.QRCodeConfirmScreenState.ENABLED) {
            Activity onboardingActivity = presenter.getActivityHolder().getActivity();
            onboardingActivity.setResult(Activity.RESULT_CANCELED);
            onboardingActivity.finish();
        }
    }

    /**
     * @exclude
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        // Find or create the retained task fragment used to host a background task
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is looked up by tag before a new one is created, so a recreated activity
        // reuses the fragment that may still hold a running task.
        ActionHandlerTaskFragment taskFragment = (ActionHandlerTaskFragment) fm.findFragmentByTag(TAG_TASK);
        if (taskFragment == null) {
            taskFragment = new ActionHandlerTaskFragment();
            fm.beginTransaction().add(taskFragment, TAG_TASK).commit();
        }
        // Only a weak reference is kept. Each reader in this code checks get() for null before
        // using the fragment.
        actionHandlerTaskFragment = new WeakReference<>(taskFragment);

        qrCodeConfirmDetail = getIntent().getStringExtra("QRCodeConfirmScreenDetail");
        if (qrCodeConfirmDetail != null) {
            try {
                // If the detail parses as JSON with a non-null "host", the detail text is cleared
                // and the host becomes the destination path. For example, the detail {"host":"h"}
                // shows the default detail string with "h" beneath it.
                jsonObject = new JSONObject(qrCodeConfirmDetail);
                if (!jsonObject.isNull("host") ) {
                    settings = new QRCodeConfirmSettings(getIntent());
                    // Show the host as destination path instead of the raw JSON detail
                    settings.detail = null;
                    settings.destinationPath = jsonObject.getString("host");
                } else {
                    // JSON without a host keeps the settings exactly as read from the Intent, so
                    // the raw JSON is shown as the detail.
                    settings = new QRCodeConfirmSettings(getIntent());
                }
            } catch (JSONException exception) {
                // Plain-text detail is expected here: the exception is only logged, and the text
                // is shown unchanged.
                Log.i(TAG, "detail text not json format");
                settings = new QRCodeConfirmSettings(getIntent());
            }
        } else {
            settings = new QRCodeConfirmSettings(getIntent());
        }

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.qr_code_confirm_activity);

        QRCodeConfirmActivityHolder holder =  new QRCodeConfirmActivityHolder();
        holder.setActivity(this);
        // The holder points at this activity before the presenter is built, so every later
        // getActivity() call through the presenter reaches these views.
        presenter = new QRCodeConfirmPresenter(holder);
        headline = findViewById(R.id.qr_code_confirm_headline);
        detail = findViewById(R.id.qr_code_confirm_detail);
        destinationPath = findViewById(R.id.qr_code_confirm_destination_path);
        okButton = findViewById(R.id.qr_code_confirm_button);
        progressBar = findViewById(R.id.qr_code_confirm_progress);

        o4.a(okButton, getApplicationContext());

        if (savedInstanceState != null) {
            Log.i(TAG, "restore InstanceState");
            // A saved state replaces the presenter's default ENABLED. If it was IN_ONBOARDING, the
            // button is left as it is here, and onStart rebuilds and restores the task.
            presenter.setScreenState((QRCodeConfirmPresenter.QRCodeConfirmScreenState) savedInstanceState.getSerializable(PRESENTER_STATE));
            if (presenter.getScreenState() == QRCodeConfirmPresenter.QRCodeConfirmScreenState.ENABLED) {
                presenter.getActivityHolder().getActivity().okButton.setEnabled(true);
                presenter.getActivityHolder().getActivity().progressBar.setVisibility(View.GONE);
            }
        }

        // The listener is attached after any state restore, so its first tap sees the restored
        // state.
        okButton.setOnClickListener(new ConfirmClickListener(this));

        /* Lock activity portrait */
        if (getResources().getBoolean(R.bool.com_sap_cloud_mobile_onboarding_ProhibitPortraitModeOnPhones)) {
            // When this boolean resource is true, the screen is locked to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The settings are stored on the presenter last, and onStart, which runs after onCreate,
        // reads them from there.
        presenter.setSettings(settings);
        Log.i(TAG, "onCreate - DONE");
    }

    /**
     * @exclude
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Clearing the listener drops its reference to this activity before the activity is
        // destroyed.
        this.okButton.setOnClickListener(null);
        super.onDestroy();
    }
    /**
     * @exclude
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
        // Only the screen state is saved, because the settings and views are rebuilt from the
        // Intent and the layout in onCreate.
        outState.putSerializable(PRESENTER_STATE, presenter.getScreenState());
        super.onSaveInstanceState(outState);
    }
    /**
     * @exclude
     */
    @Override
    public void onStart() {
        super.onStart();

        // Each text uses the Intent value when one was given and a localized default otherwise.
        String title = presenter.getSettings().headline == null ? presenter.getActivityHolder().getActivity().getLocalizedString(R.string.qrcodeconfirm_activity_headline) : presenter.getSettings().headline;
        presenter.getActivityHolder().getActivity().headline.setText(title);

        String confirmDetail = presenter.getSettings().detail == null ? presenter.getActivityHolder().getActivity().getLocalizedString(R.string.qrcodeconfirm_activity_detail) : presenter.getSettings().detail;
        presenter.getActivityHolder().getActivity().detail.setText(confirmDetail);

        String buttonTitle = presenter.getSettings().continueButtonTitle == null ? presenter.getActivityHolder().getActivity().getLocalizedString(R.string.qrcodeconfirm_activity_okButton_label) : presenter.getSettings().continueButtonTitle;
        presenter.getActivityHolder().getActivity().okButton.setText(buttonTitle);

        // A missing destination path shows as an empty string rather than a default text.
        String confirmDestinationPath = presenter.getSettings().destinationPath == null ? "" : presenter.getSettings().destinationPath;
        presenter.getActivityHolder().getActivity().destinationPath.setText(confirmDestinationPath);

        // Button and progress bar are reset here on every start, since onCreate only adjusts them
        // for a restored ENABLED state.
        if (presenter.getScreenState() == QRCodeConfirmPresenter.QRCodeConfirmScreenState.ENABLED) {
            presenter.getActivityHolder().getActivity().okButton.setEnabled(true);
            presenter.getActivityHolder().getActivity().progressBar.setVisibility(View.GONE);
        } else if (presenter.getScreenState() == QRCodeConfirmPresenter.QRCodeConfirmScreenState.IN_ONBOARDING) {
            presenter.getActivityHolder().getActivity().okButton.setEnabled(false);
            presenter.getActivityHolder().getActivity().progressBar.setVisibility(View.VISIBLE);
            // In IN_ONBOARDING, for example after rotation, a new QRCodeConfirmTask with a freshly
            // resolved handler is given to restoreTask on the fragment it was built with.
            QRCodeConfirmActivity activity1 = presenter.getActivityHolder().getActivity();
            AbstractActionHandlerTask task = null;
            ActionHandlerTaskFragment taskFragment = activity1.actionHandlerTaskFragment.get();
            if (taskFragment != null) {
                task = new QRCodeConfirmTask(taskFragment);
                task.handler = activity1.getActionHandler();
            }
            ((ActionHandlerTaskFragment) task.fragment).restoreTask(task);
        } else {
            // Only a null state reaches this branch, because the enum has just ENABLED and
            // IN_ONBOARDING. The screen stays busy: button disabled, progress shown.
            presenter.getActivityHolder().getActivity().okButton.setEnabled(false);
            presenter.getActivityHolder().getActivity().progressBar.setVisibility(View.VISIBLE);
        }

    }
}
