package com.sap.ariba.ibx.ui.profile.realmchange

import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.tapInWindows
import com.sap.ariba.ibx.ui.profile.ProfileToSettingsAction
import kotlinx.coroutines.runBlocking
import standin.StandInServer
import org.junit.After
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.profile.settings.SettingsToRealmChangeArgs
import androidx.lifecycle.ViewModelProvider
import app.screen.ResultContentState
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import java.time.Duration
import app.persona.UserRights
import app.persona.UserSessionState
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.user.Persona
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.AppConfig
import odata.ODataManagerProvider
import odata.createService
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The site change (the settings' site picker's destination): in the demo, and outside it for a signed-in buyer from the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class RealmChangeFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()

    private fun idleUntil(done: () -> Boolean) {
        for (step in 1..150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSiteWhereTheDemoUserHasNoBuyerRightsShowsThatAndKeepsTheSite() {
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        val menu = demoMenu()
        val host = navHost(menu)
        val realmPreferences = (app.generatedComponent() as AppComponent).aribaRealmPreferences.get()
        val site = realmPreferences.getActualRealmName()

        // The site change with the arguments the settings' site picker hands it (RealmNavigator). The change runs from the
        // screen's first (idle) state: the site switches, then the user is fetched again for it; the demo user is in no
        // buyer or approver group, so the screen says so and neither the site nor the session changes.
        val change = SettingsToRealmChangeArgs(site, "ExampleShopDemo-Site3")
        host.navController.navigate(R.id.realmChangeFragment, change.arguments)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is RealmChangeFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as RealmChangeFragment
        val viewModel = ViewModelProvider(screen)[RealmChangeViewModel::class.java]
        idleUntil { viewModel.resultFlow.value != null }
        assertEquals(false, viewModel.resultFlow.value)
        assertEquals(false, ((viewModel.uiState.value as ResultContentState).data as RealmChangeState).enabled)
        assertEquals(site, realmPreferences.getActualRealmName())
        assertEquals(R.id.realmChangeFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aSignedInBuyerChangesTheSiteFromTheSettingsAndTheMenuStartsOverOnIt() {
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        val graph = app.generatedComponent() as AppComponent
        // The company's server knows both sites and the user's groups; the menu's mobile-services checks keep their
        // defaults (the plain client is refused).
        val server = StandInServer().start()
        SettingsProvider.set(SettingsParameters(app, AppConfig(server.store.appId, server.url)))
        HttpClientProvider.set(OkHttpClient())
        // Signed in on the first site: the onboarding task pointed the service at the sign-in's address with the
        // user's client, and the site was switched to.
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", okhttp3.Credentials.basic("ada", "ada-secret")).build())
        }.build()
        (graph.oDataManagerProvider.get() as ODataManagerProvider).apply { serviceState.value = createService(client, server.url) }
        val realmPreferences = graph.aribaRealmPreferences.get()
        realmPreferences.sharedPreferences.edit().putString("actual_realm_name", "HarborLane-North").commit()
        runBlocking { (graph.realmRepositoryProvider.get() as com.sap.ariba.ibx.data.source.realm.RealmRepository).switchRealmTo("HarborLane-North") }
        val session = graph.userSessionProvider.get() as UserSessionState
        session.updateUser(UserFactory.createDemoUser(), UserRights(Persona.APPROVER, true))
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MenuActivity::class.java).setup()
        try {
            val menu = controller.get()
            val host = navHost(menu)
            host.navController.navigate(R.id.action_profile_from_home)
            host.navController.navigate(ProfileToSettingsAction("HarborLane-North"))
            // The settings show the site and offer the others; the second one is confirmed in the change-site dialog.
            tapInWindows(menu, "HarborLane-North")
            tapInWindows(menu, "HarborLane-South")
            tapInWindows(menu, app.getString(R.string.common_ok))
            // The user is a buyer on the new site: the site and the session change, and the menu starts over at home.
            idleUntil { realmPreferences.getActualRealmName() == "HarborLane-South" && host.navController.currentDestination?.id == R.id.homeFragment }
            assertEquals("HarborLane-South", realmPreferences.getActualRealmName())
            assertTrue(session.persona.isBuyer())
            // The app's requests carry the new site, which the session keeps for the settings.
            assertTrue(server.store.requests.toString(), "GET /UserInfoSet('1') [HarborLane-South]" in server.store.requests)
            assertEquals("HarborLane-South", graph.networkDataHolder.get().realmName)
        } finally {
            controller.pause().stop().destroy()
            server.stop()
            SettingsProvider.settings = null
            EventDispatcher.settingsParameterReady = false
        }
    }
}
