/*
 * Lookup table from CustomFieldType ordinals to case numbers 1 to 7, so a switch can branch on a
 * field type by indexing this array.
 */
package com.sap.ariba.ibx.ui.form.view;

import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType;

public abstract class CustomFieldTypeSwitchMap {
    /**
     * Indexed by ordinal(); a slot not filled below keeps the default 0. For example,
     * Money.ordinal() holds 3.
     */
    public static final int[] $SwitchMap$com$sap$ariba$ibx$data$dto$requisition$CustomFieldType;

    static {
        int[] mapping = new int[CustomFieldType.values().length];
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError only for its slot, which stays 0, while the others are still filled.
        try {
            mapping[CustomFieldType.Boolean.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CustomFieldType.FreeText.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CustomFieldType.Money.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CustomFieldType.Date.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CustomFieldType.PickList.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CustomFieldType.Chooser.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CustomFieldType.Unknown.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sap$ariba$ibx$data$dto$requisition$CustomFieldType = mapping;
    }
}
