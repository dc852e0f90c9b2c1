package com.sap.cloud.mobile.kotlin.odata

/** Data Format Exception Base Class */
abstract class DataFormatException : DataException()
