/*
 * Builds the code reader UI as a frame layout from styled attributes, wiring a camera preview, a
 * center barcode frame and buttons, and routes camera and gallery permissions through a headless
 * helper fragment. startScanning stores the result callback, picks a fragment manager from the
 * host, adds or reuses the helper and asks it for the camera permission, with a PermissionCallback
 * binding the camera once granted. Gallery picks are decoded, run through QRCodeDetector, and the
 * first non-empty value goes to the static result listener. Preview, flash button and result
 * listener are static, so every instance shares them and release clears them.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sap.cloud.mobile.fiori.R;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.sap.cloud.mobile.privacy.PrivacyNoticeDialogFragment;
import com.sap.cloud.mobile.privacy.PrivacyNoticeSettings$Type;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.core.content.ContextCompat;
import logging.LogFactory;
import logging.Logger2;
import permissionrequest.PermissionRequester;
import privacynotice.PrivacyNoticeScreenSettings;

/**
 * QR code reader screen.
 */
public class QRCodeReaderScreen extends FrameLayout {
    public static final Logger2 LOGGER = LogFactory.getLogger(QRCodeReaderScreen.class);
    /**
     * Both stay null until startScanning runs with a non-null host, and release removes the helper
     * fragment only when fragmentManager is set.
     */
    public Fragment invisibleFragment = null;
    public FragmentManager fragmentManager = null;
    // default values for customizable attributes
    public final static Integer defaultColor = -1;
    /**
     * Fallback line width in pixels, since getDimension returns pixels, used when the width
     * attribute is absent.
     */
    public static final Float defaultDimension = 6.0f;

    /**
     * Static, so each newly constructed screen replaces the shared preview and any screen's
     * release sets it to null for all of them.
     */
    public static QRCodePreview preview;

    /**
     * toggleFlash dereferences this unconditionally, and turnOffFlash does so only when the torch
     * is reported on, so it must be set before either runs in those cases.
     */
    public static ImageView flashButton;
    /**
     * Static copy of the result callback that the helper fragment's gallery path reads; release
     * clears it, while the instance field resultCallback keeps its value.
     */
    public static ResultCallback resultListener;

    @Nullable
    public ResultCallback resultCallback;
    public Fragment hostFragment;
    /**
     * Unregistered from its sensor manager in release when set.
     */
    public LightSensorListener sensorListener;
    public final CenterBarcodeFrame centerBarcodeFrame;

    public final ImageView photoLibrary;
    public final ImageView closeReader;
    public final ProgressBar progressBar;

    public final boolean cameraEnabled;
    public final boolean photoLibraryEnabled;

    public PrivacyNoticeScreenSettings cameraNoticeSettings;

    public PrivacyNoticeScreenSettings storageNoticeSettings;

    public QRCodeReaderScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FioriQRCodeReaderScreen);
        // Both flags default to true when the attribute is absent; the colors fall back to
        // defaultColor and the width to defaultDimension.
        cameraEnabled = a.getBoolean(R.styleable.FioriQRCodeReaderScreen_cameraEnabled, true);
        photoLibraryEnabled = a.getBoolean(R.styleable.FioriQRCodeReaderScreen_photoLibraryEnabled, true);
        int lineColor = a.getColor(R.styleable.FioriQRCodeReaderScreen_fQRCodeLineColor, defaultColor);
        int successColor = a.getColor(R.styleable.FioriQRCodeReaderScreen_fQRCodeSuccessColor, defaultColor);
        int errorColor = a.getColor(R.styleable.FioriQRCodeReaderScreen_fQRCodeErrorColor, defaultColor);
        float lineWidth = a.getDimension(R.styleable.FioriQRCodeReaderScreen_fQRCodeLineWidth, defaultDimension);
        // All attribute values are read before recycle, because a TypedArray must not be read
        // after it is recycled.
        a.recycle();

        // inflate the reader layout
        inflate(context, R.layout.qr_code_reader_layout, this);

        // get the area where centerBarcodeFrame should be positioned
        ViewGroup centerBarcodeViewGroup = this.findViewById(R.id.scan_view);
        // add centerBarcodeFrame
        this.centerBarcodeFrame = new CenterBarcodeFrame(context, attrs);
        // The frame gets the screen's own attrs, so it sees the same styled attributes, and it is
        // appended to scan_view.
        centerBarcodeViewGroup.addView(this.centerBarcodeFrame);
        preview = this.findViewById(R.id.camera_preview);
        // Constructor argument order is line color, line width, success color, error color.
        preview.setOverlayModel(new OverlayModel(lineColor, lineWidth, successColor, errorColor));

        photoLibrary = this.findViewById(R.id.photo_library);
        closeReader = this.findViewById(R.id.close_reader);
        progressBar = this.findViewById(R.id.progressBar);

        // Make sure preview, frame, and top buttons are placed properly
        ViewGroup topFrameViewGroup = this.findViewById(R.id.top_view);
        ViewGroup flashViewGroup = this.findViewById(R.id.flash_view);
        // This runs after addView, which appended the frame last and so drew it on top; bringing
        // top_view and flash_view to the front places them over the frame.
        centerBarcodeViewGroup.bringChildToFront(topFrameViewGroup);
        centerBarcodeViewGroup.bringChildToFront(flashViewGroup);

    }

    /**
     * Shows the center frame and passes the code configuration to the preview.
     */
    public void setQRConfig(@NonNull QRCodeConfig config) {
        assert (config != null);
        // set the frame visible as well
        centerBarcodeFrame.setVisibility(VISIBLE);
        // setup camera preview
        preview.setCodeConfig(config);
    }

    public void setBarCodeValidator(BarcodeValidator validator) {
        // The validator is passed through unchanged; the screen keeps no reference to it.
        preview.setBarCodeValidator(validator);
    }

    public void setStorageSettings(PrivacyNoticeScreenSettings settings) {
        // Settings stored here reach the helper only when startScanning runs afterwards, so they
        // must be set before that call.
        storageNoticeSettings = settings;
    }

    public void setCameraNoticeSettings(PrivacyNoticeScreenSettings settings) {
        cameraNoticeSettings = settings;
    }

    /**
     * Set a listener to be called when close qr code reader button is clicked
     *
     * @param listener Click listener
     */
    public void setCloseReaderButtonOnClickListener(@Nullable View.OnClickListener listener) {
        closeReader.setOnClickListener(listener);
    }

    /**
     * Set a listener to be called when photo library button is clicked
     *
     * @param listener Click listener
     */
    public void setPhotoLibraryButtonOnClickListener(@Nullable View.OnClickListener listener) {
        photoLibrary.setOnClickListener(listener);
    }

    /**
     * Both the static and the instance callback take result. A DialogFragment host uses its child
     * manager so the helper lives inside the dialog, and any other non-null host uses its parent
     * manager. With a null host, fragmentManager keeps whatever value it had, and when that is
     * null the rest of the method is skipped.
     */
    public final void startScanning(Fragment hostF, ResultCallback result) {
        resultListener = result;
        resultCallback = result;
        hostFragment = hostF;
        if (hostF instanceof DialogFragment) {
            fragmentManager = hostF.getChildFragmentManager();
        } else {
            if (hostF != null) {
                fragmentManager = hostF.getParentFragmentManager();
            }
        }
        if (fragmentManager != null) {
            // An existing helper under the tag is reused; otherwise commitNow adds a new one
            // synchronously, so the casts and calls below act on a fragment that is already
            // attached.
            invisibleFragment = fragmentManager.findFragmentByTag(InvisibleFragment.TAG);
            if (invisibleFragment == null) {
                invisibleFragment = new InvisibleFragment();
                fragmentManager.beginTransaction().add(invisibleFragment, InvisibleFragment.TAG).commitNow();
            }
            ((InvisibleFragment) invisibleFragment).setCameraNoticeSettings(cameraNoticeSettings);
            ((InvisibleFragment) invisibleFragment).setStorageNoticeSettings(storageNoticeSettings);
            ((InvisibleFragment) invisibleFragment).startCamera(new PermissionCallback(2, this, hostF));

            InvisibleFragment galleryFragment = (InvisibleFragment) invisibleFragment;
            // This replaces any click listener set earlier with
            // setPhotoLibraryButtonOnClickListener, so a custom listener has to be set after
            // startScanning to take effect.
            photoLibrary.setOnClickListener(v -> galleryFragment.startGallery());
        }
    }

    /**
     * Runs from closeQRCodeReader and again from onDetachedFromWindow; on the second run the null
     * checks skip the preview. The helper fragment is removed only when startScanning has set
     * fragmentManager.
     */
    public final void release() {
        // The light sensor is unregistered first so no further readings reach the listener.
        if (sensorListener != null) {
            sensorListener.getSensorManager().unregisterListener(sensorListener);
        }
        if (preview != null) {
            preview.release();
        }
        // Clearing these statics affects every instance; getFlashStatus reports false from then
        // on, and the helper's gallery result finds no listener.
        preview = null;
        flashButton = null;
        resultListener = null;
        // Cancelling the frame's animator stops its updates once the screen is released.
        if (centerBarcodeFrame.animator != null) {
            centerBarcodeFrame.animator.cancel();
        }

        Fragment fragment = fragmentManager != null ? fragmentManager.findFragmentByTag(InvisibleFragment.TAG) : null;
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            // commitAllowingStateLoss lets the removal go through even when the host's state has
            // already been saved, which a plain commit would reject with an exception.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public ImageView getCloseReader() {
        return closeReader;
    }

    public ImageView getPhotoLibrary() {
        return photoLibrary;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * When the torch is on, it is switched off and the new state is announced as the flash text, a
     * period and the off text. Otherwise the torch is enabled through CameraControl when a camera
     * is bound. Requires a non-null preview and flash button.
     */
    public static void toggleFlash(Context context) {
        if (preview.getFlashStatus()) {
            turnOffFlash(flashButton);
            StringBuilder accessibilityAnnouncement = new StringBuilder();
            accessibilityAnnouncement.append(context.getString(R.string.fiori_qrcode_flash));
            accessibilityAnnouncement.append(". ");
            accessibilityAnnouncement.append(context.getString(R.string.fiori_qrcode_off));
            QRCodeReaderScreen.flashButton.announceForAccessibility(accessibilityAnnouncement);
        } else {
            ImageView button = flashButton;
            // The second check goes through getFlashStatus, which also tolerates a null preview;
            // it repeats the outer test against the same preview.
            if (!getFlashStatus()) {
                // turn the torch on
                Camera cameraSession = preview.getCamera();
                if (cameraSession != null) {
                    CameraControl torchControl = cameraSession.getCameraControl();
                    if (torchControl != null) {
                        torchControl.enableTorch(true);
                    }
                }
                button.setSelected(true);
            }
        }
        // The final selection comes from the preview's reported flash status and overrides the
        // setSelected calls above; enableTorch completes asynchronously, so this reflects whatever
        // the preview reports at this moment.
        QRCodeReaderScreen.flashButton.setSelected(QRCodeReaderScreen.preview.getFlashStatus());
    }

    /**
     * Does nothing when the torch is reported off or the preview is gone; otherwise it disables
     * the torch when a camera is bound and unselects the given button, which must then be
     * non-null.
     */
    public static void turnOffFlash(ImageView flashButton) {
        if (getFlashStatus()) {
            Camera cameraSession = preview.getCamera();
            if (cameraSession != null) {
                CameraControl torchControl = cameraSession.getCameraControl();
                if (torchControl != null) {
                    torchControl.enableTorch(false);
                }
            }
            flashButton.setSelected(false);
        }
    }

    /**
     * Returns false instead of throwing once release has cleared the preview.
     */
    private static boolean getFlashStatus() {
        if (preview != null) {
            return preview.getFlashStatus();
        }
        return false;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Headless fragment, added with only a tag, that owns the permission requests, privacy
     * notices, gallery picker and torch shutoff. Request code 100 routes results to the camera
     * listener and 101 to the gallery listener, both for permission results and for the picked
     * image.
     */
    public static class InvisibleFragment extends Fragment {

        private final static int REQ_CAMERA = 100;
        private final static int REQ_PICK_IMAGE = 101;
        private PermissionGrantedListener cameraPermissionGrantedListener;
        private PermissionGrantedListener galleryPermissionGrantedListener;

        private PrivacyNoticeScreenSettings cameraNoticeSettings;

        private PrivacyNoticeScreenSettings storageNoticeSettings;

        private static final String TAG = "InvisibleFragment";

        /**
         * Set when a privacy notice dialog is added; onResume then checks the camera permission
         * and fires the camera listener.
         */
        private boolean cameraRequested = false;

        public void startGallery() {
            // The gallery goes through the same permission path as the camera, but
            // isPermissionGranted treats the storage permission as granted, so openGalleryIntent
            // runs at once.
            startGallery(this::openGalleryIntent);
        }

        /**
         * Handle request permission for read_external_storage permission
         */
        private void startGallery(PermissionGrantedListener listener) {
            startRequest(Manifest.permission.READ_EXTERNAL_STORAGE, REQ_PICK_IMAGE, listener);
            // The listener is stored after startRequest: when permission is already granted it
            // runs straight from the argument, and later grant results use the stored field.
            galleryPermissionGrantedListener = listener;
        }

        @Override
        public void onPause() {
            super.onPause();
            // Turns the torch off whenever the fragment pauses; turnOffFlash skips this when the
            // preview is gone or the torch is off.
            turnOffFlash(flashButton);
        }

        @Override
        public void onDetach() {
            super.onDetach();
            // Turns the torch off on detach as well, in case the fragment is removed without
            // pausing first.
            turnOffFlash(flashButton);
        }

        @Override
        public void onResume() {
            super.onResume();
            // the camera permission may have been granted while the privacy notice was shown
            if (cameraRequested && isPermissionGranted(Manifest.permission.CAMERA)) {
                if (cameraPermissionGrantedListener != null) {
                    cameraPermissionGrantedListener.onPermissionGranted();
                }
                // Cleared only after a grant, so every resume keeps checking until the camera
                // permission appears.
                cameraRequested = false;
            }
        }

        public void setCameraNoticeSettings(PrivacyNoticeScreenSettings settings) {
            cameraNoticeSettings = settings;
        }

        public void setStorageNoticeSettings(PrivacyNoticeScreenSettings settings) {
            storageNoticeSettings = settings;
        }

        /**
         * Handle request permission for camera permission
         */
        public void startCamera(PermissionGrantedListener listener) {
            startRequest(Manifest.permission.CAMERA, REQ_CAMERA, listener);
            // Stored after startRequest, as in startGallery, so an immediate grant uses the
            // argument and later grants use this field.
            cameraPermissionGrantedListener = listener;
        }

        /**
         * There are three outcomes. A granted permission calls the listener at once. A permission
         * never requested before triggers a system request and is recorded through
         * PermissionRequester. A permission requested before gets a privacy notice instead, and
         * the listener is left to onResume.
         */
        private void startRequest(String requestedPermission, int requestCode, PermissionGrantedListener listener) {
            boolean isPermissionGranted = isPermissionGranted(requestedPermission);
            if (isPermissionGranted) {
                // Permission granted
                listener.onPermissionGranted();
            } else {
                boolean isRequested = isPermissionRequested(requestedPermission);
                if (!isRequested) {
                    requestPermissions(new String[]{requestedPermission}, requestCode);
                    PermissionRequester.track(this.getContext(), requestedPermission);
                }
            }
        }

        /**
         * Handle permission request response from the user
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {

            // An empty results array, which Android delivers when the request is interrupted, is
            // treated like a refusal; only the first entry is checked because every request asks
            // for a single permission.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // user refused permission
                return;
            }
            if (requestCode == REQ_CAMERA) {
                if (cameraPermissionGrantedListener != null) {
                    cameraPermissionGrantedListener.onPermissionGranted();
                }
            } else if (requestCode == REQ_PICK_IMAGE) {
                if (galleryPermissionGrantedListener != null) {
                    galleryPermissionGrantedListener.onPermissionGranted();
                }
            } else {
                LOGGER.warn("Unsupported request code");
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a successful pick with code 101 is handled; a cancelled pick is ignored without
            // logging.
            if (requestCode == REQ_PICK_IMAGE) {
                if (resultCode == android.app.Activity.RESULT_OK) {
                    try {
                        Bitmap bitmap = this.getBitMap(data);
                        // A null bitmap takes the IOException path, so it is logged rather than
                        // shown to the user.
                        if (bitmap == null) {
                            QRCodeReaderScreen.LOGGER.debug("no barcode was found");
                            throw new IOException("no barcode was found");
                        }

                        InputImage image;
                        // if bitmap.getConfig() is null then use a mutable ARGB_8888 copy
                        if (bitmap.getConfig() == null) {
                            // The copy is taken before the original is recycled, because a
                            // recycled bitmap can no longer be read.
                            Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            bitmap.recycle();
                            image = InputImage.fromBitmap(mutableBitmap, 0);
                        } else {
                            image = InputImage.fromBitmap(bitmap, 0);
                        }
                        // Detection runs asynchronously, so onActivityResult returns before any
                        // barcode is reported.
                        QRCodeDetector.detectImages(image, qrmessages -> {
                            List<Barcode> mlbc = qrmessages;
                            // Reads the static listener, so a detection that finishes after
                            // release finds null and only logs a warning.
                            if (resultListener != null) {
                                List<String> qrResults = new ArrayList<>();
                                for (Barcode bc : mlbc) {
                                    qrResults.add(bc.getDisplayValue());
                                }
                                // Only the first barcode decides whether the error dialog shows:
                                // an empty list or a null or empty first value shows it, even if a
                                // later barcode has text. For values ["", "ABC"] the error shows;
                                // for ["ABC", ""] the text ABC is sent.
                                if (qrResults.size() == 0 || qrResults.get(0) == null || qrResults.get(0).isEmpty()) {
                                    notifyEmptyQRError();
                                } else {
                                    // send the first non-empty code found on the selected image
                                    for (Barcode qr : mlbc) {
                                        if (qr != null) {
                                            if (qr.getDisplayValue() != null && !qr.getDisplayValue().isEmpty()) {
                                                resultListener.onMessage(qr.getDisplayValue());
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                LOGGER.warn("listener not set");
                            }
                            // The return value is discarded by detectImages.
                            return null;
                        });

                    } catch (IOException e) {
                        LOGGER.error("Get bitmap from gallery failed: ", e);
                    }
                }
            }
        }

        private Bitmap getBitMap(Intent data) throws IOException {
            // A null intent, a missing URI and Uri.EMPTY all throw, so onActivityResult logs the
            // failure and stops.
            if (data == null || data.getData() == null || data.getData().equals(Uri.EMPTY)) {
                QRCodeReaderScreen.LOGGER.debug("no barcode was found");
                throw new IOException("no barcode was found");
            }
            QRCodeReaderScreen.LOGGER.trace("DATA:>" + data.getData() + "<");
            FragmentActivity activity = requireActivity();
            ContentResolver contentResolver = activity.getContentResolver();
            // Decodes the full image through the activity's content resolver; requireActivity
            // throws if the fragment is no longer attached.
            return android.provider.MediaStore.Images.Media.getBitmap(contentResolver, data.getData());
        }

        private boolean isPermissionGranted(String requestedPermission) {
            boolean isPermissionGranted;
            // The reference comparison matches only when callers pass the Manifest constant
            // itself, as every call in this class does.
            if (requestedPermission == Manifest.permission.READ_EXTERNAL_STORAGE) {
                // the storage permission is treated as always granted
                isPermissionGranted = true;
            } else
                isPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), requestedPermission) == PackageManager.PERMISSION_GRANTED;

            return isPermissionGranted;
        }

        /**
         * Shows the privacy notice if the permission has been requested before.
         * @param requestedPermission the requested permission
         * @return true if the requested permission has been requested before, false otherwise
         */
        private boolean isPermissionRequested(String requestedPermission) {
            // Uses the caller's settings object when one was supplied, otherwise a fresh default;
            // the type is written onto that object, so the caller's settings are changed too.
            PrivacyNoticeScreenSettings settings = new PrivacyNoticeScreenSettings();
            if (requestedPermission == Manifest.permission.CAMERA) {
                settings = (cameraNoticeSettings != null) ? cameraNoticeSettings : settings;
                settings.type = PrivacyNoticeSettings$Type.CAMERA;
            } else if (requestedPermission == Manifest.permission.READ_EXTERNAL_STORAGE) {
                settings = (storageNoticeSettings != null) ? storageNoticeSettings : settings;
                settings.type = PrivacyNoticeSettings$Type.STORAGE;
            }
            // The type name doubles as the fragment tag, so at most one notice per type is added
            // to the activity's fragment manager.
            String fragmentTag = settings.type.name();

            // check if the permission has been requested before
            if (PermissionRequester.getRequestCount(getContext(), requestedPermission) > 0) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment == null) {
                    PrivacyNoticeDialogFragment privacyNoticeDialogFragment = PrivacyNoticeDialogFragment.newInstance(settings);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(privacyNoticeDialogFragment, fragmentTag);
                    fragmentTransaction.commitAllowingStateLoss();
                    // Only a newly added notice sets cameraRequested, whatever permission it is
                    // for.
                    cameraRequested = true;
                }
                return true;
            } else {
                // permission has not been requested before
                return false;
            }
        }

        private void openGalleryIntent() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQ_PICK_IMAGE);
        }

        private void notifyEmptyQRError() {
            // Uses the activity's fragment manager rather than the helper's, and skips adding a
            // dialog when an error dialog is already shown under its tag.
            FragmentManager parentFragmentManager = getActivity().getSupportFragmentManager();
            if (parentFragmentManager != null) {
                String fragTag = QRErrorDialogFragment.TAG;
                Fragment qRErrorDialogFragment = parentFragmentManager.findFragmentByTag(fragTag);

                if (qRErrorDialogFragment == null) {
                    QRErrorDialogFragment errorFragment = new QRErrorDialogFragment();
                    // The dialog's gallery button reopens the picker and then dismisses the
                    // dialog.
                    errorFragment.setGalleryListener(((dc,  which) -> {
                        startGallery();
                        if (errorFragment != null) {
                            errorFragment.dismiss();
                        }
                    }));

                    FragmentTransaction fragmentTransaction = parentFragmentManager.beginTransaction();
                    fragmentTransaction.add(errorFragment, fragTag);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }

    }

}
