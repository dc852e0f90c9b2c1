/*
 * Sort option item that adds nothing to SortUiConfig: all four constructor arguments go unchanged
 * to the parent constructor.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model;

import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiConfig;

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon;

/**
 * Sort option item.
 */
public final class SortOption2 extends SortUiConfig {

    public SortOption2(boolean selected, boolean isLocallySelected, String title, FioriIcon icon) {
        super(selected, isLocallySelected, title, icon);
    }
}
