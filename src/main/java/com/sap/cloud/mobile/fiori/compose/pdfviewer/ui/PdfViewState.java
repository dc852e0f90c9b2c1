/*
 * Groups the observable state of a PDF view: the current page and a loading flag as Compose
 * snapshot states, plus a bitmap cache.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.sap.cloud.mobile.fiori.compose.common.BitmapLruCache;

public final class PdfViewState {
    /**
     * Starts at page 0, and loading starts false; under the structural equality policy, writing a
     * value equal to the current one does not notify readers.
     */
    public final MutableState<Integer> page = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final BitmapLruCache scrollState = new BitmapLruCache(10);
}
