package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.O_2
import androidx.compose.runtime.mutableStateOf

/**
 * Each call creates a new state starting true; O_2.f is the mutation policy.
 */
private object TrueState : () -> MutableState<Boolean> {
	override fun invoke(): MutableState<Boolean> {
		return mutableStateOf(true, O_2.f)
	}
}
