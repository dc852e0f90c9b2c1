/*
 * The root RuntimeException: cause and message are settable fields that subclass constructors
 * assign, final so they can't be overridden; toString is delegated.
 */
package com.sap.cloud.mobile.kotlin.odata.core

import odata.support.StringUtils

/** Exception Base Class */
open class ExceptionBase : RuntimeException() {
    final override var cause: Exception? = null
    final override var message: String? = null

    final override fun toString(): String = StringUtils.exceptionToString(this)
}
