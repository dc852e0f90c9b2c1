/*
 * Builds the barcode detector through the host fragment and waits for it to become operational;
 * cancel then moves the presenter from IN_BARCODE_BUILDER to BARCODE_CREATED and starts the
 * camera. Set barcodeFormats and retryLimit before execute runs.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

public final class BarcodeDetectorTask extends AbstractActionHandlerTask {

	public BarcodeDetectorTask(final Fragment fragment) {
		super(fragment);
	}

	public int barcodeFormats;
	public int retryLimit;

	@Override
	public final void cancel() {

		final FragmentActivity activity = fragment.getActivity();

		if (activity != null) {
			final QRCodeReaderPresenter presenter = ((QRCodeReaderActivity) activity).presenter;

			// Other presenter states are left untouched.
			if (presenter.state == QRCodeReaderState.IN_BARCODE_BUILDER) {
				presenter.state = QRCodeReaderState.BARCODE_CREATED;
				presenter.startCamera();
			}
		}
	}

	@Override
	public final void execute() throws InterruptedException {

		final QRCodeReaderFragment qrCodeFragment = (QRCodeReaderFragment) fragment;

		qrCodeFragment.build(barcodeFormats);

		// wait until the detector is operational, checking once a second up to retryLimit times

		if (qrCodeFragment.getBarcodeDetector() != null) {
			// With retryLimit 3 this sleeps at most three seconds, and it stops early once
			// isOperational is true.
			for (int i = 0; !qrCodeFragment.getBarcodeDetector().isOperational() && i < retryLimit; i += 1) {
				Thread.sleep(1000);
			}
		}
	}
}
