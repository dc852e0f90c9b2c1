/*
 * A single shared callback whose invoke does nothing when called.
 */
package com.sap.cloud.mobile.fiori.compose.common

import callback.ActionCallback

internal object FioriHeaderEmptyCallback : ActionCallback { override fun invoke() { } }
