/*
 * Holds the delimiter that both joining and parsing schema value ids use.
 */
@file:JvmName("NonCatalogSchemaValueKt")

package com.sap.ariba.ibx.data.dto.noncatalog.values

const val NON_CATALOG_SCHEMA_VALUE_ID_DELIMITER = ","
