/*
 * Builds an AdHocAddress entity from a ShippingAddressItem: each field is wrapped by
 * StringValues.ofNullable and set through the private assignProperty, which passes it to
 * setPropertyValue.
 */
package com.sap.ariba.ibx.data.dto.address

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress
import odata.query.DataValue
import odata.query.Property2
import odata.query.StructuredValue2

fun ShippingAddressItem.convertToAdHocAddress() = with(AdHocAddress(true)) {
    assignProperty(AdHocAddress.adHocAddressIdField, StringValues.ofNullable(id))
    assignProperty(AdHocAddress.nameField, StringValues.ofNullable(name))
    assignProperty(AdHocAddress.cityField, StringValues.ofNullable(city))
    assignProperty(AdHocAddress.countryField, StringValues.ofNullable(country))
    assignProperty(AdHocAddress.faxField, StringValues.ofNullable(fax))
    // The item's street goes into the entity's lines property; zipCode and phone likewise map to
    // postalCode and phones.
    assignProperty(AdHocAddress.linesField, StringValues.ofNullable(street))
    assignProperty(AdHocAddress.stateField, StringValues.ofNullable(state))
    assignProperty(AdHocAddress.postalCodeField, StringValues.ofNullable(zipCode))
    assignProperty(AdHocAddress.phonesField, StringValues.ofNullable(phone))

    // with returns its block's last expression, so this returns the filled entity instead of the
    // last call's result.
    this
}

/** Sets one property of the entity (the name the address conversion uses). */
private fun StructuredValue2.assignProperty(property: Property2, value: DataValue?) = setPropertyValue(property, value)
