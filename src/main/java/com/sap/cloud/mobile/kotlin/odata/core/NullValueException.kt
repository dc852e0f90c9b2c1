/*
 * A PanicException subclass with no added members or constructors.
 */
package com.sap.cloud.mobile.kotlin.odata.core

open class NullValueException : PanicException()
