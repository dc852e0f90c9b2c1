package com.sap.ariba.ibx.ui.profile.realmchange

import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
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

/** The site change (the settings' site picker's destination): in the demo, and outside it for a signed-in buyer. */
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
    fun aSignedInBuyerChangesTheSiteAndTheMenuStartsOverOnIt() {
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        val graph = app.generatedComponent() as AppComponent
        // The procurement service on this machine knows the new site and the user's groups there; the mobile services
        // answer 404 (the menu's checks keep their defaults).
        val requests = mutableListOf<String>()
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                synchronized(requests) { requests += exchange.requestURI.rawPath + " " + exchange.requestHeaders.getFirst("X-Child-Realm") }
                val body = when (exchange.requestURI.rawPath) {
                    "/svc/RealmSet('r2')" -> """{"RealmName":"r2","IsAdHocAddressAllowed":true,"ChildRealmSet":[]}"""
                    "/svc/UserInfoSet('1')" -> """{"UserInfoId":"1","Name":"Ada Buyer","AccountingInfoSet":[],
                        "GroupSet":[{"GroupName":"Mobile Shopping"},{"GroupName":"Purchasing User"}]}"""
                    else -> null
                }?.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.responseHeaders.add("OData-Version", "4.0")
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                exchange.responseBody.use { if (body != null) it.write(body) }
            }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}"
        SettingsProvider.set(SettingsParameters(app, AppConfig("app", url)))
        HttpClientProvider.set(OkHttpClient())
        // Signed in on site r1: the onboarding task pointed the service at the sign-in's address.
        (graph.oDataManagerProvider.get() as ODataManagerProvider).apply { serviceState.value = createService(OkHttpClient(), "$url/svc/") }
        val realmPreferences = graph.aribaRealmPreferences.get()
        realmPreferences.sharedPreferences.edit().putString("actual_realm_name", "r1").commit()
        val session = graph.userSessionProvider.get() as UserSessionState
        session.updateUser(UserFactory.createDemoUser(), UserRights(Persona.APPROVER, true))
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MenuActivity::class.java).setup()
        try {
            val host = navHost(controller.get())
            host.navController.navigate(R.id.realmChangeFragment, SettingsToRealmChangeArgs("r1", "r2").arguments)
            // The user is a buyer on the new site: the site and the session change, and the menu starts over at home.
            idleUntil { realmPreferences.getActualRealmName() == "r2" && host.navController.currentDestination?.id == R.id.homeFragment }
            assertEquals("r2", realmPreferences.getActualRealmName())
            assertEquals(Persona.BUYER, session.persona)
            // The user is asked for on the new site (its requests carry the site from the switch on).
            assertTrue(requests.toString(), "/svc/UserInfoSet('1') r2" in synchronized(requests) { requests.toList() })
            assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        } finally {
            controller.pause().stop().destroy()
            server.stop(0)
            SettingsProvider.settings = null
            EventDispatcher.settingsParameterReady = false
        }
    }
}
