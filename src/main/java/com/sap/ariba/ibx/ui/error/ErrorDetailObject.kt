/*
 * Serializable wrapper with one required error field holding an ErrorDetailMessage.
 */
package com.sap.ariba.ibx.ui.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetailObject(
    val error: ErrorDetailMessage
)
