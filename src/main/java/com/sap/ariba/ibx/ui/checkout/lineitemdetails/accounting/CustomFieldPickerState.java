package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting;

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue;

import java.util.List;

/**
 * The picker state for a custom field: the values to display and the selected value.
 */
public interface CustomFieldPickerState {

    /**
     * A list of options the user can choose between
     */
    List getOptions();

    /**
     * The selected picker value
     */
    CustomFieldPickerValue getSelectedValue();
}
