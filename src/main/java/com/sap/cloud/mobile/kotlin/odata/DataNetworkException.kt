package com.sap.cloud.mobile.kotlin.odata

/** Data Network Exception Base Class */
abstract class DataNetworkException : DataException()
