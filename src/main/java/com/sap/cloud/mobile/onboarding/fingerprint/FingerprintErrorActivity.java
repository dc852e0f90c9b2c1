/*
 * Shows the fingerprint error screen. setFingerprintPresenter builds a FingerprintErrorPresenter
 * over a FingerprintErrorView and gives it FingerprintErrorArgs read from the launching intent.
 * onCreate then binds the reset button and both labels before asking the presenter to update the
 * views.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_common.o4;
import com.sap.cloud.mobile.onboarding.R;

@Deprecated
public class FingerprintErrorActivity extends AbstractFingerprintActivity {
    protected Button resetButton;
    protected TextView headlineLabel;
    protected TextView detailLabel;

    @Override
    public void fingerprintContentView() {
        setContentView(R.layout.activity_fingerprint_error);
    }

    @Override
    public void setFingerprintPresenter() {
        FingerprintErrorView view = new FingerprintErrorView(this);
        view.activity = this;
        FingerprintErrorPresenter presenter = new FingerprintErrorPresenter(view);
        this.presenter = presenter;
        FingerprintErrorArgs args = new FingerprintErrorArgs(getIntent());
        presenter.args = args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetButton = findViewById(R.id.fingerprint_error_reset_button);
        headlineLabel = findViewById(R.id.fingerprint_error_headline_label);
        detailLabel = findViewById(R.id.fingerprint_error_detail_label);
        // The reset button uses action code 1, whereas FingerprintActivity passes 0 for its
        // fallback button.
        resetButton.setOnClickListener(new FingerprintClickListener2(this, 1));

        o4.a(resetButton, getApplicationContext());
        FingerprintErrorPresenter presenter = (FingerprintErrorPresenter) this.presenter;
        // This runs only after all three views are bound, so any writes from the presenter land on
        // real widgets.
        presenter.updateViews(isNewFragment);

    }

}
