/*
 * Narrows the sizes offered for analysis: it drops any size of 1920x1440 pixels or more, then
 * orders the rest with SizeComparator in mode 0 so sizes near aspectRatio come first, largest
 * first within each group, and logs the top choice.
 */
package com.sap.cloud.mobile.fiori.compose.vision;

import android.util.Log;
import android.util.Size;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Select resolution for analysis. */
public final class AnalysisSizeSelector implements H.b_2 {
    public final CameraManager owner;
    public final float aspectRatio;

    public AnalysisSizeSelector(float aspectRatio, CameraManager owner) {
        this.owner = owner;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final List a(ArrayList sizes) {
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = sizes.iterator();
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            Size size = (Size) candidate;
            int width = size.getWidth();
            // Width times height: 1920x1080 gives 2073600 and passes, while 1920x1440 gives
            // exactly 2764800 and is dropped by the strict test.
            int pixels = size.getHeight() * width;
            // no need to be too large: keep only sizes below 1920x1440 pixels
            if (pixels < 2764800) {
                filtered.add(candidate);
            }
        }
        // sortedWith returns a new sorted list and leaves both sizes and filtered unchanged.
        List sized = CollectionsKt.sortedWith(filtered, new SizeComparator(0, aspectRatio));
        // At least one size must pass the filter, or get(0) throws IndexOutOfBoundsException on
        // the empty list.
        Log.d("CameraMngr", "supported size in analysis is " + sized.get(0));
        return sized;
    }
}
