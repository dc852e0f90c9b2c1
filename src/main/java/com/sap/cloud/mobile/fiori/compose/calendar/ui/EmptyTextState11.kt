package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf

/**
 * Each call creates a new empty text state; structuralEqualityPolicy() is the mutation policy.
 */
private object EmptyTextState11 : () -> MutableState<String> {
	override fun invoke(): MutableState<String> {
		return mutableStateOf("", structuralEqualityPolicy())
	}
}
