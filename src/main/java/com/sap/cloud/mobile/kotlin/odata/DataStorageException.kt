package com.sap.cloud.mobile.kotlin.odata

/** Data Storage Exception Base Class */
abstract class DataStorageException : DataException()
