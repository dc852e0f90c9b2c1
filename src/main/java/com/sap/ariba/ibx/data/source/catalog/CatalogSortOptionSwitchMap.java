/*
 * Builds, once at class load, a table that turns a SortOption ordinal into a small case number:
 * NAME_ASC gives 1, NAME_DESC 2, PRICE_ASC 3, PRICE_DESC 4, and any other constant 0.
 */
package com.sap.ariba.ibx.data.source.catalog;

import com.sap.ariba.ibx.data.dto.filter.SortOption;

public abstract class CatalogSortOptionSwitchMap {

    // Maps SortOption ordinals to the case labels of switches over SortOption.
    public static final int[] $SwitchMap$com$sap$ariba$ibx$data$dto$filter$SortOption;

    static {
        int[] ordinals = new int[SortOption.values().length];
        // Each entry has its own try, so a constant absent at run time, which throws
        // NoSuchFieldError, leaves only its own slot at 0.
        try {
            ordinals[SortOption.NAME_ASC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SortOption.NAME_DESC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SortOption.PRICE_ASC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SortOption.PRICE_DESC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$sap$ariba$ibx$data$dto$filter$SortOption = ordinals;
    }

}
