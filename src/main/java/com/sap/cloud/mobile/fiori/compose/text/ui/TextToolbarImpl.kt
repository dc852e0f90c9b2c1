/*
 * Acts as a Compose text toolbar that never shows a menu of its own: status always reports Hidden,
 * hide does nothing, and showMenu only starts an action mode on the view with a
 * NoOpActionModeCallback.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

@Suppress("DEPRECATION")
internal class TextToolbarImpl(val view: View) : TextToolbar {
    override val status: TextToolbarStatus
        get() = TextToolbarStatus.Hidden

    override fun hide() {
        // Nothing to do; the toolbar is always reported as hidden.
    }

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
        // The rect and all four callbacks are ignored, so copy, paste, cut and select all are
        // never invoked from here.
        view.startActionMode(NoOpActionModeCallback())
    }
}
