/*
 * Builds the settings view model by hand from real stores (encrypted app preferences, a realm
 * preferences file, a WorkManager-backed scheduler) and a realm repository that forwards to the
 * demo realm source, then checks the settings data it publishes. settingsWith writes the stored
 * theme, screenshot flag and realm count before the view model is built, so construction already
 * sees them. Each test keeps a collector on uiState, idles the main looper and only then reads the
 * value; the several-sites test also waits for loadChildRealms first.
 */
package com.sap.ariba.ibx.ui.profile.settings

import android.content.Context
import android.os.Looper
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import app.theme.ThemePreferenceStore
import appmodule.AppModule
import com.sap.ariba.ibx.FakeAndroidKeyStore
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.realm.DemoRealmSource
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.domain.usecase.realm.RealmOperationUseCase
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicy
import com.sap.ariba.ibx.global.mobileservice.passcode.DefaultPasscodeChecker
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import serialization.JsonParser

/** The settings screen's view model (the view-model switch's id for the profile settings). */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The count is stored under "numberOfRealms" before construction; the tests pair 1 with a
     * hidden site switch and an empty list, and 6 with the switch and six demo sites.
     */
    private fun settingsWith(numberOfRealms: Int): SettingsViewModel {
        // Installed before the encrypted preferences are created, because their master key is kept
        // in the Android keystore, which the Robolectric runtime does not provide.
        FakeAndroidKeyStore.install()
        val preferences = AppPreferencesImpl(
            EncryptedSharedPreferences.create(
                "app_preference", AppModule().masterKeyAlias, context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            ) as EncryptedSharedPreferences,
        )
        // The choice as a former session stored it (saveTheme would also switch the night mode of every
        // AppCompat activity still open, those of earlier tests included).
        preferences.preferences.edit().putString("user_theme", Theme.DARK_MODE.name).commit()
        // With DARK_MODE above, these are the stored values the first test expects back as the
        // first two fields of SettingsUiData.
        preferences.setScreenShotEnabled(true)
        // A plain private preferences file (mode 0), named "realm", backs the realm preferences.
        val realmPreferences = AribaRealmPreferences(context.getSharedPreferences("realm", 0), Provider<Any> { true })
        realmPreferences.sharedPreferences.edit().putInt("numberOfRealms", numberOfRealms).commit()
        // WorkManager may be initialized only once per process, and another test may already have
        // done it; a second initialize would throw.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val demoRealms = DemoRealmSource()
        // Every repository call forwards to the demo source, so the sites the view model lists are
        // the demo ones (ExampleShopDemo-Site1 to Site6 in the second test).
        val realms = object : RealmRepository {
            override suspend fun getRealmInfo() = demoRealms.getRealmInfo()
            override suspend fun switchRealmTo(realmName: String) = demoRealms.switchRealmTo(realmName)
            override suspend fun getChildRealm(prefixName: String) = demoRealms.getChildRealm(prefixName)
            override suspend fun clearRealm() = demoRealms.clearRealm()
        }
        // The realm use case runs on Unconfined dispatchers, so its work runs on the calling
        // thread; errors reach an interceptor that ignores them, and logged actions are dropped.
        return SettingsViewModel(
            false,
            ThemePreferenceStore(preferences),
            TaskScheduler(WorkManager.getInstance(context)),
            preferences,
            DefaultPasscodeChecker(JsonParser(Json, 0)),
            realmPreferences,
            RealmOperationUseCase(realms, object : ErrorInterceptor { override fun onError(error: Throwable) {} }, UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined), 1),
            object : Logger2 { override fun log(action: NamedAction) {} }
        )
    }

    @Test
    fun theSettingsShowTheStoredChoicesAndHideTheSiteSwitchForOneSite() {
        val settings = settingsWith(1)
        // A never-cancelled collector keeps uiState subscribed while the test reads its value;
        // Unconfined starts it at once on this thread.
        CoroutineScope(Dispatchers.Unconfined).launch { settings.uiState.collect {} }
        // Runs the main-looper tasks that construction queued, so the value read below is settled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            SettingsUiData(Theme.DARK_MODE, true, PasscodePolicy.PASSCODE_POLICY_DISABLED, false, false, emptyList()),
            (settings.uiState.value as ResultContentState).data
        )
    }

    @Test
    fun severalSitesShowTheSwitchWithTheSites() {
        val settings = settingsWith(6)
        CoroutineScope(Dispatchers.Unconfined).launch { settings.uiState.collect {} }
        // loadChildRealms suspends, so runBlocking waits for it to finish before the looper is
        // idled.
        runBlocking { settings.loadChildRealms() }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = (settings.uiState.value as ResultContentState).data as SettingsUiData
        assertEquals(true, shown.isMultiRealm)
        // Six names, Site1 to Site6, matching the stored count of 6.
        assertEquals((1..6).map { "ExampleShopDemo-Site$it" }, shown.realmList)
    }
}
