package com.sap.cloud.mobile.fiori.maps;

import android.widget.ScrollView;

/**
 * An abstract scroll view for a map legend.
 */
public abstract class MapLegendView extends ScrollView {

    /**
     * Subclasses always get a ScrollView built with a null context.
     */
    protected MapLegendView() {
        super(null);
    }
}
