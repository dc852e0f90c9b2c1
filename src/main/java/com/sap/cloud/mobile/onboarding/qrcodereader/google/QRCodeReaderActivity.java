package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import vision.CameraBuilder;
import vision.CameraSource;
import vision.FrameBuilder;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_common.n4;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.qrcodereader.QRCodeReaderSettings;
import com.sap.cloud.mobile.onboarding.utility.ActionHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * QR Code reader activity for the Onboarding module
 */
public class QRCodeReaderActivity extends AppCompatActivity implements DialogInterface.OnClickListener, SurfaceHolder.Callback {

	/**
	 * Permission request code for using the camera.
	 *
	 * <p>The client can implement {@link #onRequestPermissionsResult(int, String[], int[]) onRequestPermissionsResult}
	 * to check the permission request has been granted.
	 *
	 * @see #checkCameraPermission()
	 * @see #requestCameraPermission()
	 */
	public static final int REQ_CAMERA = 100;

	/**
	 * Permission request code for using the SD card.
	 *
	 * <p>The client can implement {@link #onRequestPermissionsResult(int, String[], int[]) onRequestPermissionsResult}
	 * to check the permission request has been granted.
	 *
	 * @see #checkExternalStoragePermission()
	 * @see #requestExternalStoragePermission()
	 */
	public static final int REQ_PICK_IMAGE = 101;

	/**
	 * Intent request code for returning to the Confirm activity
	 *
	 * @see #onActivityResult(int, int, Intent)
	 */
	public static final int REQ_CONFIRM_ACTIVITY = 125;

	private static final String TAG = "QRCodeReaderActivity";
	/**
	 * Tag under which the reader fragment is registered, so a recreated activity finds the
	 * existing fragment instead of adding a second one.
	 */
	private static final String TAG_TASK = "QRCodeReadingFragment";
	/**
	 * Bundle key for the presenter state saved in onSaveInstanceState and read back in onCreate.
	 */
	private static final String PRESENTER_STATE = "QRCodeReaderState";

	public static final String BARCODE_OBJECT = "Barcode";

	/**
	 * Held weakly; callers get null from it once the fragment is gone.
	 */
	WeakReference<QRCodeReaderFragment> qrCodeReaderFragment;

	/*
	 * Activity specific resources
	 */

	QRCodeReaderPresenter presenter;
	SurfaceView preview;
	ImageView photoLibrary;
	ImageView closeReader;
	ProgressBar progressBar;
	Toast lowStorageMsg;
	Toast barcodeDetectorIsNotOperationalMsg;
	Toast scanningStartedMsg;
	androidx.appcompat.app.AlertDialog dialog;

	/*
	 * Camera (barcode scanner) specific resources
	 */

	FrameBuilder frameBuilder;
	MultiProcessor.Builder<Barcode> processorBuilder;
	QRCodeTrackerFactory qrCodeTrackerFactory;
	CameraBuilder cameraBuilder;
	CameraSource cameraSource;

	public int checkCameraPermission() {

		return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
	}

	/**
	 * Always reports granted, so a photo library click goes straight to the chooser and never
	 * requests the storage permission.
	 */
	public int checkExternalStoragePermission() {

		return PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Leaves cameraBuilder unchanged when the fragment is gone. The detector passed in is null
	 * until the fragment's build has run.
	 */
	public void createCameraBuilder() {
		QRCodeReaderFragment fragment = qrCodeReaderFragment.get();
		if (fragment != null) {
			cameraBuilder = new CameraBuilder(this, fragment.getBarcodeDetector());
		}
	}

	@Override
	public void onActivityResult(int request, int result, final Intent data) {
		Log.i(TAG, "onActivityResult");

		// process presentation logic for continuing (OK) and cancellation (NOT OK)
		// also process image detection logic for decoding barcode from an Uri (selected from photo library)

		switch (request) {

			// The chooser returned. A failed decode or a cancelled pick restores the state from
			// before the library opened, but only while still IN_PHOTO_LIBRARY, so a state set in
			// the meantime is kept.
			case REQ_PICK_IMAGE:

				if (result == RESULT_OK) {

					Log.d(TAG, "onActivityResult - OK");

					try {
						presenter.decodeFromIntent(data);
					} catch (IOException e) {
						// presentation logic but may trigger concurrency issue if QR Code validation still running
						if (presenter.state == QRCodeReaderState.IN_PHOTO_LIBRARY) {
							presenter.state = presenter.previousState;
						}
					}

				} else {
					// presentation logic but may trigger concurrency issue if QR Code validation still running
					if (presenter.state == QRCodeReaderState.IN_PHOTO_LIBRARY) {
						presenter.state = presenter.previousState;
					}
				}
				break;

			case REQ_CONFIRM_ACTIVITY:

				final boolean finish = (result == RESULT_OK);

				// && binds tighter than ||, so this reads: IN_CONFIRM, or IN_QR_CODE_VALIDATION
				// when the confirm screen is skipped.
				if (presenter.state == QRCodeReaderState.IN_CONFIRM
					|| presenter.state == QRCodeReaderState.IN_QR_CODE_VALIDATION
					&& presenter.scanSettings.skipConfirmScreen) {

					presenter.state = presenter.previousState;

					final QRCodeCameraController controller = presenter.controller;
					controller.clearTracker();

					// Only an OK result closes the reader with RESULT_OK; otherwise the reader
					// stays open with the tracker cleared.
					if (finish) {
						controller.activity.setResult(RESULT_OK);
						controller.activity.finish();
					}
				}
		}
	}

	@Override
	public void onBackPressed() {
		presenter.cancel();
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		// dismiss the "invalid QR code" dialog
		if (dialog == this.dialog && id == DialogInterface.BUTTON_NEUTRAL) {
			// Only the neutral button of this activity's own dialog is handled, and only in the
			// INVALID_QR_DIALOG state.
			if (presenter.state == QRCodeReaderState.INVALID_QR_DIALOG) {
				// With no previous state, fall back to CREATED; both branches then clear the
				// tracker and refresh.
				if (presenter.previousState == null) {
					presenter.state = QRCodeReaderState.CREATED;
				} else {
					presenter.controller.activity.dialog.dismiss();
					presenter.state = presenter.previousState;
				}

				presenter.controller.clearTracker();
				presenter.refresh();
			}
		}
	}

	@Override
	public void onCreate(final Bundle state) {
		super.onCreate(state);
		Log.i(TAG, "onCreate");


		// configure this activity to work with detected QR code(s)
		// activity configuration may change if no QR code(s) detected
		// or QR code(s) detected but cannot be validated


		FragmentManager fragmentManager = getSupportFragmentManager();
		QRCodeReaderFragment task = (QRCodeReaderFragment) fragmentManager.findFragmentByTag(TAG_TASK);
		// Only add a new fragment when none is registered under TAG_TASK.
		if (task == null) {
			task = new QRCodeReaderFragment();
			fragmentManager.beginTransaction().add(task, TAG_TASK).commit();
		}

		this.qrCodeReaderFragment = new WeakReference<>(task);
		Intent caller = getIntent();
		QRCodeReaderSettings settings = new QRCodeReaderSettings(caller);

		/*
		 * Set the FLAG_SECURE property for this activity to prevent taking screen shots
		 */

		getWindow().setFlags(LayoutParams.FLAG_SECURE,
			LayoutParams.FLAG_SECURE);

		setContentView(R.layout.qrcodereader);

		/*
		 * The presenter drives this activity through the camera controller
		 */

		QRCodeCameraController controller = new QRCodeCameraController();
		controller.activity = this;
		presenter = new QRCodeReaderPresenter(controller);

		/*
		 * Activity's customized UI component, and process its action(s).
		 */

		preview = findViewById(R.id.qrCodeReaderPreview);
		preview.getHolder()
			   .addCallback(this);

		photoLibrary = findViewById(R.id.gallery);
		closeReader = findViewById(R.id.cancel);
		progressBar = findViewById(R.id.loadingBar);

		String message = getLocalizedString(R.string.lowStorage);
		lowStorageMsg = Toast.makeText(this, message, Toast.LENGTH_LONG);

		message = getLocalizedString(R.string.notOperational);
		barcodeDetectorIsNotOperationalMsg = Toast.makeText(this, message, Toast.LENGTH_LONG);

		message = getLocalizedString(R.string.onboardingStartScanning);
		scanningStartedMsg = Toast.makeText(this, message, Toast.LENGTH_SHORT);

		int xOffset = 0; // doesn't have to be centered horizontally
		// The dimension is rounded to whole pixels, e.g. 47.6 px becomes 48.
		int yOffset = Math.round(getResources().getDimension(R.dimen.qrCodeReaderStartScanningToastYOffset));

		scanningStartedMsg.setGravity(Gravity.BOTTOM, xOffset, yOffset);

		/*
		 * Processor builder with the QR code tracker factory
		 */

		qrCodeTrackerFactory = new QRCodeTrackerFactory();
		qrCodeTrackerFactory.activity = this;

		processorBuilder = new MultiProcessor.Builder<>(qrCodeTrackerFactory);
		processorBuilder.setMaxGapFrames(3);

		frameBuilder = new FrameBuilder();

		// default alert dialog used to acknowledge if the QR code is invalid
		dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
		// Outside taps do not dismiss the dialog. Any dismissal goes through
		// QRCodeReaderDismissListener, which resets the presenter to CAMERA_STARTED.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new QRCodeReaderDismissListener(this));

		/*
		 * Set onClickListener for imageView photoLibrary and closeReader
		 */

		photoLibrary.setOnClickListener(new QRCodeReaderClickListener(this, 0));
		// Icon 0 opens the photo library; any other value closes the reader.
		closeReader.setOnClickListener(new QRCodeReaderClickListener(this, 1));

		// Only on recreation: the saved state replaces the presenter's state. It is null if the
		// key was never stored.
		if (state != null) {
			// restore presentation state upon return from a device change
			// this may be necessary if an external photo library is used
			Log.i(TAG, "restore InstanceState");
			presenter.state = (QRCodeReaderState) state.getSerializable(PRESENTER_STATE);
		}

		// scanning camera could be fixed to portrait orientation or dynamic change of orientation
		if (getResources().getBoolean(R.bool.qrCodeReaderPortrait)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// barcode scanner may be passed with preconfigured settings
		presenter.scanSettings = settings;

		Log.i(TAG, "onCreate - DONE");
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");

		// cleanup
		// always release resources by de-registering from event listening / processing

		preview.getHolder()
			   .removeCallback(this);
		photoLibrary.setOnClickListener(null);

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");

		presenter.stopCamera();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
										   final String[] permission,
										   final int[] grantResults) {

		final boolean granted;

		switch (requestCode) {

			case REQ_CAMERA:

				// An empty grantResults array, as when the request is interrupted, counts as
				// denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					granted = true;
				} else {
					granted = false;
					super.onRequestPermissionsResult(requestCode,
						permission,
						grantResults);
				}

				// Acts only if the presenter is still waiting for this permission; results
				// arriving in any other state change nothing.
				if (presenter.state == QRCodeReaderState.CAMERA_PERMISSION_REQUIRED) {

					if (granted) {
						presenter.startCamera();
					} else {
						presenter.showPreview();
						presenter.state = QRCodeReaderState.NO_CAMERA_PERMISSION;
					}
				}

				break;

			case REQ_PICK_IMAGE:

				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					granted = true;
				} else {
					granted = false;
					super.onRequestPermissionsResult(requestCode,
						permission,
						grantResults);
				}

				if (presenter.state == QRCodeReaderState.PHOTO_LIBRARY_PERMISSION_REQUIRED) {

					if (granted) {
						// Keep the permission-required state so a cancelled or failed pick can
						// restore it in onActivityResult.
						presenter.previousState = presenter.state;
						presenter.state = QRCodeReaderState.IN_PHOTO_LIBRARY;

						QRCodeReaderActivity activity = presenter.controller.activity;
						activity.startActivityForResult(activity.getChooserIntent(), REQ_PICK_IMAGE);
					} else {
						presenter.state = QRCodeReaderState.NO_PHOTO_LIBRARY_PERMISSION;
					}
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");

		presenter.refresh();
	}

	@Override
	public void onSaveInstanceState(final Bundle state) {
		Log.i(TAG, "onSaveInstanceState");

		// when choosing an image from an external photo library: this activity may stop
		state.putSerializable(PRESENTER_STATE, presenter.state);

		super.onSaveInstanceState(state);
	}

	@Override
	public void onStart() {
		super.onStart();

		presenter.refresh();
	}

	public Intent getChooserIntent() {

		Intent request = new Intent();
		request.setType("image/*");
		request.setAction(Intent.ACTION_OPEN_DOCUMENT);

		return Intent.createChooser(request, getLocalizedString(R.string.selectImage));
	}

	public void requestCameraPermission() {

		final String[] permission = new String[] { Manifest.permission.CAMERA };
		ActivityCompat.requestPermissions(this, permission, REQ_CAMERA);
	}

	public void requestExternalStoragePermission() {

		final String[] permission = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
		ActivityCompat.requestPermissions(this, permission, REQ_PICK_IMAGE);
	}

	// exposed methods for the presenter component
	// do not change the signature of these functions

	public String getLocalizedString(final int key) {
		String s = getResources().getString(key);

		return s;
	}

	public Intent getCopyIntent() {
		Intent origin = super.getIntent();

		return new Intent(origin);
	}

	public Bitmap getBitmap(final Intent intent) throws IOException {

		// A null intent, missing data or Uri.EMPTY all end in IOException, which onActivityResult
		// handles like a cancelled pick.
		if (intent != null && intent.getData() != null && !intent.getData()
																 .equals(Uri.EMPTY)) {

			Log.d(TAG, "DATA:>" + intent.getData() + "<");
			return MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
		}

		Log.e(TAG, "no barcode was found");
		throw new IOException("no barcode was found");
	}

	public ActionHandler getActionHandler() {

		Log.i(TAG, "get action handler QRCodeReaderActionHandler");

		// A handler class named in the settings takes precedence over the one looked up under
		// "action_handler".
		if (presenter.scanSettings.actionHandlerName != null) {
			return (ActionHandler) n4.b(
				QRCodeActionHandler.class,
					presenter.scanSettings.actionHandlerName,
					""
				);
		} else {
			return (ActionHandler) n4.a(
				this,
					"action_handler",
					QRCodeActionHandler.class
				);
		}
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder,
							   final int format,
							   final int width,
							   final int height) {
		Log.i(TAG, "surface changed");
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		Log.i(TAG, "surface created");

		// The camera follows the preview surface: started when the surface exists, stopped when it
		// is destroyed and on pause.
		presenter.startCamera();
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		Log.i(TAG, "surface destroyed");

		presenter.stopCamera();
	}
}
