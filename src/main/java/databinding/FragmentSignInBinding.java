/*
 * Pairs the sign-in step's ConstraintLayout root with the sign-in screen view it contains; the
 * constructor takes both ready-made, and getRoot returns the root.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.fiori.onboarding.SignInWithActionBarScreen;

/**
 * View binding of layout fragment_sign_in, the flow's sign-in step.
 */
public final class FragmentSignInBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SignInWithActionBarScreen signInScreen;

    /**
     * Neither argument is checked; both are stored as given.
     */
    public FragmentSignInBinding(ConstraintLayout rootView, SignInWithActionBarScreen signInScreen) {
        this.rootView = rootView;
        this.signInScreen = signInScreen;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
