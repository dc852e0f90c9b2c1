package callbacks;

import androidx.appcompat.widget.SearchView;

import com.sap.cloud.mobile.fiori.maps.search.SearchDialogFragment;

import mapsearch.SearchAgent;

/**
 * The query listener of the map search dialog (kind 26): typed text asks the dialog's search agent for matching
 * addresses, a submitted query for its locations. Without an agent nothing is searched.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final int kind;
    private final SearchDialogFragment dialog;

    public SearchQueryListener(int kind, SearchDialogFragment dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        SearchAgent agent = dialog.getSearchAgent();
        if (agent == null || text.isEmpty()) {
            return false;
        }
        agent.findAddresses(text, dialog);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchAgent agent = dialog.getSearchAgent();
        if (agent == null) {
            return false;
        }
        agent.findLocation(query, dialog);
        return true;
    }
}
