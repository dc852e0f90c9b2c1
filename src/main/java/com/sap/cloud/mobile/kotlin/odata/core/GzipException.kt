/*
 * An ExceptionBase subclass, outside the PanicException branch, with no members.
 */
package com.sap.cloud.mobile.kotlin.odata.core

open class GzipException : ExceptionBase()
