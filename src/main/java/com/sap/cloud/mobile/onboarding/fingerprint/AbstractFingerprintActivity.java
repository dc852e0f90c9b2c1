/*
 * Base for fingerprint screens. It gets the keyguard, fingerprint and biometric services, keeps a
 * FingerprintFragment added by tag, and uses a FingerprintPresenter supplied by the subclass. Back
 * presses and activity results go straight to the presenter. The presenter's int state is saved in
 * onSaveInstanceState and written back in onCreate when the activity is recreated.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_common.n4;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.ActionHandler;

import java.lang.ref.WeakReference;

@Deprecated
abstract class AbstractFingerprintActivity extends AppCompatActivity {

    // Class Fields

    protected boolean isNewFragment = false;
    private static final String TAG = "AbstractFingerprint";
    static final String PRESENTER_STATE = "FingerprintPresenterState";

    private static final String TAG_TASK = "FingerprintTask";

    // fields
    protected KeyguardManager keyguardManager;
    protected FingerprintManager fingerprintManager;
    protected BiometricManager biometricManager;

    protected ProgressBar progressBar;

    /**
     * Held weakly so this activity does not keep the fragment alive on its own; the fragment
     * manager holds it.
     */
    WeakReference<FingerprintFragment> fingerprintFragmentWeakReference;

    protected FingerprintPresenter presenter;

    public AbstractFingerprintActivity() {}

    public abstract void setFingerprintPresenter();

    public abstract void fingerprintContentView();

    public ActionHandler getActionHandler() {
        Log.i(TAG, "get action handler FingerprintActionHandler");
        if (presenter.getRoute().a != null) {
            return (ActionHandler) n4.b(
                  FingerprintListener.class,
                  presenter.getRoute().a,
                  "");
        }
        return (ActionHandler) n4.a(
              this,
              "action_handler",
              FingerprintListener.class);
    }

    public String getLocalizedString(int id) {
        return getResources().getString(id);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        // The order matters. The layout must exist before findViewById here and in subclass
        // onCreate methods, and the presenter must exist before saved state is written into it.
        fingerprintContentView();
        setFingerprintPresenter();
        
        // initial setups
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        biometricManager = BiometricManager.from(this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        if (savedInstanceState != null) {
            Log.i(TAG, "restore InstanceState");

            // Because this runs after setFingerprintPresenter, the saved int overwrites the
            // presenter's initial state.
            presenter.state = savedInstanceState.getInt(PRESENTER_STATE);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FingerprintFragment fragment = (FingerprintFragment) fragmentManager.findFragmentByTag(TAG_TASK);
        // On recreation the fragment manager returns the earlier fragment by its tag, so a second
        // one is not added.
        if (fragment == null) {
            // True only when no fragment survived; EnableFingerprintActivity passes this flag to
            // presenter.updateViews.
            isNewFragment = true;

            fragment = new FingerprintFragment();
            fragmentManager.beginTransaction().add(fragment, TAG_TASK).commit();
        }
        fingerprintFragmentWeakReference = new WeakReference<>(fragment);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
        outState.putInt(PRESENTER_STATE, presenter.state);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; the presenter decides what happens.
        presenter.toggleAuthentication();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

}
