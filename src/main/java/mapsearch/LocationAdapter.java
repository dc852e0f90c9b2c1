package mapsearch;

import com.sap.cloud.mobile.fiori.maps.search.CurrentLocationSelectionDialogFragment;

/**
 * The locations of a submitted search, shown by the selection dialog; picking one reports it and closes the
 * selection and the search dialog.
 */
public class LocationAdapter extends AddressAdapter {
    public CurrentLocationSelectionDialogFragment selectionDialogFragment;

    @Override
    protected void onPicked(AddressLocation location) {
        searchDialogFragment.notifySelectListener(location);
        selectionDialogFragment.dismiss();
    }
}
