package com.sap.cloud.mobile.onboarding.fingerprint;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_common.o4;

@Deprecated
public class FingerprintErrorActivity extends AbstractFingerprintActivity {
    protected Button resetButton;
    protected TextView headlineLabel;
    protected TextView detailLabel;

    @Override
    public void fingerprintContentView() {
        setContentView(2131558440);
    }

    /**
     * The error view is pointed back at this activity, and the args come from the launching
     * intent.
     */
    @Override
    public void setFingerprintPresenter() {
        FingerprintErrorView view = new FingerprintErrorView(this);
        view.activity = this;
        FingerprintErrorPresenter presenter = new FingerprintErrorPresenter(view);
        this.presenter = presenter;
        FingerprintErrorArgs args = new FingerprintErrorArgs(getIntent());
        presenter.args = args;
    }

    /**
     * Views are looked up after super.onCreate. The reset button uses listener action 1, and
     * updateViews runs after the listener is wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetButton = findViewById(2131362482);
        headlineLabel = findViewById(2131362480);
        detailLabel = findViewById(2131362478);
        resetButton.setOnClickListener(new FingerprintClickListener2(this, 1));

        o4.a(resetButton, getApplicationContext());
        FingerprintErrorPresenter presenter = (FingerprintErrorPresenter) this.presenter;
        presenter.updateViews(isNewFragment);

    }

}
