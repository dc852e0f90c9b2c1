/*
 * Binds the sub-category screen: a toolbar, a list header, a scroll view holding a sub-category
 * list and a product list with their recycler views, plus loading and error views. inflate is the
 * only way to get a binding because the constructor is private. inflate inflates the layout, then
 * the constructor looks every view up by id and wraps the header in its own nested binding. The
 * loading and error views are typed as plain View, so callers can only show, hide or inspect them
 * generically.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;

/** View binding of res/layout/fragment_sub_category.xml (the sub-category screen), as the Android build would generate it. */
public final class FragmentSubCategoryBinding implements ViewBinding {
    /** The list's header row: its title. */
    public static final class ListHeaderBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView headerTitle;

        /**
         * Receives the header's root, found by the outer constructor, and looks the title up
         * inside it, so headerTitle is searched for only within the header and not the whole
         * screen.
         */
        ListHeaderBinding(@NonNull LinearLayout root) {
            this.root = root;
            this.headerTitle = root.findViewById(R.id.headerTitle);
        }
    }

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FioriToolbar toolbar;
    @NonNull
    public final ListHeaderBinding listHeader;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout subCategoryList;
    @NonNull
    public final RecyclerView subCategoriesRecyclerView;
    @NonNull
    public final TextView productsTitle;
    @NonNull
    public final LinearLayout productList;
    @NonNull
    public final RecyclerView productsRecyclerView;
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final View errorLayout;

    private FragmentSubCategoryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        // The header is an included layout; its root is found by the include's id and must be a
        // LinearLayout, or the implicit cast for this constructor throws.
        this.listHeader = new ListHeaderBinding(rootView.findViewById(R.id.listHeader));
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.subCategoryList = rootView.findViewById(R.id.subCategoryList);
        this.subCategoriesRecyclerView = rootView.findViewById(R.id.subCategoriesRecyclerView);
        this.productsTitle = rootView.findViewById(R.id.productsTitle);
        this.productList = rootView.findViewById(R.id.productList);
        this.productsRecyclerView = rootView.findViewById(R.id.productsRecyclerView);
        this.loadingLayout = rootView.findViewById(R.id.loadingLayout);
        this.errorLayout = rootView.findViewById(R.id.errorLayout);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sub_category, parent, false);
        // A null parent with attachToParent true is skipped rather than attempted, so in that case
        // the root comes back unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The private constructor is reached only from here, after the cast requires the inflated
        // root to be a LinearLayout.
        return new FragmentSubCategoryBinding((LinearLayout) root);
    }
}
