/*
 * Runs whatever callback the shared ObjectRef holds at the moment of the click; a null element
 * does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import kotlin.jvm.internal.Ref

internal class IconClickAction(val callbackRef: Ref.ObjectRef<(() -> Unit)?>) : Function0<Unit> {
    override fun invoke() {
        callbackRef.element?.invoke()
    }
}
