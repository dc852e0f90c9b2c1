package com.sap.cloud.mobile.fiori.compose.common

import functions.ActionCallback

/**
 * Click handler that does nothing, for a regular header with no action.
 */
internal object FioriHeaderRegularEmptyCallback : ActionCallback { override fun invoke() { } }
