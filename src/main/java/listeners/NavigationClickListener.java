package listeners;

import android.view.View;

import com.sap.cloud.mobile.fiori.maps.SettingsDialogFragment;

/**
 * Click listener of the view library's toolbars and rows, chosen by kind: kind 8 is the navigation
 * button of the map settings dialog, which closes the dialog.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final int kind;
    private final Object owner;

    public NavigationClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((SettingsDialogFragment) owner).dismiss();
                break;
            default:
                break;
        }
    }
}
