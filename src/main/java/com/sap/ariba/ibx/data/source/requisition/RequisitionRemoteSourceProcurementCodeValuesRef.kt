/*
 * Wraps the picker value mapper as a listener that converts procurement code picker values into
 * their UI models.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.domain.mapper.CustomFieldPickerValueMapper

import functions.ActionListener

internal class RequisitionRemoteSourceProcurementCodeValuesRef(
    private val receiver: CustomFieldPickerValueMapper
): ActionListener<List<ICustomFieldPickerValue>, List<ICustomFieldPickerValueUI>> {
    /**
     * The same injected mapper serves every call, and arg is mapped in full with no filtering
     * here.
     */
    override operator fun invoke(arg: List<ICustomFieldPickerValue>): List<ICustomFieldPickerValueUI> = with(receiver){
        arg.mapToUI()
    }
}
