/*
 * Adds a Modifier extension that attaches flow-row separator parent data to a child.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.Modifier

object CommonModifiers {

    fun Modifier.flowRowModifier(): Modifier = this.then(FlowRowParentDataModifier())
}
