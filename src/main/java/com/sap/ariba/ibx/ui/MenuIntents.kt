package com.sap.ariba.ibx.ui

import android.content.Context
import android.content.Intent

/**
 * Creates a [MenuActivity] intent including the [extras] provided.
 * Action is ignored for demo mode intents.
 */
internal fun buildIntent(
    context: Context,
    extras: Intent?,
    demoMode: Boolean,
    action: String?
): Intent {
    // The demo-mode flag is written after the copied extras, so it overrides any value of that key
    // coming from them.
    return Intent(context, MenuActivity::class.java).apply {
        extras?.let { putExtras(it) }
        putExtra("application_demo_mode", demoMode)
        // In demo mode the action stays unset, whatever the caller passes.
        if (!demoMode) this.action = action
    }
}
