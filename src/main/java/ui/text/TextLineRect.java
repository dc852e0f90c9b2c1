/*
 * Adds nothing to RecognizedTextPart; the constructor passes its four values straight through.
 */
package ui.text;

import android.graphics.Rect;

import java.util.List;

import ocr.RecognizedTextPart;

public final class TextLineRect extends RecognizedTextPart {
    public TextLineRect(String str, Rect rect, List list, String str2) {
        super(str, rect, list, str2);
    }
}
