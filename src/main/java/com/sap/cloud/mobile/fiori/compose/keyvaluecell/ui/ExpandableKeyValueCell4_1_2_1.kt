/*
 * Calls b on focus only when the shared flag is set and skip is false. The flag is read at call
 * time, so later changes count.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref

internal class ExpandableKeyValueCell4_1_2_1(
  private val condition: Ref.BooleanRef,
  private val skip: Boolean,
  private val focus: FocusRequester,
) {
    public suspend fun invokeSuspend() {
        if (condition.element && !skip) focus.b()
    }
}
