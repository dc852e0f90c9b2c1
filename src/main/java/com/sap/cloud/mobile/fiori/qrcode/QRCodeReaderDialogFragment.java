/*
 * Shows the reader screen as a full-window dialog and returns the first non-empty scanned text to
 * the parent fragment manager as a fragment result. The config travels in the fragment arguments,
 * so it is read back in onCreate even after recreation. onViewCreated hands the config to the
 * screen and starts scanning with this fragment as host. A result or a tap on close then releases
 * the screen and dismisses the dialog.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sap.cloud.mobile.fiori.R;

/**
 * Dialog fragment that shows the QR code reader screen.
 */
public class QRCodeReaderDialogFragment extends DialogFragment {

    /**
     * Listeners registered with setFragmentResultListener must use BARCODE_REQUEST_KEY and read
     * the text under BARCODE_RESULT_KEY; these fields are public and not final.
     */
    public static String TAG = "QRCodeReaderDialogFragment";
    public static String BARCODE_REQUEST_KEY = "BARCODE_REQUEST_KEY";
    public static String BARCODE_RESULT_KEY = "BARCODE_RESULT_KEY";

    private static final String ARG_CONFIG = "ARG_CONFIG";
    private QRCodeReaderScreen mQrCodeReaderScreen;
    private QRCodeConfig mQrCodeConfig;

    /**
     * Use this factory method to create a new instance of the
     * dialog fragment using the provided parameters.
     *
     * @return A new instance of fragment QRCodeReaderDialogFragment.
     */
    public static QRCodeReaderDialogFragment newInstance(QRCodeConfig config) {
        QRCodeReaderDialogFragment fragment = new QRCodeReaderDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Fiori_DialogWhenLarge);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, as when newInstance was bypassed, mQrCodeConfig stays null and is
            // still passed to setQRConfig.
            mQrCodeConfig = (QRCodeConfig) args.getSerializable(ARG_CONFIG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_qr_code_reader, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Setup fullscreen mode
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT for both sizes makes the window fill the screen; this runs in onStart,
            // by which time the dialog and its window exist.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mQrCodeReaderScreen = view.findViewById(R.id.qr_code_reader_screen_id);
        mQrCodeReaderScreen.setQRConfig(mQrCodeConfig);
        // Passing this DialogFragment makes the screen use its child fragment manager for the
        // permission helper.
        mQrCodeReaderScreen.startScanning(this,
                result -> onBarcodeResult(QRCodeReaderDialogFragment.this, result));
        mQrCodeReaderScreen.setCloseReaderButtonOnClickListener(
                v -> onCloseClick(QRCodeReaderDialogFragment.this, v)
        );
    }

    private  static void onBarcodeResult(QRCodeReaderDialogFragment fragment, String result) {
        fragment.handleBarcodeResult(result);
    }

    private static void onCloseClick(QRCodeReaderDialogFragment fragment, View v) {
        fragment.handleCloseClick(v);
    }

    private void handleBarcodeResult(String result) {
        // Null or empty text leaves the dialog open; only non-empty text is published and closes
        // the reader.
        if (!TextUtils.isEmpty(result)) {
            Bundle bundle = new Bundle();
            bundle.putString(BARCODE_RESULT_KEY, result);
            getParentFragmentManager().setFragmentResult(BARCODE_REQUEST_KEY, bundle);
            closeQRCodeReader();
        }
    }

    private void handleCloseClick(View v) {
        closeQRCodeReader();
    }

    private void closeQRCodeReader() {
        // release runs before dismiss; the screen's onDetachedFromWindow runs release a second
        // time when the view goes away.
        mQrCodeReaderScreen.release();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
