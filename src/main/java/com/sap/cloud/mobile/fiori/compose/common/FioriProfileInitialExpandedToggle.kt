/*
 * Click action that flips expandedState between true and false, so two calls restore it.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.MutableState

internal class FioriProfileInitialExpandedToggle(private val expandedState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke(): Unit = expandedState.run { value = !value }
}
