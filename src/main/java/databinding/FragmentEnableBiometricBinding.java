package databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.fiori.onboarding.EnableBiometricScreen;

/**
 * View binding of layout fragment_enable_biometric, the flow's enable-biometric step.
 */
public final class FragmentEnableBiometricBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final EnableBiometricScreen enableBiometricScreen;

    public FragmentEnableBiometricBinding(CoordinatorLayout rootView, EnableBiometricScreen enableBiometricScreen) {
        this.rootView = rootView;
        this.enableBiometricScreen = enableBiometricScreen;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
