/*
 * Inflates the facet refinement layout and keeps its root LinearLayout, together with the toolbar
 * and the list found in it by id, so a screen reaches both without searching the view tree itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;

/** View binding of res/layout/select_facet_refinement.xml (one facet's refinements), as the Android build would generate it. */
public final class SelectFacetRefinementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FioriToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each view is looked up once, when the binding is built, from the already inflated root.
     */
    private SelectFacetRefinementBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectFacetRefinementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which the LinearLayout cast below relies on.
        View root = inflater.inflate(R.layout.select_facet_refinement, parent, false);
        // With attachToParent true, parent must not be null, since it is used here without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return new SelectFacetRefinementBinding((LinearLayout) root);
    }
}
