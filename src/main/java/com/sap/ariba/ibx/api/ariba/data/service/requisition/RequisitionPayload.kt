/*
 * Models a requisition as a version, a name and header fields, all required and serialized under
 * the capitalized keys Version, Name and HeaderFields.
 */
package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequisitionPayload (
    @SerialName("Version")
    var version: String,  //Nullable-No
    @SerialName("Name")
    var name: String,     //Nullable-No
    @SerialName("HeaderFields")
    var headerFields: HeaderFieldsPayload //Nullable-No
)
