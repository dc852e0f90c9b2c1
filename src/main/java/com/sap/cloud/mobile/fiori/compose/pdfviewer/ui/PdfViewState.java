package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui;

import androidx.compose.runtime.O_2;
import androidx.compose.runtime.b0_2;

import com.sap.cloud.mobile.fiori.compose.common.BitmapLruCache;

public final class PdfViewState {
    /**
     * Page starts at 0 and loading at false. Each instance gets its own cache, created with 10,
     * never shared between states.
     */
    public final b0_2 page = androidx.compose.runtime.c_2.P(0, O_2.f);
    public final b0_2 loading = androidx.compose.runtime.c_2.P(Boolean.FALSE, O_2.f);
    public final BitmapLruCache scrollState = new BitmapLruCache(10);
}
