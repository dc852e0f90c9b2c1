/*
 * Checks the search view's scan button: with scanning enabled it shows only while the query is
 * empty, and tapping it opens the QR code reader, whose scanned text becomes the query. ML Kit's
 * context is initialized by hand before the reader opens, and the scan is fed in through
 * QRCodeReaderScreen's static listener.
 */
package com.sap.cloud.mobile.fiori.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderDialogFragment;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FioriSearchViewTest {

    @Test
    public void scanButtonShowsOnlyForAnEmptyQueryAndAScanFillsTheQuery() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_Fiori2);
        AppCompatActivity activity = controller.setup().get();
        MlKitContext.initializeIfNeeded(activity);
        FioriSearchView searchView = new FioriSearchView(activity);
        activity.setContentView(searchView, new LinearLayout.LayoutParams(-1, -2));
        searchView.setIconified(false);
        searchView.setScanEnabled(true);

        LinearLayout editFrame = searchView.findViewById(R.id.search_edit_frame);
        // The scan button is taken as the edit frame's second-to-last child, so in a frame of five
        // children it is index 3; adding or reordering children there changes what this finds.
        ImageView scanButton = (ImageView) editFrame.getChildAt(editFrame.getChildCount() - 2);
        assertEquals(View.VISIBLE, scanButton.getVisibility());
        // With submit set to false, setQuery only changes the text, so no search is fired while
        // the button's visibility is checked.
        searchView.setQuery("pens", false);
        assertEquals(View.GONE, scanButton.getVisibility());
        searchView.setQuery("", false);
        assertEquals(View.VISIBLE, scanButton.getVisibility());

        // the default scan action opens the reader; its result becomes the query
        scanButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(QRCodeReaderDialogFragment.TAG));
        QRCodeReaderScreen.resultListener.onMessage("4006381333931");
        ShadowLooper.idleMainLooper();
        // The scanned text replaces the empty query unchanged.
        assertEquals("4006381333931", searchView.getQuery().toString());
    }
}
