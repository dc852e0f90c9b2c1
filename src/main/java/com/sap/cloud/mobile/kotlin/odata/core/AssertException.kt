package com.sap.cloud.mobile.kotlin.odata.core

/** Exception raised from an internal assertion. */
open class AssertException : PanicException()
