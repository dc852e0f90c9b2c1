/*
 * Holds the search screen's views, namely the app bar, search bar, results list and toolbar, under
 * a RelativeLayout root. It has no inflate or bind of its own: whoever constructs it supplies
 * every view already found, and the binding only stores them and returns the root.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sap.ariba.ibx.ui.widget.AribaSearchBar;
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;

/** View binding of res/layout/fragment_search.xml (SearchFragmentBindingInflater looks its views up). */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AribaSearchBar fioriSearchBar;
    @NonNull
    public final RecyclerView resultsRecyclerView;
    @NonNull
    public final FioriToolbar toolbar;

    /**
     * Each argument is stored as given; nothing checks that the views belong to rootView's tree.
     */
    public FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull AribaSearchBar fioriSearchBar, @NonNull RecyclerView resultsRecyclerView, @NonNull FioriToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fioriSearchBar = fioriSearchBar;
        this.resultsRecyclerView = resultsRecyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
