/*
 * An XML format-error type with only the no-argument constructor; defaultCode is zero.
 */
package com.sap.cloud.mobile.kotlin.odata.xml

import com.sap.cloud.mobile.kotlin.odata.DataFormatException

/** Xml Exception Base Class */
open class XmlException : DataFormatException() {
    companion object {
        const val defaultCode = 0
    }
}
