package com.sap.ariba.ibx.ui.onboarding.extrasteps

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import app.auth.UserProfile
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The extra steps as the launcher opens them after sign-in: the dispatcher leads to the requester persona check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class OnboardingExtraActivityTest {

    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views.flatMap(::roots).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aUserWithoutARequesterRoleIsToldSoAndCanLeaveTheOnboarding() {
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // An earlier test may have left Compose's dispatcher marked as scheduled with nothing posted.
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        // The steps' loading indicator animates for ever: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // The requester session as the application starts it: no role in the requester screens.
        ((app.generatedComponent() as AppComponent).b360UserSessionProvider.get() as UserProfile).persona = Persona.UNSUPPORTED
        val steps = Robolectric.buildActivity(OnboardingExtraActivity::class.java, Intent(app, OnboardingExtraActivity::class.java)).setup().get()

        // The dispatcher starts with the requester persona step, which finds no supported role.
        val notAssigned = steps.getString(R.string.b360_user_not_assigned)
        awaitUntil { notAssigned in texts() }
        assertTrue(texts().toString(), notAssigned in texts())
        assertTrue(texts().toString(), steps.sessionState.getUserProperties().userInfoId in texts())

        // Its one button leaves the onboarding: the reset flow starts again in the flow library's activity.
        val exit = steps.getString(R.string.action_exit)
        nodes().last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(n) + n.children).any { c -> exit in c.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        var next: Intent? = null
        awaitUntil { next = next ?: shadowOf(steps).nextStartedActivity; next != null }
        assertEquals(FlowActivity::class.java.name, next?.component?.className)
    }
}
