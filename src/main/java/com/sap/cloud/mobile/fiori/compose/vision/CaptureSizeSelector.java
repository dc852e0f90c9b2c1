/*
 * Orders the sizes CameraX offers for capture with SizeComparator in mode 1, so sizes within 0.1
 * of aspectRatio come first and larger ones lead within each group, then logs the first; unlike
 * AnalysisSizeSelector it removes no size.
 */
package com.sap.cloud.mobile.fiori.compose.vision;

import android.util.Log;

import java.util.List;

import androidx.camera.core.resolutionselector.ResolutionFilter;

import kotlin.collections.CollectionsKt;

/** Select resolution for capture. */
public final class CaptureSizeSelector implements ResolutionFilter {
    public final float aspectRatio;

    public CaptureSizeSelector(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final List filter(List sizes, int rotationDegrees) {
        // An empty sizes list makes get(0) throw, so at least one size must be offered; the
        // returned list is new and sizes itself keeps its order.
        List sized = CollectionsKt.sortedWith(sizes, new SizeComparator(1, aspectRatio));
        Log.d("CameraMngr", "supported size in capture is " + sized.get(0));
        return sized;
    }
}
