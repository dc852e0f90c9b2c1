package delegate;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.sap.cloud.mobile.fiori.formcell.FormCell;

/**
 * Accessibility delegate of the form views. Mode 4: the view is announced as a button. Mode 8: a
 * form cell whose key and value views are kept out of accessibility (SimplePropertyFormCell) is
 * announced as its key and its value.
 */
public final class ViewDelegate extends AccessibilityDelegateCompat {
    public final int mode;
    public final Object target;

    public ViewDelegate(int mode) {
        this(mode, null);
    }

    public ViewDelegate(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (mode == 8) {
            FormCell<?> cell = (FormCell<?>) target;
            StringBuilder text = new StringBuilder();
            append(text, cell.getKey());
            Object value = cell.getValue();
            append(text, value == null ? null : value.toString());
            info.setText(text);
        } else {
            info.setClassName(Button.class.getName());
        }
    }

    private static void append(StringBuilder text, CharSequence part) {
        if (part != null && part.length() > 0) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(part);
        }
    }
}
