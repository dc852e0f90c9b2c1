package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.O_2
import androidx.compose.runtime.mutableStateOf

/**
 * Each call creates a new empty text state; O_2.f is the mutation policy.
 */
private object EmptyTextState10 : () -> MutableState<String> {
	override fun invoke(): MutableState<String> {
		return mutableStateOf("", O_2.f)
	}
}
