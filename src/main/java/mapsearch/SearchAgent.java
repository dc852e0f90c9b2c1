package mapsearch;

import com.sap.cloud.mobile.fiori.maps.search.SearchDialogFragment;

/**
 * Looks up addresses for the map search dialog, which the app hands in (SearchDialogFragment.setSearchAgent). It
 * answers through the dialog: onAddressesFound or onLocationFound, or onAddressSearchError when nothing matches.
 */
public interface SearchAgent {
    /** The addresses that match the text typed so far. */
    void findAddresses(String query, SearchDialogFragment dialog);

    /** The locations of a submitted search. */
    void findLocation(String query, SearchDialogFragment dialog);
}
