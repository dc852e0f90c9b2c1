/*
 * Screen offering to turn on fingerprint sign-in, with an enable button and a skip-for-now button.
 * The base onCreate calls setFingerprintPresenter, which builds an EnableFingerprintHost and an
 * EnableFingerprintPresenter that point back at this activity and fills labels from optional
 * intent extras. This class's onCreate then binds the buttons and asks the presenter to draw the
 * views. The activity is also the alert dialog's click listener. From state 0, the positive button
 * moves the presenter to state 40 and opens the security settings for a result, which the base
 * class routes to the presenter.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;

import androidx.appcompat.app.AlertDialog;

/**
 * Enable Fingerprint Activity
 */
@Deprecated
public class EnableFingerprintActivity extends AbstractFingerprintActivity implements DialogInterface.OnClickListener {

    @Override
    public void fingerprintContentView() {
        setContentView(R.layout.activity_enable_fingerprint_authentication);
    }
    
    /**
     * Request code for the security settings activity; the base onActivityResult passes it on to
     * the presenter.
     */
    static final int SETTINGS = 201;
    private static final String TAG = "EnableFingerprint";

    static final String ERROR_LABEL_STATE = "ErrorLabelState";
    static final String ERROR_LABEL_STRING = "ErrorLabelString";

    AlertDialog dialog;
    protected TextView headlineLabel;
    protected TextView detailLabel;
    protected Button enableButton;
    protected Button skipForNowButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already set the layout and the presenter, so the lookups and the
        // updateViews call below can rely on them.
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        enableButton = (Button) findViewById(R.id.enable_button);
        skipForNowButton = (Button) findViewById(R.id.skip_for_now_button);
        headlineLabel = (TextView) findViewById(R.id.enable_headline_label);

        detailLabel = (TextView) findViewById(R.id.enable_detail_label);

        // The dialog is created empty here; onClick recognizes its callbacks by comparing against
        // this instance.
        dialog = new AlertDialog.Builder(EnableFingerprintActivity.this).create();
        // 0: enable button, 1: skip for now button
        enableButton.setOnClickListener(new FingerprintClickListener(this, 0));
        skipForNowButton.setOnClickListener(new FingerprintClickListener(this, 1));

        o4.a(enableButton, getApplicationContext());
        o4.a(skipForNowButton, getApplicationContext());

        if (savedInstanceState != null) {
            Log.i(TAG, "restore InstanceState");

            // the saved error label values are read but not applied to the presenter
            savedInstanceState.getInt(ERROR_LABEL_STATE);
            savedInstanceState.getString(ERROR_LABEL_STRING);
        }
        // Tells the presenter whether this is a fresh start or a recreation that reused the
        // earlier fragment.
        presenter.updateViews(isNewFragment);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");

        // Clearing the listeners releases their references to this activity.
        enableButton.setOnClickListener(null);
        skipForNowButton.setOnClickListener(null);

        super.onDestroy();
    }

    @Override
    public void setFingerprintPresenter() {
        EnableFingerprintHost view = new EnableFingerprintHost(this);

        view.activity2 = this;
        EnableFingerprintPresenter newPresenter = new EnableFingerprintPresenter(view);

        EnableFingerprintLabels newLabels = new EnableFingerprintLabels();

        newPresenter.labels = newLabels;

        newPresenter.enableHost = view;
        presenter = newPresenter;

        // initialize from intent
        Intent intent = getIntent();

        EnableFingerprintLabels newLabels1 = new EnableFingerprintLabels();
        // Each label is set only when its extra is present; an absent extra leaves that field as
        // EnableFingerprintLabels initializes it.
        if(intent.hasExtra("enable_headline_label"))
            newLabels1.headlineLabel = intent.getStringExtra("enable_headline_label");
        if(intent.hasExtra("enable_detail_label"))
            newLabels1.detailLabel = intent.getStringExtra("enable_detail_label");
        if(intent.hasExtra("enable_button_title"))
            newLabels1.enableButtonTitle = intent.getStringExtra("enable_button_title");
        if(intent.hasExtra("enable_alert_title"))
            newLabels1.enableAlertTitle = intent.getStringExtra("enable_alert_title");
        if(intent.hasExtra("enable_alert_message"))
            newLabels1.enableAlertMessage = intent.getStringExtra("enable_alert_message");
        if(intent.hasExtra("enable_alert_cancel_button_text"))
            newLabels1.enableAlertCancelButtonText = intent.getStringExtra("enable_alert_cancel_button_text");
        if(intent.hasExtra("enable_alert_settings_button_text"))
            newLabels1.enableAlertSettingsButtonText = intent.getStringExtra("enable_alert_settings_button_text");
        if(intent.hasExtra("skip_for_now_button_title"))
            newLabels1.skipForNowButtonTitle = intent.getStringExtra("skip_for_now_button_title");

        // This second labels object replaces the one assigned above, so the presenter uses the
        // labels read from the intent.
        newPresenter.labels = newLabels1;
    }

    // AlertDialog Box
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Callbacks from any other dialog are ignored.
        if (dialogInterface == dialog) {
            switch (i) {
                // If the state is not 0, the positive button reaches break and does nothing
                // further.
                case DialogInterface.BUTTON_POSITIVE: {
                    // only from the initial state (0): open the security settings and move to state 40
                    if (((EnableFingerprintPresenter) presenter).state == 0) {
                        ((EnableFingerprintPresenter) presenter).state = 40;
                        EnableFingerprintActivity result = ((EnableFingerprintPresenter) presenter).enableHost.activity2;
                        result.startActivityForResult(result.generateIntent(), SETTINGS);
                        return;
                    }
                    break;
                }
                // The negative and neutral buttons, and any other value, only dismiss the dialog.
                default: {
                    ((EnableFingerprintPresenter) presenter).enableHost.activity2.dialog.dismiss();
                }
            }
        }
    }

    /**
     * Opens the system security settings screen.
     */
    public Intent generateIntent() {
        return new Intent("android.settings.SECURITY_SETTINGS");
    }
}
