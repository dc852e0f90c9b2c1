/*
 * One click listener class serves two of the search dialog's buttons, chosen by the index given at
 * construction.
 */
package mapsearch;

import android.view.View;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.maps.FioriMapSearchView;
import com.sap.cloud.mobile.fiori.maps.search.SearchDialogFragment;

/** The search dialog's buttons: 0 the close button of the search field (clears the query), 1 cancel. */
public final class IndexedClickListener implements View.OnClickListener {
    private final SearchDialogFragment fragment;
    private final int index;

    public IndexedClickListener(SearchDialogFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Any index other than 0 dismisses the dialog. Index 0 only empties the query and leaves
        // the dialog open; it finds the search view in the dialog's view, so that view must exist
        // by then.
        if (index == 0) {
            FioriMapSearchView searchView = fragment.requireView().findViewById(R.id.fiori_map_search_view);
            searchView.setQuery("", false);
        } else {
            fragment.dismiss();
        }
    }
}
