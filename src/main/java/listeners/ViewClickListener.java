package listeners;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.DateTimeCell;
import com.sap.cloud.mobile.fiori.formcell.ListPickerFormCell;

/**
 * A click handler picked by kind. Kind 2: the date/time cell, which hands the click to the value
 * it shows; kind 7: the list picker cell, which opens its picker.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((DateTimeCell) target).performClick();
                break;
            case 7:
                ((ListPickerFormCell) target).launchPicker();
                break;
            default:
                break;
        }
    }
}
