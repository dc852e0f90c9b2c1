/*
 * Binds the new-address screen: a FrameLayout root holding a toolbar, a scroll view with the input
 * layout, a save button, and an included loading overlay that has its own binding. inflate creates
 * the root and passes it through bind to the private constructor. The constructor does every id
 * lookup itself, so the fields are filled exactly once per binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_order_registration_new_address.xml, as the Android build would generate it. */
public final class FragmentOrderRegistrationNewAddressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final LayoutLoadingOverlayBinding loadingOverlay;

    private FragmentOrderRegistrationNewAddressBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.inputLayout = rootView.findViewById(R.id.inputLayout);
        this.saveButton = rootView.findViewById(R.id.saveButton);
        // The overlay is an included layout, so its root is found by the include's id and wrapped
        // by LayoutLoadingOverlayBinding.bind, which requires that root to be a ConstraintLayout.
        this.loadingOverlay = LayoutLoadingOverlayBinding.bind(rootView.findViewById(R.id.loadingOverlay));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderRegistrationNewAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root parent-based layout params without attaching
        // it; attachToParent true then adds the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order_registration_new_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderRegistrationNewAddressBinding bind(@NonNull View root) {
        // The cast requires the inflated root to be a FrameLayout before the constructor runs its
        // lookups.
        return new FragmentOrderRegistrationNewAddressBinding((FrameLayout) root);
    }
}
