/*
 * Applies the stored screenshot setting to each AppCompatActivity as it is created, by toggling
 * the window's FLAG_SECURE. The callback keeps no state of its own. Each activity collects the
 * preference flow in its own lifecycleScope, so a later change to the setting still reaches
 * screens that are already open, until they are destroyed.
 */
package com.sap.ariba.ibx.global.security

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sap.ariba.ibx.global.settings.AppPreferences
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DisableScreenShotCallback(private val appPreferences: AppPreferences) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Other Activity types are skipped and keep whatever window flags they already have.
        if (activity is AppCompatActivity) {
            appPreferences.isScreenShotEnabled().onEach { screenshotEnabled ->
                if(screenshotEnabled.not()){
                    // A false value, which is the store's default, sets FLAG_SECURE and blocks
                    // screenshots; true clears the flag.
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }.launchIn(activity.lifecycleScope)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        //ignore
    }

    override fun onActivityResumed(activity: Activity) {
        //ignore
    }

    override fun onActivityPaused(activity: Activity) {
        //ignore
    }

    override fun onActivityStopped(activity: Activity) {
        //ignore
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //ignore
    }

    override fun onActivityDestroyed(activity: Activity) {
        //ignore
    }
}
