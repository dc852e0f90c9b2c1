/*
 * A focus-properties callback that sets both the b and i links to focusRequester. When a previous
 * requester has been recorded in the shared ref, it also sets k and j to that requester.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref

internal class FocusLinks(val focusRequester: FocusRequester, val previousFocus: Ref.ObjectRef<FocusRequester?>) :
    (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.b(focusRequester)
        properties.i(focusRequester)
        // previousFocus is read at call time. While it holds null, k and j are left untouched.
        if (previousFocus.element != null) {
            properties.k(previousFocus.element as FocusRequester)
            properties.j(previousFocus.element as FocusRequester)
        }
    }
}
