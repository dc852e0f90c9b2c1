/*
 * A RecognizedTextPart with an extra list of items, built from an N7 or from explicit values.
 */
package ui.text;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.B_2;
import com.google.android.gms.internal.mlkit_vision_text_common.N7;

import app.factory.AppFactory;

import java.util.AbstractList;
import java.util.List;

import ocr.RecognizedTextPart;

public final class TextLineFromProto extends RecognizedTextPart {
    public final AbstractList items;

    public TextLineFromProto(N7 n7) {
        super(n7.a, n7.b, n7.c, n7.d);
        AppFactory appFactory18Var = new AppFactory(18);
        // The base values come from n7.a to n7.d; items is n7.e mapped through B_2.a with an
        // AppFactory.
        this.items = B_2.a(n7.e, appFactory18Var);
    }

    public TextLineFromProto(String str, Rect rect, List list, String str2, AbstractList list2) {
        super(str, rect, list, str2);
        // Keeps the given list itself, not a copy.
        this.items = list2;
    }
}
