/*
 * Inflates the settings screen's layout and resolves each of its views by id once, in the private
 * constructor, so a screen reads typed fields instead of searching the tree. The static inflate
 * method is the only way to get an instance; it returns the binding whose root is the layout's top
 * LinearLayout, attached to the parent only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell;

/** View binding of res/layout/settings.xml (the profile's settings screen), as the Android build would generate it. */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final MaterialToolbar topAppBar;
    @NonNull
    public final ComposeView settingsComposeView;
    @NonNull
    public final TextView settingsChangePasscode;
    @NonNull
    public final TextView settingsSecurityLabel;
    @NonNull
    public final SwitchFormCell enableScreenshotsSwitch;
    @NonNull
    public final TextView settingEnableScreenRecordingHelperText;
    @NonNull
    public final TextView version;

    private SettingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // main is the root view itself, not a child, so main, rootView and getRoot all name the
        // same LinearLayout.
        this.main = rootView;
        this.topAppBar = rootView.findViewById(R.id.topAppBar);
        this.settingsComposeView = rootView.findViewById(R.id.settingsComposeView);
        this.settingsChangePasscode = rootView.findViewById(R.id.settingsChangePasscode);
        this.settingsSecurityLabel = rootView.findViewById(R.id.settingsSecurityLabel);
        this.enableScreenshotsSwitch = rootView.findViewById(R.id.enableScreenshotsSwitch);
        this.settingEnableScreenRecordingHelperText = rootView.findViewById(R.id.settingEnableScreenRecordingHelperText);
        this.version = rootView.findViewById(R.id.version);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root instead of
        // parent, which the LinearLayout cast below needs; a layout whose root is another view
        // type would fail that cast.
        View root = inflater.inflate(R.layout.settings, parent, false);
        // With a null parent, attachToParent is ignored and the view stays detached, so the caller
        // must add getRoot to a parent itself.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new SettingsBinding((LinearLayout) root);
    }
}
