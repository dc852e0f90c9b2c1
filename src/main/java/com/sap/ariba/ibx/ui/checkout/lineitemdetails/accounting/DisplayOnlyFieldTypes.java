/*
 * Holds a fixed-size list of the four custom field types Money, Date, Boolean and Unknown.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting;

import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType;

import java.util.List;

/**
 * Abstract and holding only a static list, so callers read the field directly and never create an
 * instance.
 */
public abstract class DisplayOnlyFieldTypes {
    /**
     * Custom field types that are only displayed
     */
    public static final List<CustomFieldType> fieldTypes = java.util.Arrays.asList(new CustomFieldType[]{
            CustomFieldType.Money,
            CustomFieldType.Date,
            CustomFieldType.Boolean,
            CustomFieldType.Unknown
    });
}
