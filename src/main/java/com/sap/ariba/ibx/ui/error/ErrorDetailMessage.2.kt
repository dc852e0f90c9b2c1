package com.sap.ariba.ibx.ui.error

import kotlinx.serialization.Serializable

/**
 * Every field defaults to "", so a JSON object lacking any of these keys still decodes.
 */
@Serializable
data class ErrorDetailMessage(
    val code: String = "",
    val message: String = "",
    val target: String = ""
)
