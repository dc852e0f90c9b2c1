/*
 * Chooses between returning an output stream as is and wrapping it in a FilterStream built from a
 * dictionary's predictor, colors, bits-per-component and columns entries.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import document.DictKeys;
import document.Dictionary;
import filters.FilterStream;

import java.io.OutputStream;

public abstract class StreamWrappers {
    // Only predictor values above 1 need a filtering stream.
    public static OutputStream wrapOutputStream(OutputStream outputStream, Dictionary dictionary) {
        // A missing predictor defaults to -1, so the stream is returned as is.
        int predictor = dictionary.getInt(DictKeys.PREDICTOR, null, -1);
        if (predictor <= 1) {
            return outputStream;
        }
        // Colors defaults to 1 and is capped at 32; bits per component defaults to 8 and columns
        // to 1.
        int colors = Math.min(dictionary.getInt(DictKeys.COLORS, null, 1), 32);
        int bitsPerComponent = dictionary.getInt(DictKeys.BITS_PER_COMPONENT, null, 8);
        int columns = dictionary.getInt(DictKeys.COLUMNS, null, 1);
        FilterStream filterStream = new FilterStream(outputStream, predictor, colors, bitsPerComponent, columns);
        return filterStream;
    }
}
