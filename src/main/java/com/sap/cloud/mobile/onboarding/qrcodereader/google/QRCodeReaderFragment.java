/*
 * Holds the barcode detector builder and the detector it builds for the host activity, which looks
 * this fragment up by tag before making a new one. onCreate must run before build, since build
 * uses the builder made there. onPause releases the detector and onDestroy drops it.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

/**
 * Task to build a barcode detector for the Scanned result objects
 *
 */
public class QRCodeReaderFragment extends ActionHandlerTaskFragment {

	private static final String TAG = "QRCodeReaderFragment";

	private BarcodeDetector.Builder builder;
	private BarcodeDetector barcodeDetector;

	public void build(final int format) {
		builder.setBarcodeFormats(format);
		this.barcodeDetector = builder.build();
	}

	public BarcodeDetector getBarcodeDetector() {
		return barcodeDetector;
	}

	@Override
	public void onCreate(final Bundle state) {
		super.onCreate(state);
		Log.i(TAG, "onCreate");

		// The application context keeps the builder from holding the activity.
		builder = new BarcodeDetector.Builder(getActivity().getApplicationContext());
	}

	@Override
	public void onDestroy() {
		barcodeDetector = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {

		if (barcodeDetector != null) {
			barcodeDetector.release();
		}

		super.onPause();
	}
}
