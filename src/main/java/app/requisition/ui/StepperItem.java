/*
 * Stateless stepper input type with fixed limits of 1 to 99999 and fixed increase and decrease
 * description resources. All instances are equal and share one hash.
 */
package app.requisition.ui;

import app.player.base.StringFormatter;
import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;
import com.sap.ariba.ibx.R;

public final class StepperItem extends FormInputType {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepperItem)) {
            return false;
        }
        ((StepperItem) obj).getClass();
        return true;
    }

    public final int hashCode() {
        // Folds 1, 99999 and both description ids through StringFormatter.combineHash, so every
        // instance gets the same constant hash.
        return Integer.hashCode(R.string.stepper_increase_description) + StringFormatter.combineHash(R.string.stepper_decrease_description, StringFormatter.combineHash(99999, Integer.hashCode(1) * 31, 31), 31);
    }

    public final String toString() {
        return "Stepper(minValue=1, maxValue=99999, plusContentDescription=2132017196, minusContentDescription=2132017188)";
    }
}
