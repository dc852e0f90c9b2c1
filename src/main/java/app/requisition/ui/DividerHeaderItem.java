/*
 * Stateless header input type that always has a divider: every instance equals every other, shares
 * one hash and prints the same text.
 */
package app.requisition.ui;

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;

public final class DividerHeaderItem extends FormInputType {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DividerHeaderItem)) {
            return false;
        }
        ((DividerHeaderItem) obj).getClass();
        return true;
    }

    public final int hashCode() {
        // Constant 1231, which matches equals treating all instances as equal.
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "Header(hasDivider=true)";
    }
}
