/*
 * Holds a recognized text and its lines, built either from a Q7_2 or from a string and a list.
 */
package ui.text;

import com.google.android.gms.internal.mlkit_vision_text_common.B_2;
import com.google.android.gms.internal.mlkit_vision_text_common.Q7_2;
import com.sap.cloud.mobile.foundation.common.j;

import java.util.ArrayList;
import java.util.List;

public final class TextBase {
    public final ArrayList lines;
    public final String text;

    public TextBase(Q7_2 q7) {
        this.lines = new ArrayList();
        this.text = q7.a;
        // The lines are q7.b mapped by B_2.a with a j helper.
        j helper18 = new j(18, (byte) 0);
        this.lines.addAll(B_2.a(q7.b, helper18));
    }

    public TextBase(String str, List list) {
        this.lines = new ArrayList();
        // The elements are copied, so later changes to the caller's list don't reach lines.
        this.lines.addAll(list);
        this.text = str;
    }
}
