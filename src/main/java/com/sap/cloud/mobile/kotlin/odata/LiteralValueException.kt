/*
 * A PanicException subclass with no added members or constructors.
 */
package com.sap.cloud.mobile.kotlin.odata

import com.sap.cloud.mobile.kotlin.odata.core.PanicException

open class LiteralValueException : PanicException()
