package com.sap.cloud.mobile.kotlin.odata.core

/** Base class for exceptions raised from internal errors. */
open class PanicException : ExceptionBase()
