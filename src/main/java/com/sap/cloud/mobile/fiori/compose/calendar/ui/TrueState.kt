package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf

/**
 * Each call creates a new state starting true; structuralEqualityPolicy() is the mutation policy.
 */
private object TrueState : () -> MutableState<Boolean> {
	override fun invoke(): MutableState<Boolean> {
		return mutableStateOf(true, structuralEqualityPolicy())
	}
}
