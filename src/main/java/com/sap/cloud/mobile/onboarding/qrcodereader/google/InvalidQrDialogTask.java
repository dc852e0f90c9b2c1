/*
 * Handles the end of a QR code check through the presenter, camera controller and dialog owned by
 * the host QRCodeReaderActivity. When cancel runs after the task has finished, a stored barcode
 * goes on to confirmation and a missing one returns the reader to its previous state and preview.
 * When it runs before that, the reader enters INVALID_QR_DIALOG and shows the host's prebuilt
 * dialog.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.qrcodereader.QRCodeReaderSettings;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

public final class InvalidQrDialogTask extends AbstractActionHandlerTask {

	public InvalidQrDialogTask(final Fragment fragment) {
		super(fragment);
	}

	@Override
	public final void cancel() {

		final QRCodeReaderPresenter presenter;
		final QRCodeCameraController controller;

		final QRCodeReaderActivity hostActivity = (QRCodeReaderActivity) fragment.getActivity();
		// A detached fragment has no activity, so nothing happens.
		if (hostActivity == null) {
			return;
		}
		presenter = hostActivity.presenter;
		controller = presenter.controller;

		if (finished) {
			final Barcode barcode = presenter.barcode;

			if (barcode == null) {
				controller.clearTracker();
				presenter.state = presenter.previousState;
				presenter.showPreview();
				return;
			}

			presenter.confirmBarcode(barcode);
			// The barcode is cleared so that a later finished cancel takes the null branch.
			presenter.barcode = null;
			return;
		}

		presenter.barcode = null;
		presenter.state = QRCodeReaderState.INVALID_QR_DIALOG;

		final QRCodeReaderSettings settings = presenter.scanSettings;
		final QRCodeReaderActivity activity = controller.activity;

		// Each text uses the settings value when set and a localized resource string when it is
		// null.
		String title = settings.invalidTitle;

		if (title == null) {
			title = activity.getLocalizedString(R.string.invalidQRCodeTitle);
		}

		String message = settings.invalidMessage;
		if (message == null) {
			message = activity.getLocalizedString(R.string.invalidQRCodeMessage);
		}

		String button = settings.invalidOkButton;
		if (button == null) {
			button = activity.getLocalizedString(R.string.alertDialogLogoutOKButton);
		}

		activity.dialog.setTitle(title);

		// update the message of the already created dialog
		activity.dialog.setMessage(message);

		// The activity handles the neutral button, and only while the state is INVALID_QR_DIALOG
		// does it restore the previous state, or CREATED when there is none.
		activity.dialog.setButton(
			DialogInterface.BUTTON_NEUTRAL,
				button,
				activity
			);


		activity.dialog.show();
	}

	@Override
	public final void execute() {

		// the handler is not usable for validation: a present handler fails the cast, a missing one fails with null
		try {
			if (false) {
				throw (BarcodeValidationException) null;
			}
			if (handler != null) {
				throw new ClassCastException();
			}
		} catch (BarcodeValidationException e) { // NOSONAR - Empty block
			return;
		}
		throw null;
	}
}
