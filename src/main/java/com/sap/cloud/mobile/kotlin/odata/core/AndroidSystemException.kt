package com.sap.cloud.mobile.kotlin.odata.core

/** An error returned from a call to an Android system service. */
open class AndroidSystemException : ExceptionBase()
