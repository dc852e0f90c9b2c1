package build

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app under Robolectric from the launcher that the manifest names, or from
 * the activity class or deep link given as -Dstart=..., then applies the steps of -Dsteps=... separated by ';'
 * (tap:TEXT, tapid:ID_NAME, type:FIELD=TEXT, ime, back, wait), printing the texts on screen after each and writing
 * target/start/screen-N.png. Excluded from the normal test run; the README command names it.
 */
@RunWith(RobolectricTestRunner::class)

class Start {
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
    private lateinit var current: Activity
    /** The field typed in last (an EditText, or a Compose field's semantics id), whose keyboard action `ime` presses. */
    private var lastField: Any? = null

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
        // A device without managed configuration answers an empty bundle (Robolectric's default is none).
        org.robolectric.Shadows.shadowOf(context.getSystemService(android.content.RestrictionsManager::class.java))
            .setApplicationRestrictions(android.os.Bundle())
        // A device runs the manifest's start-up provider (the flow and session initializers) at process start.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, context.packageName + ".androidx-startup")
        // Frames come only as settle() moves the clock: an endless animation (a progress indicator) can't keep
        // the looper running.
        ShadowChoreographer.setPaused(true)
        open(intent)
        show(0, "start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step -> act(step); show(i + 1, step) }
    }

    private fun open(intent: Intent) {
        val resolved = if (intent.component != null) intent else Intent(intent).setComponent(
            current.packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
                android.content.ComponentName(it.packageName, it.name)
            } ?: error("no activity handles $intent"))
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(resolved.component!!.className) as Class<Activity>
        current = Robolectric.buildActivity(cls, resolved).setup().get()
        settle()
    }

    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val next = shadowOf(current).nextStartedActivity ?: shadowOf(current.application).nextStartedActivity
            if (next != null) open(next)
        }
    }

    private fun act(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> tapText(arg)
            "tapid" -> root().findViewById<View>(id(arg))!!.performClick()
            "type" -> typeInto(arg.substringBefore('='), arg.substringAfter('='))
            "ime" -> pressImeAction()
            "back" -> (current as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: current.onBackPressed()
            "wait" -> Thread.sleep(arg.toLongOrNull() ?: 500)
            else -> error("unknown step $step")
        }
        settle()
    }

    private fun id(name: String) = current.resources.getIdentifier(name, "id", current.packageName)
        .takeIf { it != 0 } ?: error("no id named $name")

    /** The dialog on top, if one shows, else the activity's window. */
    private fun root(): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: current.window.decorView

    private fun tapText(text: String) {
        views(root()).firstOrNull { it is TextView && it.text?.toString() == text && it.isShown }?.let {
            var v: View? = it
            while (v != null && !v.isClickable) v = v.parent as? View
            (v ?: it).performClick()
            return
        }
        for (node in composeNodes(merged = true)) {
            if (texts(node).any { it == text }) {
                node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
                    ?: error("'$text' is not clickable")
                return
            }
        }
        error("nothing on screen reads '$text'")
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
        return ((v as? TextInputLayout)?.hint ?: field.hint)?.toString()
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
        views(root()).filter { it is TextView && it.isShown && !it.text.isNullOrBlank() }
            .forEach { lines += "  " + (it as TextView).text }
        composeNodes(merged = false).flatMap { texts(it) }.filter { it.isNotBlank() }.forEach { lines += "  $it" }
        println(lines.joinToString("\n"))
        File(out, "screen-$index.txt").writeText(lines.joinToString("\n") + "\n")
        val view = root()
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        // Compose's vector icons fail to draw under Robolectric's legacy graphics: the texts above still stand.
        try { view.draw(Canvas(bitmap)) } catch (e: Exception) { println("  (no screenshot: $e)"); return }
        File(out, "screen-$index.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
