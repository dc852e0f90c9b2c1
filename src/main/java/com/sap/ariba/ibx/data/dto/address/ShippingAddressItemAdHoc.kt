package com.sap.ariba.ibx.data.dto.address

import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress
import odata.query.DataValue
import odata.query.Property2
import odata.query.StructuredValue2

/**
 * Only these fields are copied: uniqueName, isSelected and isDefault are dropped, and street goes
 * to the lines field.
 */
fun ShippingAddressItem.convertToAdHocAddress() = with(AdHocAddress(true)) {
    assignProperty(AdHocAddress.adHocAddressIdField, T3_2.b(id))
    assignProperty(AdHocAddress.nameField, T3_2.b(name))
    assignProperty(AdHocAddress.cityField, T3_2.b(city))
    assignProperty(AdHocAddress.countryField, T3_2.b(country))
    assignProperty(AdHocAddress.faxField, T3_2.b(fax))
    assignProperty(AdHocAddress.linesField, T3_2.b(street))
    assignProperty(AdHocAddress.stateField, T3_2.b(state))
    assignProperty(AdHocAddress.postalCodeField, T3_2.b(zipCode))
    assignProperty(AdHocAddress.phonesField, T3_2.b(phone))

    this
}

/** Sets one property of the entity (the name the address conversion uses). */
private fun StructuredValue2.assignProperty(property: Property2, value: DataValue?) = setPropertyValue(property, value)
