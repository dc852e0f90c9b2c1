package com.sap.cloud.mobile.onboarding.qrcodereader.google;

/**
 * Pseudo state to indicate what is being processed by the presenter.
 */
enum QRCodeReaderState {
	/**
	 * Saved in the activity's instance state and restored by name, so renaming a constant breaks
	 * restoring a saved state.
	 */
	CREATED,
	IN_BARCODE_BUILDER,
	BARCODE_CREATED,
	BARCODE_DETECTOR_NOT_OPERATIONAL,
	CAMERA_STARTED,
	CAMERA_PERMISSION_REQUIRED,
	NO_CAMERA_PERMISSION,
	PHOTO_LIBRARY_PERMISSION_REQUIRED,
	NO_PHOTO_LIBRARY_PERMISSION,
	IN_PHOTO_LIBRARY,
	IN_QR_CODE_VALIDATION,
	IN_CONFIRM,
	INVALID_QR_DIALOG
}
