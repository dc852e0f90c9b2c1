/*
 * Returns the single JwtTokenIasSerializer object whenever a JwtTokenIas serializer is requested.
 */
package com.sap.ariba.ibx.sarm.domain.data

import app.auth.JwtTokenIas
import kotlinx.serialization.KSerializer

class JwtTokenIasCompanion {
    fun serializer(): KSerializer<JwtTokenIas> {
        return JwtTokenIasSerializer
    }
}
