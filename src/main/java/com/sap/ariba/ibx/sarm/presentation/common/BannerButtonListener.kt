/*
 * Click listener that first runs the callback and then hides the banner, on every click.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import android.view.View
import com.sap.cloud.mobile.fiori.banner.Banner

class BannerButtonListener internal constructor(
    private val callback: () -> Unit,
    private val banner: Banner,
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.invoke()
        banner.hide()
    }
}
