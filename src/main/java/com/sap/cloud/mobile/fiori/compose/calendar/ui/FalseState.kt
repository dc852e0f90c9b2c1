package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf

/**
 * Each call creates a new state starting false; structuralEqualityPolicy() is the mutation policy.
 */
private object FalseState : () -> MutableState<Boolean> {
	override fun invoke(): MutableState<Boolean> {
		return mutableStateOf(false, structuralEqualityPolicy())
	}
}
