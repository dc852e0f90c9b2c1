/*
 * Handles taps on the reader's photo library and close icons for the host activity's presenter.
 * The library path either starts an image chooser or asks for storage permission, and it moves the
 * presenter's state to match.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class QRCodeReaderClickListener implements View.OnClickListener {

	// 0 opens the photo library, any other value closes the reader
	public final int icon;
	public final QRCodeReaderActivity activity;

	public QRCodeReaderClickListener(final QRCodeReaderActivity activity,
							  final int icon) {
		this.icon = icon;
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {

		// Because the exit call is in finally, it pairs with every enter even if handling throws.
		Callback.onClick_ENTER(view);

		try {
			QRCodeReaderPresenter presenter = activity.presenter;

			switch (icon) {

				case 0:

					QRCodeCameraController controller = presenter.controller;

					if (controller.activity.checkExternalStoragePermission() == PackageManager.PERMISSION_GRANTED) {
						// previousState is saved so that the activity's onActivityResult can
						// restore it after a failed or cancelled pick.
						presenter.previousState = presenter.state;
						presenter.state = QRCodeReaderState.IN_PHOTO_LIBRARY;

						Intent intent = controller.activity.getChooserIntent();
						controller.activity.startActivityForResult(intent, QRCodeReaderActivity.REQ_PICK_IMAGE);
					} else if (presenter.state != QRCodeReaderState.PHOTO_LIBRARY_PERMISSION_REQUIRED
							   && presenter.state != QRCodeReaderState.CAMERA_PERMISSION_REQUIRED) {

						// This is skipped while a permission request is pending, and a granted
						// result opens the chooser only from this state.
						presenter.state = QRCodeReaderState.PHOTO_LIBRARY_PERMISSION_REQUIRED;
						controller.activity.requestExternalStoragePermission();
					}
					break;

				default:
					presenter.cancel();
					break;
			}
		} finally {
			Callback.onClick_EXIT();
		}
	}
}
