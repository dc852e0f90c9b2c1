/*
 * Configures a Fiori banner for errors, with retry and close buttons. During construction it takes
 * its NetworkDataHolder from the Hilt view component. showOfflineMessage turns the same banner
 * into an offline notice that has only a close button.
 */
package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.sap.ariba.ibx.AppComponentBinder
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.cloud.mobile.fiori.banner.Banner
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import network.NetworkDataHolder

class ErrorBanner(context: Context, attrs: AttributeSet?) : Banner(context, attrs), GeneratedComponentManager<Any> {
    private var componentManager: ViewComponentManager? = null
    private var injected = false

    lateinit var networkDataHolder: NetworkDataHolder

    init {
        if (!injected) {
            injected = true
            ((generatedComponent() as WidgetMarker) as AppComponentBinder).appSingletons.networkDataHolderProvider.get().let {
                networkDataHolder = it as NetworkDataHolder
            }
        }

        isClickable = true
        setSeparatorEnabled(true)
        setDetailImage(R.drawable.ic_error)
        setDetailImageDescription(R.string.banner_content_description)
        setMessageTextAppearance(R.style.FioriTheme_FioriText_Body1_Dark)
        setConfirmButtonText(context.getString(R.string.retry))
        setDismissButtonText(context.getString(R.string.close))
    }

    fun showOfflineMessage() {
        // Does nothing while the banner is already shown or while AppSetting.defaultEnabled is
        // true.
        if (!isShown() && !AppSetting.defaultEnabled) {
            setMessage(R.string.banner_network_error_action)
            // The null text removes the retry label set in init, and nothing in this class puts it
            // back.
            setConfirmButtonText(null)
            setDismissButtonText(context.getString(R.string.close))
            setDismissClickListener(ErrorBannerClickListener(this, 1))
            show()
        }
    }

    override fun generatedComponent(): Any {
        // Created on the first call and reused for every later one.
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }
}
