package com.sap.ariba.ibx.ui.error

import kotlinx.serialization.Serializable

/**
 * Each array element must hold an "error" object, which has no default.
 */
@Serializable
data class ErrorDetailObject(val error: ErrorDetailMessage)
