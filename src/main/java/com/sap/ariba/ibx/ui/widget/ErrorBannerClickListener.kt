/*
 * Hides the given ErrorBanner on a click, and every action value, 0 or otherwise, has the same
 * effect.
 */
package com.sap.ariba.ibx.ui.widget

import android.view.View

class ErrorBannerClickListener(
    private val banner: ErrorBanner,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (action) {
            0 -> banner.hide()
            else -> banner.hide()
        }
    }
}
