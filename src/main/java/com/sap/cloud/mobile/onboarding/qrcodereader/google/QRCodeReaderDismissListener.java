/*
 * On any dismissal of the host activity's dialog, clears the camera controller's tracker, sets the
 * presenter to CAMERA_STARTED and shows the preview again.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import android.content.DialogInterface;

public final class QRCodeReaderDismissListener implements DialogInterface.OnDismissListener {

	public final QRCodeReaderActivity activity;

	public QRCodeReaderDismissListener(final QRCodeReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {

		final QRCodeReaderPresenter presenter;
		final QRCodeCameraController controller;

		presenter = activity.presenter;
		controller = presenter.controller;

		controller.clearTracker();
		// CAMERA_STARTED is set whatever the state was before the dialog.
		presenter.state = QRCodeReaderState.CAMERA_STARTED;
		presenter.showPreview();
	}
}
