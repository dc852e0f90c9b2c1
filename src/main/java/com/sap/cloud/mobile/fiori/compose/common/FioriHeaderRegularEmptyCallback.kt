/*
 * Shared no-op callback: invoke returns at once with no effect.
 */
package com.sap.cloud.mobile.fiori.compose.common

import callback.ActionCallback

internal object FioriHeaderRegularEmptyCallback : ActionCallback { override fun invoke() { } }
