package com.sap.ariba.ibx.sarm.presentation

import app.auth.Name
import app.auth.UserProfile
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sarm menu as the program builds it: the activity injected from the application's graph, its
 * navigation graph on the demo data, the persona's tabs, and a tab opening its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class B360MenuActivityTest {

    private val menu = Robolectric.buildActivity(B360MenuActivity::class.java)

    /** The menu's composition goes with it, so that no later test in this JVM runs its frames. */
    @After
    fun tearDown() {
        menu.pause().stop().destroy()
        stopKoin()
    }

    /** The demo session of an administrator (requester and approver), as the demo button sets it. */
    private fun demoSession(): UserProfile {
        val graph = ApplicationProvider.getApplicationContext<SAPAribaApplication>().generatedComponent() as AppComponent
        (graph.provideAppSettingProvider.get() as AppSetting).enabled = true
        return (graph.b360UserSessionProvider.get() as UserProfile).apply {
            persona = Persona.Admin; email = "sample.user@example.com"; name = Name.SAMPLE
        }
    }

    @Test
    fun opensHomeAndTheRequestsTabOnTheDemoData() {
        demoSession()
        val activity = menu.setup().get()
        val texts = { ScreenTestSupport.shownTexts(activity) }
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) {
            texts().containsAll(listOf("My Requested Items", "View All (4)", "Home", "Requests"))
        }

        ScreenTestSupport.tap(activity, "Requests")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) {
            texts().containsAll(listOf("Requested Items", "4", "Requisitions", "2"))
        }
    }

    /** The view models of the profile and settings screens come from the activity's Hilt graph. */
    @Test
    fun theAvatarOpensTheProfileAndItsSettings() {
        val session = demoSession()
        val activity = menu.setup().get()
        val texts = { ScreenTestSupport.shownTexts(activity) }
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { session.initials() in texts() }

        ScreenTestSupport.tap(activity, session.initials())
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "sample.user@example.com" in texts() }
        // In demo mode the last row (sign-out) is labelled Settings too: the menu's Settings row is the first.
        ScreenTestSupport.tap(activity, "Settings", first = true)
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Change Passcode" in texts() }
    }
}
