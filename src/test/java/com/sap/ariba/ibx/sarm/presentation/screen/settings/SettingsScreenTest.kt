/*
 * Composes SettingsScreen in a Robolectric activity. The screen gets a SettingsViewModel from
 * SettingsFixture, cached in its own ViewModelStore and provided as the local owner, so the screen
 * uses that instance. The test waits for the rows and checks the stored dark theme and the
 * screenshots row. It then taps the switch twice, each time waiting for the stored preference and
 * for the state of the unique work "disable-screenshots" on the fixture's WorkManager to follow.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import androidx.work.WorkInfo
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.oboarding.OnboardingListener
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.NetworkDataHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen: its rows from the stored choices, and the screenshot switch saving the user's choice and
 * queueing the delayed disable of screenshots (dropped again when the user turns them off).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @Test
    fun showsTheSettingsAndSavesTheScreenshotChoice() {
        // DARK_MODE is stored before the view model exists, so the first rendered rows already
        // show it.
        val fixture = SettingsFixture(Theme.DARK_MODE)
        val preferences = fixture.preferences
        val store = ViewModelStore()
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = fixture.viewModel() as T
        })[SettingsViewModel::class.java]
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        // The flow manager reads the same fixture preferences the view model writes to.
        val flowManager = FlowManager(OnboardingListener(preferences, NetworkDataHolder()))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                SettingsScreen(rememberNavController(), flowManager)
            }
        }
        // Flushes the first composition before polling starts.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = { ScreenTestSupport.shownTexts(activity) }
        // "Change Passcode" is the row taken as the sign that the settings list has rendered.
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Change Passcode" in texts() }
        // The stored theme is the picker's value (padded with spaces).
        assertTrue(texts().toString(), texts().any { it.startsWith("Dark") })
        assertTrue(texts().toString(), "Screenshots not allowed" in texts())

        // Cancels any work already queued under this name, so the states read later come only from
        // the taps below. result.get() blocks until the cancel has been applied.
        fixture.workManager.cancelUniqueWork("disable-screenshots").result.get()
        // The states of every work item under the unique name. After the first tap exactly one,
        // ENQUEUED, is expected.
        val pendingDisable = {
            fixture.workManager.getWorkInfosForUniqueWork("disable-screenshots").get().map { it.state }
        }
        // Tapping the "not allowed" row turns screenshots on: the preference becomes true and one
        // delayed disable is queued.
        ScreenTestSupport.tap(activity, "Screenshots not allowed")
        ScreenTestSupport.awaitUntil(activity) { runBlocking { preferences.isScreenShotEnabled().first() } }
        ScreenTestSupport.awaitUntil(activity, { pendingDisable().toString() }) { pendingDisable() == listOf(WorkInfo.State.ENQUEUED) }

        // The row now reads "allowed". Tapping it turns screenshots off, and the queued disable
        // ends up CANCELLED instead of running.
        ScreenTestSupport.tap(activity, "Screenshots allowed")
        ScreenTestSupport.awaitUntil(activity) { !runBlocking { preferences.isScreenShotEnabled().first() } }
        ScreenTestSupport.awaitUntil(activity, { pendingDisable().toString() }) { pendingDisable() == listOf(WorkInfo.State.CANCELLED) }
    }
}
