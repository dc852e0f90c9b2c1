package delegates;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility of a list picker row (GenericListPickerAdapter), chosen by kind: kind 6 makes the row read as its
 * check box or radio button, with the button's checked state (the button itself is hidden from accessibility).
 */
public final class RowDelegate extends AccessibilityDelegateCompat {
    private final int kind;
    private final CompoundButton button;

    public RowDelegate(int kind, CompoundButton button) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (kind == 6) {
            info.setClassName(button.getAccessibilityClassName());
            info.setCheckable(true);
            info.setChecked(button.isChecked());
        }
    }
}
