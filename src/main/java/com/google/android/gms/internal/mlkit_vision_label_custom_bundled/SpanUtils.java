/*
 * Strips size styling from a StyledTextBuilder, and turns a stored size plus its size type into an
 * absolute size.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

public abstract class SpanUtils {
    public static void resetSizes(text.StyledTextBuilder builder) {
        // -3.4028235E38f is -Float.MAX_VALUE, the value both methods use for no size;
        // Integer.MIN_VALUE clears the size type the same way.
        builder.textSize = -3.4028235E38f;
        builder.textSizeType = Integer.MIN_VALUE;
        CharSequence charSequence = builder.text;
        // Only Spanned text can carry size spans, so plain text is left as it is.
        if (charSequence instanceof Spanned) {
            if (!(charSequence instanceof Spannable)) {
                // Spans cannot be removed from a read-only Spanned, so it is copied into a
                // SpannableString and the builder keeps the copy.
                builder.text = SpannableString.valueOf(charSequence);
            }
            CharSequence charSequence2 = builder.text;
            charSequence2.getClass();
            Spannable spannable = (Spannable) charSequence2;
            int length = spannable.length();
            // All spans are fetched first, so removing them inside the loop does not disturb the
            // iteration; other span types stay.
            Object[] spans = spannable.getSpans(0, length, Object.class);
            int spanCount = spans.length;
            for (int i = 0; i < spanCount; i++) {
                Object obj = spans[i];
                if (obj instanceof AbsoluteSizeSpan) {
                    spannable.removeSpan((AbsoluteSizeSpan) obj);
                } else if (obj instanceof RelativeSizeSpan) {
                    spannable.removeSpan((RelativeSizeSpan) obj);
                }
            }
        }
    }

    public static float scaleSize(int sizeType, int typeOneReference, int typeZeroReference, float size) {
        if (size == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        // Type 0 and type 1 multiply by their matching reference, type 2 is already absolute, and
        // any other type gives no size; for example, type 0 with size 0.5 and reference 40 gives
        // 20.0.
        if (sizeType == 0) {
            return size * typeZeroReference;
        }
        if (sizeType == 1) {
            return size * typeOneReference;
        }
        return sizeType == 2 ? size : -3.4028235E38f;
    }
}
