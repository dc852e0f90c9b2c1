package com.sap.cloud.mobile.kotlin.odata

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase

/** Odata Exception Base Class */
abstract class DataException : ExceptionBase()
