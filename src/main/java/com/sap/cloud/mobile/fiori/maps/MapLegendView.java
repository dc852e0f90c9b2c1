package com.sap.cloud.mobile.fiori.maps;

import android.content.Context;
import android.widget.ScrollView;

/**
 * An abstract scroll view for a map legend.
 */
public abstract class MapLegendView extends ScrollView {

    /**
     * Subclasses hand on the context the legend is shown in.
     */
    protected MapLegendView(Context context) {
        super(context);
    }
}
