/*
 * An empty private semantics block; invoking it sets no property on its receiver.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private val KpiStringClearSemantics4 = { clearAndSetSemantics: SemanticsPropertyReceiver ->

}
