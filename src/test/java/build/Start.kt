package build

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.ar.core.ArCoreApk
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLegacyBitmap
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app under Robolectric from the launcher that the manifest names, or from
 * the activity class or deep link given as -Dstart=..., then applies the steps of -Dsteps=... separated by ';'
 * (tap:TEXT, tapat:X,Y, tapid:ID_NAME, type:FIELD=TEXT, ime, scroll:TEXT, pull:ID_NAME, grant, deny, pick:FILE, back, wait),
 * printing the texts on screen after each and writing target/start/screen-N.png. Excluded from the normal test run;
 * the README command names it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Start.VectorIconBitmap::class, Start.InstalledArCore::class])
class Start {
    /**
     * Robolectric's legacy graphics make no bitmap for the call that Compose's vector icons use (with display metrics
     * and a colour space), so their drawing stops on "bm is null": this makes it as the legacy call without them does.
     */
    @Implements(value = Bitmap::class, isInAndroidSdk = false)
    class VectorIconBitmap : ShadowLegacyBitmap() {
        companion object {
            @JvmStatic
            @Implementation
            fun createBitmap(display: DisplayMetrics?, width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean,
                             colorSpace: ColorSpace): Bitmap =
                Bitmap.createBitmap(width, height, config, hasAlpha, colorSpace).also { if (display != null) it.density = display.densityDpi }
        }
    }

    /**
     * ARCore's availability check asks the device, and none answers under Robolectric: this answers as a device with
     * ARCore installed does. With -Dar=none the library's own check runs, as on a device without the store.
     */
    @Implements(value = ArCoreApk::class, isInAndroidSdk = false)
    class InstalledArCore {
        companion object {
            private val installed = object : ArCoreApk() {
                override fun checkAvailability(context: Context) = Availability.SUPPORTED_INSTALLED
            }

            @JvmStatic
            @Implementation
            fun getInstance(): ArCoreApk =
                if (System.getProperty("ar") == "none") reflector(Library::class.java).getInstance() else installed
        }

        @ForType(ArCoreApk::class)
        interface Library {
            @Static
            @Direct
            fun getInstance(): ArCoreApk
        }
    }

    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
    private lateinit var current: Activity
    /** The activities opened so far: one in the back may start the next (the menu, once the reset flow is done). */
    private val started = mutableListOf<Activity>()
    /** The field typed in last (an EditText, or a Compose field's semantics id), whose keyboard action `ime` presses. */
    private var lastField: Any? = null
    /** The permission request that a grant or deny step answers: the activity that asked, and its request. */
    private var permissionRequest: Pair<Activity, Intent>? = null
    /** The last intent that no activity here handles, with the activity that started it: a pick step answers it. */
    private var otherApp: Pair<Activity, Intent>? = null
    /** What the app did that shows on no screen (a permission asked for, another app's activity started). */
    private val notes = mutableListOf<String>()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val target = System.getProperty("start").orEmpty()
        val intent = when {
            target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(context.packageName)
            target.isNotEmpty() -> Intent().setClassName(context, target)
            else -> context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("the manifest names no launcher activity")
        }
        // A device without managed configuration answers an empty bundle (Robolectric's default is none). With
        // -Dserver=basic|oauth the stand-in of the company's server starts, and its address reaches the app as a
        // device's management hands it over: the managed configuration "appConfig".
        val restrictions = android.os.Bundle()
        System.getProperty("server")?.let { signIn ->
            val server = standin.StandInServer(signIn = standin.SignIn.valueOf(signIn.uppercase())).start()
            System.getProperty("server.android_min")?.let { server.store.settings.androidMin = it }
            restrictions.putString("appConfig", server.appConfig())
        }
        org.robolectric.Shadows.shadowOf(context.getSystemService(android.content.RestrictionsManager::class.java))
            .setApplicationRestrictions(restrictions)
        // A device has an id of its own (the settings exchange and the push registration name it).
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f1c2e9a7b3d4c60")
        // No app store here: its install service (ARCore's own availability check, -Dar=none, binds it) can't be
        // bound, as on a device without the store.
        shadowOf(context as android.app.Application).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE")
        // A device runs the manifest's start-up provider (the flow and session initializers) at process start.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, context.packageName + ".androidx-startup")
        // The device is on a network: the callbacks that the app registered at its start hear so.
        context.getSystemService(android.net.ConnectivityManager::class.java)!!.let { cm ->
            shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        }
        // Frames come only as settle() moves the clock: an endless animation (a progress indicator) can't keep
        // the looper running.
        ShadowChoreographer.setPaused(true)
        // Another screen, e.g. -Dqualifiers=+h900dp for a taller one (Robolectric's qualifiers; "+" adds to the default).
        System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        open(intent)
        show(0, "start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step -> act(step); show(i + 1, step) }
    }

    private fun open(intent: Intent) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            permissionRequest = current to intent
            notes += "(asks for ${intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty().joinToString()}: grant or deny)"
            return
        }
        val resolved = if (intent.component != null) intent else Intent(intent).setComponent(
            RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
                android.content.ComponentName(it.packageName, it.name)
            } ?: run {
                // Another app's activity (a speech recogniser, a browser, a store, the camera): none is here. The
                // intent's text hides its address past the host, so the address follows it.
                notes += "(started $intent${intent.dataString?.let { " for $it" }.orEmpty()}: no activity here handles it)"
                otherApp = current to intent
                return
            })
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(resolved.component!!.className) as Class<Activity>
        current = Robolectric.buildActivity(cls, resolved).setup().get().also { started += it }
        settle()
    }

    /** A device's permission dialog answered by a finger: the permissions granted (or not) and the result handed back. */
    private fun answerPermissions(grant: Boolean) {
        val (activity, request) = permissionRequest ?: error("no permission is asked for")
        permissionRequest = null
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        if (grant) shadowOf(activity.application).grantPermissions(*names)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Compose lays out (and so composes a list's rows) when the window draws, which Robolectric doesn't do by itself.
            views(root()).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            val next = (listOf(current) + started.reversed()).firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
                ?: shadowOf(current.application).nextStartedActivity
            if (next != null) open(next)
            // A finished activity (a flow that has ended) leaves the screen to the one beneath it, as on a device.
            if (current.isFinishing) started.lastOrNull { !it.isFinishing }?.let { current = it }
        }
    }

    private fun act(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> tapText(arg)
            "tapat" -> arg.split(',').map { it.trim().toFloat() }.let { (x, y) -> touch(x, y) }
            "tapid" -> tapView(root().findViewById<View>(id(arg)) ?: error("no view $arg on screen"))
            "type" -> typeInto(arg.substringBefore('='), arg.substringAfter('='))
            "ime" -> pressImeAction()
            "grant", "deny" -> answerPermissions(verb == "grant")
            // The file picker (another app) hands back FILE, a path from the repository's root: its Uri and type, and
            // its name to the query for the document's name.
            "pick" -> otherApp?.let { (activity, request) ->
                otherApp = null
                val file = (File(arg).takeIf { it.isAbsolute } ?: File(System.getProperty("user.dir"), "../../$arg")).canonicalFile
                val uri = Uri.fromFile(file)
                shadowOf(activity.contentResolver).setCursor(uri, object : org.robolectric.fakes.BaseCursor() {
                    override fun moveToFirst() = true
                    override fun getColumnIndex(columnName: String) = 0
                    override fun getString(columnIndex: Int) = file.name
                    override fun close() {}
                })
                shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                    Intent().setDataAndType(uri, java.net.URLConnection.guessContentTypeFromName(file.name)))
            } ?: error("no other app's activity was started")
            // Swipes the screen's Compose list up, half a screen at a time, until TEXT shows (at most 20 swipes).
            "scroll" -> repeat(20) {
                if (composeNodes(merged = false).none { node -> texts(node).any { it == arg } } &&
                    views(root()).none { it is TextView && it.isShown && it.text?.toString() == arg }) {
                    composeNodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                        ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, root().height / 2f)
                    settle()
                }
            }
            // A pull down on the SwipeRefreshLayout ID_NAME: its refresh listener runs, as at the end of the gesture's
            // spinner animation (Robolectric's legacy graphics don't run it).
            "pull" -> (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(root().findViewById(id(arg))) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            "back" -> (current as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: current.onBackPressed()
            // The app's clock moves on with the wait, as a user's waiting does on a device (a double-tap guard lets a
            // later tap through, timers fire).
            "wait" -> repeat(((arg.toLongOrNull() ?: 500) / 50).toInt()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            else -> error("unknown step $step")
        }
        settle()
    }

    private fun id(name: String) = current.resources.getIdentifier(name, "id", current.packageName)
        .takeIf { it != 0 } ?: error("no id named $name")

    /**
     * The window on top of the current activity: a popup or dropdown menu, a dialog, else the activity's own. Popups
     * are windows of their own (not in the activity's decor view): the window manager holds them all, the last on top.
     */
    private fun root(): View {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.map { windows.getRootView(it) }
            .lastOrNull { it.isShown && activityOf(it.context) === current } ?: current.window.decorView
    }

    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    private fun tapText(text: String) {
        views(root()).firstOrNull {
            it.isShown && (it is TextView && it.text?.toString() == text || it.contentDescription?.toString() == text)
        }?.let { tapView(it); return }
        for (node in composeNodes(merged = true)) {
            if (texts(node).any { it == text }) {
                val bounds = node.boundsInWindow
                // Off the window (scrolled away, clipped): the node's click action, as no finger reaches it.
                if (bounds.isEmpty || !touchInside(bounds.center.x, bounds.center.y))
                    node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: error("'$text' is not clickable")
                return
            }
        }
        error("nothing on screen reads '$text'")
    }

    /**
     * A finger on the visible part of [view]: the window hands the touch to whatever is under it there, as on a
     * device (a clickable child of a cell takes it, not the cell). Only a view that shows no part in the window (scrolled
     * or clipped away) is clicked as before: its nearest clickable ancestor's click, since no finger reaches it.
     */
    private fun tapView(view: View) {
        val visible = Rect()
        if (view.getGlobalVisibleRect(visible) && touchInside(visible.exactCenterX(), visible.exactCenterY())) return
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
    }

    private fun touchInside(x: Float, y: Float): Boolean =
        root().let { x >= 0 && y >= 0 && x < it.width && y < it.height }.also { if (it) touch(x, y) }

    /** A finger's tap at (x, y) of the window on top: down, then up, dispatched through the window as on a device. */
    private fun touch(x: Float, y: Float) {
        val window = root()
        val downTime = SystemClock.uptimeMillis()
        fun send(action: Int) = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0).let {
            it.source = InputDevice.SOURCE_TOUCHSCREEN
            window.dispatchTouchEvent(it)
            it.recycle()
        }
        send(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        send(MotionEvent.ACTION_UP)
    }

    private fun typeInto(name: String, text: String) {
        val idValue = current.resources.getIdentifier(name, "id", current.packageName)
        val field = (if (idValue != 0) root().findViewById<View>(idValue) as? EditText else null)
            // An EditText by its hint (a TextInputLayout shows its EditText's hint as its own).
            ?: views(root()).filterIsInstance<EditText>().firstOrNull { it.isShown && hintOf(it) == name }
            // A view-based form cell: the EditText of the smallest group that also shows the label NAME.
            ?: views(root()).filterIsInstance<ViewGroup>().filter { g ->
                views(g).let { vs -> vs.any { it is EditText } && vs.any { it is TextView && it !is EditText && it.isShown && it.text?.toString() == name } }
            }.minByOrNull { views(it).size }?.let { g -> views(g).filterIsInstance<EditText>().first() }
        if (field != null) {
            field.requestFocus()
            field.setText(text)
            lastField = field
            return
        }
        // A Material3 field's label and placeholder are children of the node that edits: the merged tree holds both.
        val node = (composeNodes(merged = false) + composeNodes(merged = true)).firstOrNull {
            it.config.getOrNull(SemanticsProperties.TestTag) == name ||
                texts(it).any { t -> t == name } && it.config.getOrNull(SemanticsActions.SetText) != null
        } ?: error("no field $name")
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
        lastField = node.id
    }

    private fun hintOf(field: EditText): String? {
        var v: View? = field
        while (v != null && v !is TextInputLayout) v = v.parent as? View
        // A search view puts its icon before its hint. A hint set on the field after its TextInputLayout took over
        // hints: the field draws it, getHint() doesn't say it.
        return ((v as? TextInputLayout)?.hint ?: field.hint
            ?: TextView::class.java.getDeclaredField("mHint").apply { isAccessible = true }.get(field) as CharSequence?)?.toString()?.trim()
    }

    /** The keyboard's action key (Search, Done, ...) in the field typed in last, as the field's IME options name it. */
    private fun pressImeAction() {
        when (val field = lastField) {
            is EditText -> field.onEditorAction((field.imeOptions and EditorInfo.IME_MASK_ACTION)
                .takeIf { it != EditorInfo.IME_ACTION_UNSPECIFIED && it != EditorInfo.IME_ACTION_NONE } ?: EditorInfo.IME_ACTION_DONE)
            is Int -> (composeNodes(merged = false) + composeNodes(merged = true)).firstOrNull { it.id == field }
                ?.config?.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
                ?: error("the field typed in last has no keyboard action")
            else -> error("no field was typed in")
        }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun composeNodes(merged: Boolean): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(root()).filterIsInstance<ViewRootForTest>().flatMap {
            walk(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun show(index: Int, step: String) {
        val lines = mutableListOf("== screen $index after '$step': ${current.javaClass.name}")
        // A TextView's text, or the text that a fiori cell's TextLayoutView draws.
        views(root()).filter { it.isShown }.mapNotNull { (it as? TextView)?.text ?: (it as? avatar.TextLayoutView)?.staticLayout?.text }
            .filter { it.isNotBlank() }.forEach { lines += "  $it" }
        composeNodes(merged = false).flatMap { texts(it) }.filter { it.isNotBlank() }.forEach { lines += "  $it" }
        notes.forEach { lines += "  $it" }
        notes.clear()
        // A Compose control that shows no text (an icon button without a description) is reached by its place: tapat:X,Y.
        composeNodes(merged = true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).all { t -> t.isBlank() } && !it.boundsInWindow.isEmpty }
            .forEach { lines += "  (button at ${it.boundsInWindow.center.x.toInt()},${it.boundsInWindow.center.y.toInt()})" }
        println(lines.joinToString("\n"))
        File(out, "screen-$index.txt").writeText(lines.joinToString("\n") + "\n")
        val view = root()
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        // Compose's vector icons fail to draw under Robolectric's legacy graphics: the texts above still stand.
        try { view.draw(Canvas(bitmap)) } catch (e: Exception) { println("  (no screenshot: $e)"); return }
        File(out, "screen-$index.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
