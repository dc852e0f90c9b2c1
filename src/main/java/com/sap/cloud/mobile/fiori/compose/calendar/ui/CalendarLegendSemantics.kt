package com.sap.cloud.mobile.fiori.compose.calendar.ui


/**
 * Semantics block of the legend that sets no properties.
 */
internal object CalendarLegendSemantics : Function1<Any?, Any?> {
	/**
	 * Adds no properties, so the legend node gets an empty semantics block.
	 */
	override fun invoke(semantics: Any?): Any? {
		return Unit
	}
}
