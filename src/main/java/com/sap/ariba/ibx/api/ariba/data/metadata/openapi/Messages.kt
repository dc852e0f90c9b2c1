/*
 * Joins two or three message parts, or any number of values, in one StringBuilder, and wraps a
 * joined message in a DataQueryException.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import com.sap.cloud.mobile.kotlin.odata.DataQueryException

/** The OData query parser's message helpers; each capacity only sizes the text. */
object Messages {
    /**
     * A null part is appended as the text "null", as StringBuilder.append does.
     */
    @JvmStatic fun concat(capacity: Int, first: String, second: String?): String =
        StringBuilder(capacity).append(first).append(second).toString()

    @JvmStatic fun concat(capacity: Int, first: String, second: String?, third: String?): String =
        StringBuilder(capacity).append(first).append(second).append(third).toString()

    @JvmStatic fun queryException(capacity: Int, first: String, second: String?): DataQueryException =
        DataQueryException(concat(capacity, first, second))

    /**
     * Each value is appended in order through append(Any?), so nulls become "null" and others
     * their toString().
     */
    @JvmStatic fun builder(first: String, capacity: Int, vararg rest: Any?): StringBuilder =
        StringBuilder(capacity).append(first).also { b -> rest.forEach { b.append(it) } }
}
