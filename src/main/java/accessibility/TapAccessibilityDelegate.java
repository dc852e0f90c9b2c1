/*
 * Fills the host view's accessibility node according to the kind chosen at construction, and casts
 * the target to the list picker cell only inside that kind's case. For kind 7, the key's
 * description is extended with the value on screen, and the node is then reported as a clickable
 * Button. Any other kind throws IllegalArgumentException each time the node is initialized.
 */
package accessibility;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell;

/**
 * Accessibility delegate whose description is chosen by kind. Kind 7 (GenericListPickerFormCell):
 * the cell reads as one button, "key, value", and a tap opens the picker.
 */
public final class TapAccessibilityDelegate extends AccessibilityDelegateCompat {
    private final int kind;
    private final Object target;

    public TapAccessibilityDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        switch (kind) {
            case 7: {
                GenericListPickerFormCell<?, ?> cell = (GenericListPickerFormCell<?, ?>) target;
                StringBuilder description = GenericListPickerFormCell.keyContentDescriptionOf(cell);
                CharSequence value = cell.valueTextView.getText();
                // A null or empty value adds nothing. For example, a key "Country" with no value
                // reads "Country", not "Country, ".
                if (!TextUtils.isEmpty(value)) {
                    description.append(", ").append(value);
                }
                info.setContentDescription(description);
                info.setClassName(android.widget.Button.class.getName());
                info.setClickable(true);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
