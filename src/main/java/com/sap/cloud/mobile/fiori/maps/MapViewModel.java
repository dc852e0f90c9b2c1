package com.sap.cloud.mobile.fiori.maps;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 *
 * Contains the information about the map view
 */
public abstract class MapViewModel extends ViewModel {

    /**
     * This base class keeps no state of its own.
     */
    public MapViewModel() {
        new HashMap<>();
    }

}
