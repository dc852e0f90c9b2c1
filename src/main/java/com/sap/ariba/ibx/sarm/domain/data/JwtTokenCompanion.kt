/*
 * Returns the single JwtTokenSerializer object as the serializer for JwtToken.
 */
package com.sap.ariba.ibx.sarm.domain.data

import app.auth.JwtToken
import kotlinx.serialization.KSerializer

class JwtTokenCompanion {
    fun serializer(): KSerializer<JwtToken> {
        return JwtTokenSerializer
    }
}
