/*
 * Tests the QR code reader dialog: a scanned text reaches the caller through the fragment result
 * API under BARCODE_REQUEST_KEY, while the close button dismisses it without a result. Scans are
 * fed by calling the static QRCodeReaderScreen.resultListener, which is set while the reader is
 * open and null once it has closed.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QRCodeReaderDialogFragmentTest {

    /**
     * Shows the reader under the tag its class defines and idles the main looper so the dialog
     * exists when the reader is returned.
     */
    private static QRCodeReaderDialogFragment open(FragmentManager manager) {
        QRCodeReaderDialogFragment reader = QRCodeReaderDialogFragment.newInstance(new QRCodeConfig(16L, 0, true));
        reader.show(manager, QRCodeReaderDialogFragment.TAG);
        ShadowLooper.idleMainLooper();
        return reader;
    }

    /**
     * Builds a host activity with a Material Components theme applied before setup, then
     * initializes ML Kit's context by hand before any reader is opened.
     */
    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        // the app's start does this through ML Kit's init provider
        MlKitContext.initializeIfNeeded(activity);
        return activity;
    }

    @Test
    public void scannedCodeIsHandedToTheCallerAndTheReaderCloses() {
        AppCompatActivity activity = activity();
        FragmentManager manager = activity.getSupportFragmentManager();
        List<String> results = new ArrayList<>();
        // The listener is tied to the activity as lifecycle owner, so results are delivered only
        // while it is at least started; setup leaves it resumed.
        manager.setFragmentResultListener(QRCodeReaderDialogFragment.BARCODE_REQUEST_KEY, activity,
                (key, bundle) -> results.add(bundle.getString(QRCodeReaderDialogFragment.BARCODE_RESULT_KEY)));
        QRCodeReaderDialogFragment reader = open(manager);
        assertNotNull(reader.getDialog());

        // an empty answer of the detector keeps the reader open
        QRCodeReaderScreen.resultListener.onMessage("");
        ShadowLooper.idleMainLooper();
        // Besides staying open, the reader sent no result for the empty text.
        assertEquals(0, results.size());

        QRCodeReaderScreen.resultListener.onMessage("https://onboarding.example/activate?code=42");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("https://onboarding.example/activate?code=42"), results);
        // A non-empty scan is delivered exactly once and closes the dialog, so getDialog() now
        // returns null.
        assertNull(reader.getDialog());
        // closing released the reader
        assertNull(QRCodeReaderScreen.resultListener);
    }

    @Test
    public void closeButtonDismissesWithoutAResult() {
        AppCompatActivity activity = activity();
        FragmentManager manager = activity.getSupportFragmentManager();
        List<Bundle> results = new ArrayList<>();
        manager.setFragmentResultListener(QRCodeReaderDialogFragment.BARCODE_REQUEST_KEY, activity,
                (key, bundle) -> results.add(bundle));
        QRCodeReaderDialogFragment reader = open(manager);
        // The screen is looked up by id in the reader's view, and its close button is reached
        // through the screen's getter.
        QRCodeReaderScreen screen = reader.requireView().findViewById(com.sap.cloud.mobile.fiori.R.id.qr_code_reader_screen_id);

        screen.getCloseReader().performClick();
        ShadowLooper.idleMainLooper();
        assertNull(reader.getDialog());
        assertEquals(0, results.size());
    }
}
