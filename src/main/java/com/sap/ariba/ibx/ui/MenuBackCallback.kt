package com.sap.ariba.ibx.ui

import android.view.View
import androidx.activity.OnBackPressedCallback

/**
 * Back handler that hides the error banner while it is visible.
 */
public class MenuBackCallback(
    private val activity: MenuActivity
) : OnBackPressedCallback(true) {

    /**
     * The callback is enabled from construction, so every back press lands here. When the banner
     * is hidden, the press is passed on to the next handler in the dispatcher.
     */
    override fun handleOnBackPressed() {
        if (activity.binding.banner.visibility == View.VISIBLE) {
            activity.hideErrorBanner()
        } else {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
