/*
 * Serializable error detail: code, message and target, each defaulting to empty.
 */
package com.sap.ariba.ibx.ui.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetailMessage(
    val code: String = "",
    val message: String = "",
    val target: String = ""
)
