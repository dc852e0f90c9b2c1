/*
 * Orders camera sizes ascending by one int key per size. The key is minus width times height, so
 * larger areas sort first, and sizes whose long-to-short side ratio is within 0.1 of aspectRatio
 * have a further 100000000 subtracted, which puts them ahead of any other size whose area is under
 * 100000000 pixels. Mode 0 is used by AnalysisSizeSelector and mode 1 by CaptureSizeSelector, and
 * any mode other than 0 follows the same steps.
 */
package com.sap.cloud.mobile.fiori.compose.vision;

import android.util.Size;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * sorting sizes: sizes close to the target aspect ratio come first, then larger sizes before
 * smaller ones
 */
public final class SizeComparator implements Comparator {
    public final int mode;
    public final float aspectRatio;

    public SizeComparator(int mode, float aspectRatio) {
        this.mode = mode;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                {
                    Size size = (Size) first;
                    // Dividing the longer side by the shorter makes the ratio independent of
                    // orientation: 1920x1080 and 1080x1920 both give about 1.778.
                    float ratio = Math.max((float) size.getHeight(), (float) size.getWidth())
                            / Math.min((float) size.getHeight(), (float) size.getWidth());
                    float aspectRatio = this.aspectRatio;
                    int key;
                    // With aspectRatio 16/9, 1920x1080 is within 0.1 and gets key -2073600 -
                    // 100000000 = -102073600, while 640x480 has ratio 1.333 and keeps key -307200,
                    // so 1920x1080 sorts first.
                    if (Math.abs(ratio - aspectRatio) < 0.1F) {
                        int negHeight = -size.getHeight();
                        key = size.getWidth() * negHeight - 100000000;
                    } else {
                        int negHeight = -size.getHeight();
                        key = size.getWidth() * negHeight;
                    }
                    Integer firstKey = key;
                    Size size1 = (Size) second;
                    int secondKey;
                    // The second size gets its key by the same rule; a zero side gives an infinite
                    // or NaN ratio, which never passes the 0.1 test.
                    if (Math.abs(Math.max((float) size1.getHeight(), (float) size1.getWidth())
                            / Math.min((float) size1.getHeight(), (float) size1.getWidth()) - aspectRatio) < 0.1F) {
                        int negHeight = -size1.getHeight();
                        secondKey = size1.getWidth() * negHeight - 100000000;
                    } else {
                        int negHeight = -size1.getHeight();
                        secondKey = size1.getWidth() * negHeight;
                    }
                    // compareValues on the two boxed keys gives their natural order, so a negative
                    // result puts first ahead of second.
                    return ComparisonsKt.compareValues(firstKey, secondKey);
                }
            // Uses the same key rule as mode 0, so both modes order a list identically.
            default:
                {
                    Size size = (Size) first;
                    float ratio = Math.max((float) size.getHeight(), (float) size.getWidth())
                            / Math.min((float) size.getHeight(), (float) size.getWidth());
                    float aspectRatio = this.aspectRatio;
                    int key;
                    if (Math.abs(ratio - aspectRatio) < 0.1F) {
                        int negHeight = -size.getHeight();
                        key = size.getWidth() * negHeight - 100000000;
                    } else {
                        int negHeight = -size.getHeight();
                        key = size.getWidth() * negHeight;
                    }
                    Integer firstKey = key;
                    Size size1 = (Size) second;
                    int secondKey;
                    if (Math.abs(Math.max((float) size1.getHeight(), (float) size1.getWidth())
                            / Math.min((float) size1.getHeight(), (float) size1.getWidth()) - aspectRatio) < 0.1F) {
                        int negHeight = -size1.getHeight();
                        secondKey = size1.getWidth() * negHeight - 100000000;
                    } else {
                        int negHeight = -size1.getHeight();
                        secondKey = size1.getWidth() * negHeight;
                    }
                    return ComparisonsKt.compareValues(firstKey, secondKey);
                }
        }
    }
}
