package com.sap.cloud.mobile.kotlin.odata.core

/** Thrown when an overflow occurs while converting a type. */
open class OverflowException : PanicException()
