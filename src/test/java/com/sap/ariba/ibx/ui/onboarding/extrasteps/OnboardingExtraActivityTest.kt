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
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.ariba.ibx.global.settings.AppSetting
import app.flow2.ConditionalInvoker
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer

/**
 * The extra steps as the launcher opens them after sign-in, in their order: the dispatcher offers the product choice
 * when the requester back end is on (whose requester choice leads to the persona check), else the site selection,
 * which leads to the user fetch (a site chosen at an earlier sign-in skips the selection); a user with rights goes on to
 * the schema load and the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class OnboardingExtraActivityTest {
    private val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
    private val graph get() = app.generatedComponent() as AppComponent
    private var controller: ActivityController<OnboardingExtraActivity>? = null
    /** The company's server; the mobile services refuse the steps' plain client, so the feature flags keep what the test sets. */
    private val server = StandInServer().start()

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
        SettingsProvider.settings = null
        EventDispatcher.settingsParameterReady = false
    }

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

    private fun awaitText(text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (text !in texts() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("$text; shown: ${texts()}", text in texts())
    }

    /** Taps the last clickable node that shows [text] or holds a child showing it. */
    private fun tap(text: String) {
        awaitText(text)
        nodes().last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(n) + n.children).any { c -> text in c.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The next activity that [steps] starts, waited for. */
    private fun awaitStarted(steps: OnboardingExtraActivity): Intent? {
        var next: Intent? = null
        val end = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            next = shadowOf(steps).nextStartedActivity
        }
        return next
    }

    private fun openSteps(requesterBackEnd: Boolean, extras: Intent.() -> Unit = {}): OnboardingExtraActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // An earlier test may have left Compose's dispatcher marked as scheduled with nothing posted.
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        // The steps' loading indicator animates for ever: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        SettingsProvider.set(SettingsParameters(app, AppConfig(server.store.appId, server.url)))
        HttpClientProvider.setClient(OkHttpClient())
        graph.featureFlagManager.get().flags[FeatureFlag.BUYING_360] = requesterBackEnd
        controller = Robolectric.buildActivity(OnboardingExtraActivity::class.java, Intent(app, OnboardingExtraActivity::class.java).apply(extras)).setup()
        return controller!!.get()
    }

    @Test
    fun theRequesterChoiceLeadsToThePersonaCheckWhichTellsAUserWithoutARoleSoAndLetsThemLeave() {
        // The requester session as the application starts it: no role in the requester screens.
        (graph.b360UserSessionProvider.get() as UserProfile).persona = Persona.UNSUPPORTED
        val steps = openSteps(requesterBackEnd = true)

        // The product choice comes first; Continue goes on with the requester back end.
        tap(steps.getString(R.string.product_selection_buying_360))
        tap(steps.getString(R.string.action_continue))

        // The persona check finds no supported role.
        awaitText(steps.getString(R.string.b360_user_not_assigned))
        assertTrue(texts().toString(), steps.sessionState.getUserProperties().userInfoId in texts())
        // Its one button leaves the onboarding: the reset flow starts again in the flow library's activity.
        tap(steps.getString(R.string.action_exit))
        assertEquals(FlowActivity::class.java.name, awaitStarted(steps)?.component?.className)
    }

    @Test
    fun theSiteSelectionLeadsToTheUserFetchWhichStopsAUserWithoutRights() {
        // The demo's organization and user answer the steps; no site is chosen yet.
        (graph.appSettingProvider.get() as AppSetting).enabled = true
        (graph.conditionalInvokerProvider.get() as ConditionalInvoker).flagState.value = true
        val steps = openSteps(requesterBackEnd = false)

        // Without the requester back end the site selection comes first, with the organization's default site marked.
        awaitText("ExampleShopDemo-Site2")
        tap(steps.getString(R.string.action_continue))

        // The site is switched, and the user fetch follows: the demo's user has no rights in the app (an allowed
        // user goes on to the schema load), so its id is shown for the administrator.
        awaitText(steps.getString(R.string.title_user_not_assigned_message))
        val sites = graph.aribaRealmPreferences.get().preferences
        assertEquals("ExampleShopDemo-Site2", sites.getString("actual_realm_name", null))
        assertTrue(sites.getBoolean("realm_selection_during_onboarding", false))
        assertTrue(texts().toString(), steps.sessionState.getUserProperties().userInfoId in texts())
    }

    @Test
    fun aUserWithRightsOnAnEarlierChosenSiteGoesThroughTheSchemaLoadAndItsRetryToTheMenu() {
        // The service doesn't offer its schemas yet (it answers 404).
        val schemaSet = server.sets.remove("SchemaSet")!!
        // The site chosen at an earlier sign-in; the sign-in flow has handed over the service's address and its
        // client, which carries the user's credentials.
        graph.aribaRealmPreferences.get().preferences.edit()
            .putBoolean("realm_selection_during_onboarding", true).putString("actual_realm_name", "HarborLane-North").commit()
        val listener = graph.onboardingListenerProvider.get() as com.sap.ariba.ibx.oboarding.OnboardingListener
        listener.onAppConfigCompleted(AppConfig(server.store.appId, server.url))
        listener.onHttpClientReady(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", okhttp3.Credentials.basic("ada", "ada-secret")).build())
        }.build())
        // The launcher hands on the link that opened the app.
        val link = android.net.Uri.parse("saparibashopping://punchout")
        val steps = openSteps(requesterBackEnd = false) { putExtra("deepLinkUri", link) }

        // The user fetch comes first and finds a buyer; the schema load fails first.
        awaitText(steps.getString(R.string.attention))
        assertTrue(steps.sessionState.persona.isBuyer())
        server.sets["SchemaSet"] = schemaSet
        // Its retry stores the service's fields, and the menu opens in place of the steps, with the link.
        tap(steps.getString(R.string.retry))
        val menu = awaitStarted(steps)
        assertEquals(com.sap.ariba.ibx.ui.MenuActivity::class.java.name, menu?.component?.className)
        assertEquals(link, menu!!.getParcelableExtra<android.net.Uri>("deepLinkUri"))
        val schema = (graph.secureStore.get().read() as List<*>).first() as com.sap.ariba.ibx.schema.FieldSetSchema
        assertEquals(server.store.schemas.first().fields.map { it.name }, schema.fieldSet.map { it.name })
        assertTrue(steps.isFinishing)
    }
}
