/*
 * Holds the settings screen's views under a ConstraintLayout root: the favourites switch cell,
 * four text views, the realmConfigComposable ComposeView, the toolbar and the scroll view. The
 * binding neither inflates nor looks anything up. The constructor takes each view ready-made and
 * stores it in a public final field, so the fields never change after construction.
 */
package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell;
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;

/**
 * View binding of res/layout/fragment_settings.xml, as the Android build would generate it; the settings screen's
 * FragmentSettingsInflater looks the views up and builds it.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SwitchFormCell favoriteSwitchCell;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView resetText;
    @NonNull
    public final ComposeView realmConfigComposable;
    @NonNull
    public final TextView settingsText;
    @NonNull
    public final FioriToolbar toolbar;
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * The nine arguments are positional, and four of them share the TextView type, so swapping
     * introText, languageText, resetText or settingsText still compiles but binds the wrong view;
     * callers must keep this order.
     */
    public FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchFormCell favoriteSwitchCell,
            @NonNull TextView introText, @NonNull TextView languageText, @NonNull TextView resetText,
            @NonNull ComposeView realmConfigComposable, @NonNull TextView settingsText, @NonNull FioriToolbar toolbar,
            @NonNull NestedScrollView nestedScrollView) {
        this.rootView = rootView;
        this.favoriteSwitchCell = favoriteSwitchCell;
        this.introText = introText;
        this.languageText = languageText;
        this.resetText = resetText;
        this.realmConfigComposable = realmConfigComposable;
        this.settingsText = settingsText;
        this.toolbar = toolbar;
        this.nestedScrollView = nestedScrollView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
