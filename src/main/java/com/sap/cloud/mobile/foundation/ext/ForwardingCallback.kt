/*
 * Relays each Custom Tabs callback to the client callback held in SDKCustomTabsLauncher's
 * companion, and does nothing when none is set. Navigation events also publish the tab's
 * visibility through EventDispatcher, so visibility is reported even without a client callback.
 */
package com.sap.cloud.mobile.foundation.ext

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import com.sap.cloud.mobile.foundation.mobileservices.CustomTabsVisibleEvent
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher

internal class ForwardingCallback : CustomTabsCallback() {
    override fun extraCallback(callbackName: String, args: Bundle?) {
        // The shared field is read again on every call, so a callback set by openCustomTab or
        // cleared in SDKCustomTabsLauncher.onDestroy takes effect at once.
        SDKCustomTabsLauncher.clientCustomTabsCallback?.let {
            it.extraCallback(callbackName, args)
        }
    }

    override fun extraCallbackWithResult(callbackName: String, args: Bundle?): Bundle? {
        // Returns null when no client callback is registered, because the let block is skipped.
        return SDKCustomTabsLauncher.clientCustomTabsCallback?.let {
            it.extraCallbackWithResult(callbackName, args)
        }
    }

    override fun onMessageChannelReady(extras: Bundle?) {
        SDKCustomTabsLauncher.clientCustomTabsCallback?.let {
            it.onMessageChannelReady(extras)
        }
    }

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        SDKCustomTabsLauncher.clientCustomTabsCallback?.let {
            it.onNavigationEvent(navigationEvent, extras)
        }
        // The client hears the event first; TAB_SHOWN then dispatches a true visibility event and
        // TAB_HIDDEN a false one, while other events reach only the client.
        when (navigationEvent) {
            TAB_SHOWN -> {
                EventDispatcher.dispatch(CustomTabsVisibleEvent(true))
            }
            TAB_HIDDEN -> {
                EventDispatcher.dispatch(CustomTabsVisibleEvent(false))
            }
            else -> {
                // do nothing.
            }
        }
    }

    override fun onPostMessage(message: String, extras: Bundle?) {
        SDKCustomTabsLauncher.clientCustomTabsCallback?.let {
            it.onPostMessage(message, extras)
        }
    }

    override fun onRelationshipValidationResult(relation: Int, requestedOrigin: Uri, result: Boolean, extras: Bundle?) {
        SDKCustomTabsLauncher.clientCustomTabsCallback?.let {
            it.onRelationshipValidationResult(relation, requestedOrigin, result, extras)
        }
    }
}
