/*
 * A focus-properties callback that logs the current focusIndex under the TopBar tag and then sets
 * the i and b links to moreButtonFocus.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.util.Log
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref

internal class MoreButtonFocus(val focusIndex: Ref.IntRef, val moreButtonFocus: FocusRequester) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        // focusIndex is a shared ref, so the log shows its value at the moment of invocation.
        Log.d("TopBar", "previous focus index for more button is ${focusIndex.element}")
        properties.i(moreButtonFocus)
        properties.b(moreButtonFocus)
    }
}
