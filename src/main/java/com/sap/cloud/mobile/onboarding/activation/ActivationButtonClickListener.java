/*
 * Routes clicks from the activation screen's buttons to the presenter. Each button gets its own
 * listener, told apart by the index given at construction. Indices 0 and 1 hand off to the
 * presenter's discovery submit and discovery start. Index 2 and any other index open the QR code
 * reader here, each only when the screen is ENABLED and the onboarding type matches.
 */
package com.sap.cloud.mobile.onboarding.activation;

import android.view.View;

import com.sap.cloud.mobile.onboarding.utility.OnboardingType;

public final class ActivationButtonClickListener implements View.OnClickListener {
    public final int index;
    public final ActivationActivity activity;

    public ActivationButtonClickListener(ActivationActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This call is paired with the one in the finally block, so the closing call runs even
        // when a presenter call throws.
        com.dynatrace.android.callback.a_2.k(v);
        try {
            // Index 2 and the default branch run the same steps but accept different onboarding
            // types, so each button opens the reader only on its own screen variant.
            switch (index) {
                case 0: {
                    activity.presenter.submitDiscoveryTask();
                    break;
                }
                case 1: {
                    activity.presenter.startDiscoveryActivity();
                    break;
                }
                case 2: {
                    final ActivationPresenter presenter = activity.presenter;
                    if (presenter.screenState == ActivationPresenter$ActivationScreenState.ENABLED) {
                        if (presenter.params.type == OnboardingType.BARCODE_OR_DISCOVERY_SERVICE_ONBOARDING) {
                            // Moving to IN_QR_CODE before disabling controls means a second tap
                            // fails the ENABLED check until onActivityResult restores it.
                            presenter.screenState = ActivationPresenter$ActivationScreenState.IN_QR_CODE;
                            presenter.disableControls();
                            String qrReaderClass = presenter.params.qrReaderClass;
                            if (qrReaderClass == null) {
                                // A null reader class from the params falls back to this default;
                                // startQrCodeReader uses it as the component to launch.
                                qrReaderClass = "com.sap.cloud.mobile.onboarding.qrcodereader.google.QRCodeReaderActivity";
                            }
                            presenter.view.startQrCodeReader(qrReaderClass);
                        }
                    }
                    break;
                }
                default: {
                    final ActivationPresenter presenter = activity.presenter;
                    if (presenter.screenState == ActivationPresenter$ActivationScreenState.ENABLED) {
                        if (presenter.params.type == OnboardingType.BARCODE_ONBOARDING) {
                            presenter.screenState = ActivationPresenter$ActivationScreenState.IN_QR_CODE;
                            presenter.disableControls();
                            String qrReaderClass = presenter.params.qrReaderClass;
                            if (qrReaderClass == null) {
                                qrReaderClass = "com.sap.cloud.mobile.onboarding.qrcodereader.google.QRCodeReaderActivity";
                            }
                            presenter.view.startQrCodeReader(qrReaderClass);
                        }
                    }
                }
            }
        } finally {
            com.dynatrace.android.callback.a_2.l();
        }
    }
}
