/*
 * Extends ExceptionBase directly rather than PanicException; it adds no members.
 */
package com.sap.cloud.mobile.kotlin.odata.core

open class StackDumpException : ExceptionBase()
