/*
 * Returns the single XsSystemAttributesSerializer object each time a serializer for
 * XsSystemAttributes is asked for.
 */
package com.sap.ariba.ibx.sarm.domain.data

import app.auth.XsSystemAttributes
import kotlinx.serialization.KSerializer

class XsSystemAttributesCompanion {
    fun serializer(): KSerializer<XsSystemAttributes> {
        return XsSystemAttributesSerializer
    }
}
