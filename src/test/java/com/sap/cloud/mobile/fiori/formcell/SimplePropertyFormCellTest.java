/*
 * Checks that a simple property cell reports both typed and scanned values through its
 * CellValueChangeListener. setValue updates getValue and the listener. showQrCodeReader adds the
 * reader dialog fragment under its TAG, and a message pushed through QRCodeReaderScreen's static
 * resultListener becomes the cell's value, reaches the listener, and leaves the reader without a
 * dialog.
 */
package com.sap.cloud.mobile.fiori.formcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderDialogFragment;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SimplePropertyFormCellTest {

    @Test
    public void scannedCodeBecomesTheCellsValue() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // A Material Components theme, set before setup() so onCreate runs with it.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        // the app's start does this through ML Kit's init provider
        MlKitContext.initializeIfNeeded(activity);
        SimplePropertyFormCell cell = new SimplePropertyFormCell(activity, null);
        activity.setContentView(cell);
        List<String> reported = new ArrayList<>();
        // Records every reported value as a String, in order; the asserts read only the latest
        // one.
        cell.setCellValueChangeListener(new FormCell.CellValueChangeListener<CharSequence>() {
            @Override
            public void cellChangeHandler(CharSequence value) {
                reported.add(value.toString());
            }
        });

        cell.setValue("typed");
        assertEquals("typed", cell.getValue().toString());
        assertEquals("typed", reported.get(reported.size() - 1));

        // Showing the reader is a fragment transaction, so the looper is drained before the
        // fragment is looked up by tag.
        cell.showQrCodeReader();
        ShadowLooper.idleMainLooper();
        DialogFragment reader = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(QRCodeReaderDialogFragment.TAG);
        assertNotNull(reader);

        // resultListener is a static field, so the test can deliver a scanned message without a
        // camera.
        QRCodeReaderScreen.resultListener.onMessage("https://server.example/activation");
        ShadowLooper.idleMainLooper();
        assertEquals("https://server.example/activation", cell.getValue().toString());
        assertEquals("https://server.example/activation", reported.get(reported.size() - 1));
        // The reader's dialog is gone once the scanned result has been handled.
        assertNull(reader.getDialog());
    }
}
