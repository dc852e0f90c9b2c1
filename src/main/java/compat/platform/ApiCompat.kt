/*
 * Forwards to Android 13 (TIRAMISU) APIs for the back-invoked dispatcher, typed Bundle parcelables
 * and accessibility node fields. getUniqueId and isTextSelectable carry @SuppressLint("NewApi")
 * rather than @RequiresApi, so the SDK check is left to their callers.
 */
package compat.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi

object ApiCompat {

    @RequiresApi(TIRAMISU)
    fun getOnBackInvokedDispatcher(activity: Activity): OnBackInvokedDispatcher =
        activity.onBackInvokedDispatcher

    /**
     * This uses the typed overload and always asks for an ActivityResult. It returns null when the
     * key has no mapping.
     */
    @RequiresApi(TIRAMISU)
    fun getParcelable(bundle: Bundle, key: String): Any? =
        bundle.getParcelable(
            key,
            androidx.activity.result.ActivityResult::class.java
        )

    @SuppressLint("NewApi")
    fun getUniqueId(node: AccessibilityNodeInfo): String? =
        node.uniqueId

    @SuppressLint("NewApi")
    fun isTextSelectable(node: AccessibilityNodeInfo): Boolean =
        node.isTextSelectable

    /**
     * Taking Any lets callers hold these objects without naming the platform types. If the
     * arguments are the wrong type, the casts throw ClassCastException. The callback is registered
     * at PRIORITY_DEFAULT.
     */
    @RequiresApi(TIRAMISU)
    fun registerBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback
        )
    }

    /**
     * Pass the same callback instance that was given to registerBackCallback, or that registration
     * stays in place.
     */
    @RequiresApi(TIRAMISU)
    fun unregisterBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
    }
}
