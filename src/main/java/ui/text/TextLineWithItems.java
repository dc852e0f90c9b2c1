/*
 * A RecognizedTextPart with an extra list of items, built from a P7_2 or from explicit values.
 */
package ui.text;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.B_2;
import com.google.android.gms.internal.mlkit_vision_text_common.P7_2;

import app.telemetry.AppHelpers;

import java.util.AbstractList;
import java.util.List;

import ocr.RecognizedTextPart;

public final class TextLineWithItems extends RecognizedTextPart {
    public final AbstractList items;

    public TextLineWithItems(P7_2 p7) {
        super(p7.a, p7.b, p7.c, p7.d);
        AppHelpers appHelper18Var = new AppHelpers(18);
        // The base values come from p7.a to p7.d; items is p7.e mapped through B_2.a with an
        // AppHelpers.
        this.items = B_2.a(p7.e, appHelper18Var);
    }

    public TextLineWithItems(String str, Rect rect, List list, String str2, AbstractList list2) {
        super(str, rect, list, str2);
        // Keeps the given list itself, not a copy.
        this.items = list2;
    }
}
