/*
 * Authenticates with FingerprintManager or BiometricPrompt, keeping the screen state in a
 * FingerprintPresenter2 and the cipher in a FingerprintFragment reached through a weak reference.
 * setFingerprintPresenter turns intent extras into FingerprintArgs. onCreate binds views and wires
 * a FingerprintAuthCallback into a BiometricPrompt. onResume reads the presenter state to choose
 * between starting authentication, running a FingerprintCheckTask to prepare the cipher, and
 * switching to enabling fingerprints. onPause cancels running authentication, and
 * onSaveInstanceState carries the error label across recreation.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

import java.util.concurrent.Executor;

/**
 * Activity that authenticates the user with the fingerprint sensor or the biometric prompt.
 */
@Deprecated
public class FingerprintActivity extends AbstractFingerprintActivity {

    static final int FINGERPRINT_ENABLE = 0xca;
    static int AUTH_ERR = 0xcc;
    /**
     * Read by buildPromptInfo for every prompt and starts as true.
     */
    boolean isConfirmationRequired = true;

    TextView headlineLabel;
    TextView detailLabel;
    ImageView fingerprintImage;
    TextView fallbackButton;
    TextView errorLabel;
    ImageView errorSignImage;

    /**
     * Keys shared by onSaveInstanceState and the restore step in onCreate.
     */
    static final String ERROR_LABEL_STATE = "ErrorLabelState";
    static final String ERROR_LABEL_STRING = "ErrorLabelString";

    /**
     * cryptoObject serves the FingerprintManager path and bpCryptoObject the BiometricPrompt path;
     * setCryptoObject fills both from the same cipher.
     */
    FingerprintManager.CryptoObject cryptoObject;
    /**
     * onResume makes a new signal whenever none exists or the last one was cancelled, and onPause
     * cancels it.
     */
    CancellationSignal cancellationSignal;
    String biometricPromptSubtitle;
    String biometricPromptDescription;
    BiometricPrompt.PromptInfo promptInfo;
    FingerprintAuthCallback biometricHandler;

    BiometricPrompt.CryptoObject bpCryptoObject;
    BiometricPrompt biometricPrompt;


    Toast toast;

    private static final String TAG = "Fingerprint activity";

    @Override
    public void fingerprintContentView() {
        setContentView(R.layout.activity_fingerprint);
    }

    @Override
    public void setFingerprintPresenter() {
        FingerprintView view = new FingerprintView(this);
        FingerprintPresenter2 presenter = new FingerprintPresenter2(view);
        // A restored instance overwrites this starting authMode in onCreate.
        presenter.authMode = 4;
        this.presenter = presenter;
        Intent intent = getIntent();
        FingerprintArgs args = new FingerprintArgs(intent);
        // These defaults are fallback off and confirmation on. Each extra below replaces its field
        // only when present: an intent carrying only fallback_button_enabled=true yields
        // fallbackAllowed true and confirmationRequired true.
        args.fallbackAllowed = false;
        args.confirmationRequired = true;
        if (intent.hasExtra("fingerprint_headline_label")) {
            args.headlineText = intent.getStringExtra("fingerprint_headline_label");
        }
        if (intent.hasExtra("fingerprint_detail_label")) {
            args.detailText = intent.getStringExtra("fingerprint_detail_label");
        }
        if (intent.hasExtra("fallback_button_title")) {
            args.fallbackText = intent.getStringExtra("fallback_button_title");
        }
        if (intent.hasExtra("fallback_button_enabled")) {
            args.fallbackAllowed = intent.getBooleanExtra("fallback_button_enabled", false);
        }
        if (intent.hasExtra("biometric_subtitle_label")) {
            args.subtitleText = intent.getStringExtra("biometric_subtitle_label");
        }
        if (intent.hasExtra("biometric_desc_label")) {
            args.descriptionText = intent.getStringExtra("biometric_desc_label");
        }
        if (intent.hasExtra("biometric_prompt_confirm_required")) {
            args.confirmationRequired = intent.getBooleanExtra("biometric_prompt_confirm_required", true);
        }


        // authenticate() later reads fallbackAllowed back from these args through getRoute.
        presenter.promptArgs = args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // presenter is used below but never assigned in this method, so it must already exist once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);

        headlineLabel = findViewById(R.id.fingerprint_headline_label);
        detailLabel = findViewById(R.id.fingerprint_detail_label);
        fallbackButton = findViewById(R.id.fingerprint_fallback_button);
        errorLabel = findViewById(R.id.fingerprint_error_label);
        errorSignImage = findViewById(R.id.fingerprint_error_sign_image);
        fingerprintImage = findViewById(R.id.fingerprint_image);
        // On recreation, the saved error-label visibility goes into authMode and the saved text
        // into errorMessage, replacing the 4 set earlier. A label that was visible restores
        // authMode as View.VISIBLE, which is 0.
        if (savedInstanceState != null) {
            Log.i(TAG, "restore InstanceState");
            ((FingerprintPresenter2) presenter).authMode = savedInstanceState.getInt(ERROR_LABEL_STATE);
            ((FingerprintPresenter2) presenter).errorMessage = savedInstanceState.getString(ERROR_LABEL_STRING);
        }
        // This fallback button uses action code 0, while FingerprintErrorActivity passes 1 for its
        // reset button.
        fallbackButton.setOnClickListener(new FingerprintClickListener2(this, 0));
        o4.a(fallbackButton, getApplicationContext());
        presenter.updateViews(isNewFragment);
        Executor executor = ContextCompat.getMainExecutor(this);
        // The callback is given the presenter before the prompt is built, so every result reaches
        // that presenter; the main executor delivers the callbacks on the UI thread.
        biometricHandler = new FingerprintAuthCallback();
        biometricHandler.presenter = (FingerprintPresenter2) presenter;
        biometricPrompt = new BiometricPrompt(this, executor, biometricHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener drops the button's reference to this activity.
        fallbackButton.setOnClickListener(null);
        // cancelAuthentication dereferences biometricPrompt, hence this null check.
        if (biometricPrompt != null) {
            cancelAuthentication();
        }
    }

    @Override
    public void onPause() {
        final FingerprintActivity activity = ((FingerprintView) ((FingerprintPresenter2) presenter).host).activity;
        // Cancelling the signal stops FingerprintManager authentication; onResume then sees
        // isCanceled() and creates a new signal.
        if (activity.cancellationSignal != null) {
            activity.cancellationSignal.cancel();
        }
        if (activity.biometricPrompt != null) {
            activity.cancelAuthentication();
        }
        // An IllegalArgumentException from super.onPause is logged and swallowed so the pause
        // still completes.
        try {
            super.onPause();
        } catch (IllegalArgumentException ile) {
            Log.e(TAG, "onPause: " + ile.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerprintPresenter2 presenter2 = (FingerprintPresenter2) presenter;
        FingerprintFragment fragment = fingerprintFragmentWeakReference.get();
        // States 300, 400 and 500 leave running work alone. State 600 restarts the fragment's
        // restored task only when progressVisible is set. Every other state falls through to the
        // checks below.
        switch (presenter2.state) {
            case 300:
            case 400:
            case 500:
                return;
            case 600:
                if (presenter2.progressVisible) {
                    fragment.restartRestoredTask();
                }
                return;
            default:
                break;
        }
        // An enrolled fingerprint or a usable biometric is enough, but the device must also be
        // secure.
        if ((presenter2.hasEnrolledFingerprint() || presenter2.canUseBiometric()) && presenter2.isDeviceSecure()) {
            FingerprintActivity activity = ((FingerprintView) presenter2.host).activity;
            // A live signal means authentication is already running, so nothing restarts; after
            // onPause cancels it, a new one is made.
            if (activity.cancellationSignal == null || activity.cancellationSignal.isCanceled()) {
                activity.setCancellationSignal();
                // Only state 0 starts work. On a first resume with no cipher, the state moves to
                // 300 and a check task starts; a later resume in state 300 returns at the switch
                // above, so the task never runs twice.
                if (presenter2.state == 0) {
                    AbstractActionHandlerTask task = null;
                    FingerprintFragment fingerprintFragment = fingerprintFragmentWeakReference.get();
                    // With a cipher already in the fragment, crypto objects are rebuilt and
                    // authentication starts at once.
                    if ((fingerprintFragment != null ? fingerprintFragment.getCipher() : null) != null) {
                        activity.setCryptoObject();
                        presenter2.startAuthentication();
                    } else {
                        // no cipher yet: run the task that prepares it
                        presenter2.state = 300;
                        presenter2.disableButton();
                        // If the fragment has been collected, no task is built and nothing starts,
                        // while the state stays 300.
                        task = fingerprintFragment != null ? new FingerprintCheckTask(0, fingerprintFragment) : null;
                        if (task != null) {
                            task.handler = activity.getActionHandler();
                        }
                        FingerprintFragment fg2 = fingerprintFragmentWeakReference.get();
                        if (fg2 != null) {
                            fg2.start(task);
                        }
                    }
                }
            }
        } else {
            // Without usable hardware or a secure device, a pending check in state 300 or 2 is
            // interrupted. Otherwise, any state except 400 hands over to enabling fingerprints.
            int state = presenter2.state;
            if (state == 300 || state == 2) {
                FingerprintFragment fg2 = fingerprintFragmentWeakReference.get();
                if (fg2 != null) {
                    fg2.interrupt();
                }
            } else if (state != 400) {
                presenter2.startEnableFingerprint();
            }
        }
    }

    public int checkFingerprintPermission() {
        // Returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.USE_FINGERPRINT");
    }

    public void setCryptoObject() {
        FingerprintFragment fragment = fingerprintFragmentWeakReference.get();
        // If the fragment is gone, both crypto objects keep their previous values.
        if (fragment != null) {
            cryptoObject = new FingerprintManager.CryptoObject(fragment.getCipher());
            bpCryptoObject = new BiometricPrompt.CryptoObject(fragment.getCipher());
        }
    }

    public void setCancellationSignal() {
        cancellationSignal = new CancellationSignal();
    }

    public void authenticate(FingerprintManager.AuthenticationCallback callback) {
        if (fingerprintManager != null) {
            // Only this FingerprintManager path makes the views visible, and nothing happens when
            // the manager is null.
            makeActivityViewsVisible();
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, callback,
                    null);
        }
    }

    public void authenticate() {
        if (biometricPrompt != null) {
            // The PromptInfo is rebuilt on every call so that the current headline and fallback
            // setting apply. bpCryptoObject must already be set by setCryptoObject, because its
            // cipher is read here.
            promptInfo = buildPromptInfo(((FingerprintArgs) presenter.getRoute()).fallbackAllowed);
            if (bpCryptoObject.getCipher() != null) {
                biometricPrompt.authenticate(promptInfo, bpCryptoObject);
            } else {
                biometricPrompt.authenticate(promptInfo);
            }
        }
    }

    private BiometricPrompt.PromptInfo buildPromptInfo(boolean fallbackAllowed) {
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();

        builder.setTitle(headlineLabel.getText());
        String subtitlestring = biometricPromptSubtitle != null ? biometricPromptSubtitle : "";
        builder.setSubtitle(subtitlestring);

        // A null subtitle becomes an empty string, and a null description falls back to the
        // packaged prompt description.
        String descriptionstring = biometricPromptDescription != null ? biometricPromptDescription : getString(R.string.fingerprint_prompt_description);
        builder.setDescription(descriptionstring);

        builder.setConfirmationRequired(isConfirmationRequired);
        // FingerprintAuthCallback turns error 13 into a fallback click only under this same
        // fallbackAllowed condition.
        if (fallbackAllowed) {
            builder.setNegativeButtonText(getString(R.string.fingerprint_prompt_use_passcode));
        } else {
            builder.setNegativeButtonText(getString(R.string.fingerprint_prompt_cancel));
        }
        return builder.build();
    }

    public void cancelAuthentication() {
        int state = presenter.state;
        boolean cancellable = state == 400 || state == 600;
        // Whatever the SDK level, the prompt is cancelled only in state 400 or 600.
        if ((cancellable && Build.VERSION.SDK_INT > 28) || cancellable) {
            biometricPrompt.cancelAuthentication();
        }
    }

    private void makeActivityViewsVisible() {
        headlineLabel.setVisibility(View.VISIBLE);
        detailLabel.setVisibility(View.VISIBLE);
        fingerprintImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
        // onCreate reads these back under the same keys into authMode and errorMessage.
        outState.putInt(ERROR_LABEL_STATE, errorLabel.getVisibility());
        outState.putString(ERROR_LABEL_STRING, errorLabel.getText().toString());
        super.onSaveInstanceState(outState);
    }


    public void log(String tag, int logCode, Exception exception) {
        // Maps an android.util.Log priority to the matching call under this class's TAG, using tag
        // as the message. Any other code, such as Log.ASSERT, logs nothing.
        switch (logCode) {
            case Log.DEBUG:
                Log.d(TAG, tag, exception);
                break;
            case Log.ERROR:
                Log.e(TAG, tag, exception);
                break;
            case Log.INFO:
                Log.i(TAG, tag, exception);
                break;
            case Log.VERBOSE:
                Log.v(TAG, tag, exception);
                break;
            case Log.WARN:
                Log.w(TAG, tag, exception);
                break;
            default:
                return;
        }
    }

    public Intent generateIntent(Class<?> acitivityClass) {
        return new Intent(this, acitivityClass);
    }


}
