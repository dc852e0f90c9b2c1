/*
 * Groups field schemas under one field name, marked for both serialization mechanisms.
 */
package com.sap.ariba.ibx.schema

import kotlinx.serialization.Serializable

@Serializable
data class FieldSetSchema(val fieldName: String, val fieldSet: List<FieldSchema>) : java.io.Serializable
