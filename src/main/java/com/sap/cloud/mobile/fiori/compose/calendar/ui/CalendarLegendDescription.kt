package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * The receiver must be a SemanticsPropertyReceiver, or the cast throws.
 */
internal class CalendarLegendDescription(val description: String) : Function1<Any?, Any?> {
	override fun invoke(semantics: Any?): Any? {
		(semantics as SemanticsPropertyReceiver).contentDescription = description
		return Unit
	}

}
