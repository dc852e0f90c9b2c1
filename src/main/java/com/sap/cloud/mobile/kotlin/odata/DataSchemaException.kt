package com.sap.cloud.mobile.kotlin.odata

/** OData Schema Exception Base Class */
abstract class DataSchemaException : DataException()
