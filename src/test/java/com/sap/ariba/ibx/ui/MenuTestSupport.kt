package com.sap.ariba.ibx.ui

import android.app.Activity
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.ui.onboarding.extrasteps.OnboardingExtraActivity
import com.sap.cloud.mobile.fiori.onboarding.BasicAuthenticationScreen
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

// The walk through the menu that the launcher's demo button opens, shared by the tests of the menu's screens.

/** Runs the main looper a frame step on, laying the compositions out. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun settle(activity: Activity) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    shadowOf(Looper.getMainLooper()).idle()
}

fun roots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The semantics nodes of every composition under [view] (an activity's or a dialog's window), depth first. */
fun nodes(view: View): List<SemanticsNode> {
    fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
    return roots(view).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
}

fun nodes(activity: Activity) = nodes(activity.window.decorView)

fun texts(activity: Activity) =
    nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Settles [activity] until [condition] holds, at most 20 s, and asserts it. */
fun await(activity: Activity, what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < end) {
        settle(activity)
        Thread.sleep(20)
    }
    assertTrue("$what; shown: ${texts(activity)}", condition())
}

fun awaitText(activity: Activity, text: String) = await(activity, text) { text in texts(activity) }

/** Taps the nearest clickable node around the first (or [last]) text [text], once it shows. */
fun tap(activity: Activity, text: String, last: Boolean = false) {
    fun clickable(): SemanticsNode? {
        val shown = nodes(activity).filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        var node = if (last) shown.lastOrNull() else shown.firstOrNull()
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick)?.action == null) node = node.parent
        return node
    }
    await(activity, "$text clickable") { clickable() != null }
    clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
    settle(activity)
}

/** Clicks the nearest clickable view around [view] (a list picker's cell, a list's row), laid out or not. */
fun click(activity: Activity, view: View) {
    var target: View? = view
    while (target != null && !target.isClickable) target = target.parent as? View
    target!!.performClick()
    settle(activity)
}

/** A finger's tap at the middle of [view], once laid out: a touch that the window hands down, as a device does. */
fun touch(activity: Activity, view: View) {
    settle(activity)
    val at = IntArray(2).also(view::getLocationInWindow)
    touchAt(activity, at[0] + view.width / 2f, at[1] + view.height / 2f)
}

/** A finger's tap at the centre of [node] (a composable), as the window hands it down. */
fun touch(activity: Activity, node: SemanticsNode) = node.boundsInWindow.center.let { touchAt(activity, it.x, it.y) }

private fun touchAt(activity: Activity, x: Float, y: Float) {
    val time = android.os.SystemClock.uptimeMillis()
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        val event = android.view.MotionEvent.obtain(time, time, action, x, y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }
    settle(activity)
}

/** The views of every window (a popup menu and a dialog open in windows of their own), in the order they opened. */
@Suppress("UNCHECKED_CAST")
fun windows(): List<View> = android.view.WindowManagerGlobal::class.java.getDeclaredField("mViews")
    .apply { isAccessible = true }.get(android.view.WindowManagerGlobal.getInstance()) as List<View>

/**
 * Taps [text] in the last of [activity]'s windows that shows it (a picker's sheet, a dialog and a toolbar's menu open in
 * windows of their own; an earlier test's windows are left out). Each window is laid out while it is waited for: a list
 * composes its rows as it is measured, which settling the activity's own window doesn't do.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun tapInWindows(activity: Activity, text: String) {
    fun own() = windows().filter { window ->
        window === activity.window.decorView || generateSequence(window.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
    }
    fun shows(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    await(activity, text) { own().onEach { window -> roots(window).forEach { it.measureAndLayoutForTest() } }.any { window -> nodes(window).any(::shows) } }
    var node = own().flatMap { nodes(it) }.last(::shows)
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle(activity)
}

/** The activities that [demoMenu] opened, until [closeDemoMenus] destroys them. */
private val demoActivities = mutableListOf<ActivityController<*>>()

/** Destroys what [demoMenu] opened, so that its compositions don't keep a later test's composition busy. */
fun closeDemoMenus() {
    val opened = demoActivities.toList()
    demoActivities.clear()
    // Clean-up only: an activity that is already gone, or whose window can't be taken down mid-frame, is left as it is.
    opened.filterNot { it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
    // WorkManager forgets this test's instance: the next test's application, whose singletons take it as they are made,
    // starts its own on demand, as a new process does (the menu's cart fetch went to this test's workers otherwise).
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    // The snackbars' queue forgets this test's message too: one still current (its timeout went with this test's clock)
    // held the next test's message back in the queue, where nothing else holds it and a collection could drop it.
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
}

/** The menu as the launcher's demo button opens it. */
fun demoMenu(): MenuActivity {
    com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
    // Frames run only as the clock moves on: the menu's loading indicators animate without end.
    ShadowChoreographer.setPaused(true)
    val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
    shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
    // A WorkManager on this test's application, as a new process starts it on demand: the one an earlier test started
    // keeps that test's worker factory, so the menu's cart fetch would fill the earlier test's cart, not this one's.
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
    val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().also { demoActivities += it }.get()
    launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
    settle(launcher)
    val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().also { demoActivities += it }.get()
    settle(menu)
    return menu
}

fun navHost(menu: MenuActivity) = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

fun navController(menu: MenuActivity): NavController = navHost(menu).navController

/** The texts of the shown TextViews under [activity]'s window (the view-based screens' rows), depth first. */
fun viewTexts(activity: Activity): List<String> {
    fun walk(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(activity.window.decorView)
}

/** The activity that [from] starts, once it does; opened and kept for [closeDemoMenus]. */
fun next(from: Activity): Activity {
    val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
    var intent: android.content.Intent? = null
    await(from, "the next screen") { intent = intent ?: shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity; intent != null }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent!!.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().also { demoActivities += it }.get()
}

/** [v] and every view under it. */
fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/** The view showing [text] in the dialog on top, if one shows, else in [activity]'s window. */
fun shown(activity: Activity, text: String) =
    views(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView)
        .firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == text }

/** The basic sign-in form of the flow, filled with ada's [password] and sent. */
fun signIn(flow: Activity, password: String) {
    await(flow, "the sign-in form") { flow.findViewById<BasicAuthenticationScreen>(R.id.basicAuthenticationScreen)?.isShown == true }
    // The OK button's double-tap guard takes taps two seconds apart (from the app's start, too).
    repeat(45) { settle(flow) }
    flow.requireViewById<BasicAuthenticationScreen>(R.id.basicAuthenticationScreen).apply {
        userNameField.value = "ada"
        passwordField.value = password
        okButton.performClick()
    }
}

/** The launcher pointed at [server] by the managed configuration, its start-up providers run, on a network, with a device id. */
fun launchAgainst(server: standin.StandInServer): OnboardingActivity {
    val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
    // The server's policy asks for no passcode; the notification notice is not asked for.
    server.store.settings.passcodePolicyEnabled = false
    shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    // A device has an id of its own (the settings exchange and the push registration name it).
    android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f1c2e9a7b3d4c60")
    shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager)
        .setApplicationRestrictions(Bundle().apply { putString("appConfig", server.appConfig()) })
    // The start-up initializers run for this test's application: the one an earlier test started keeps them as run,
    // and the flows' stores that it built (the sign-in's credentials among them) stay on its closed files.
    androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    runCatching { kotlinx.coroutines.runBlocking { com.sap.cloud.mobile.flowv2.core.FlowContextRegistry.resetSecureStoreManagers() } }
    com.sap.cloud.mobile.flowv2.core.FlowContextRegistry::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }.setBoolean(null, false)
    Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
    // A WorkManager of its own: one that an earlier test made reads a database Robolectric has closed.
    androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(app, app.workManagerConfiguration))
    app.getSystemService(android.net.ConnectivityManager::class.java)!!.let { cm -> shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) } }
    com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(OnboardingActivity::class.java).setup().also { demoActivities += it }.get()
}

/** The menu online, as ada reaches it from the launcher through [server]: license, basic sign-in, the first site. */
fun onlineMenu(server: standin.StandInServer): MenuActivity {
    val launcher = launchAgainst(server)
    launcher.requireViewById<View>(R.id.primaryButton).performClick()
    val flow = next(launcher) as FlowActivity
    await(flow, "the license") { shown(flow, "Agree") != null }
    shown(flow, "Agree")!!.performClick()
    signIn(flow, "ada-secret")
    val steps = next(flow) as OnboardingExtraActivity
    awaitText(steps, "HarborLane-South")
    tap(steps, steps.getString(R.string.action_continue))
    return next(steps) as MenuActivity
}

/** Closes what [onlineMenu] opened and stops [server], the app's settings forgotten for the next test. */
fun closeOnlineMenu(server: standin.StandInServer) {
    closeDemoMenus()
    // The flows forget the signed-in user (their managers outlive the test): the next test's launcher starts with the onboarding again.
    runCatching { kotlinx.coroutines.runBlocking { com.sap.cloud.mobile.flowv2.core.FlowContextRegistry.resetSecureStoreManagers() } }
    com.sap.cloud.mobile.flowv2.core.FlowContextRegistry.config = com.sap.cloud.mobile.flowv2.core.FlowContext()
    server.stop()
    SettingsProvider.settings = null
    EventDispatcher.settingsParameterReady = false
}
