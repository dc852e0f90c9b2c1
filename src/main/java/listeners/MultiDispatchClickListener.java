package listeners;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.CheckableListCell;

/**
 * Click listener whose work is chosen by kind. Kind 29: a row of a CheckableListCell was clicked.
 */
public final class MultiDispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiDispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 29:
                ((CheckableListCell) target).onRowClicked(view);
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
