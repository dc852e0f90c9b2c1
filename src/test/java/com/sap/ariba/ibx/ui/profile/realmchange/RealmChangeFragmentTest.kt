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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The site change (the settings' site picker's destination) in the demo. */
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
}
