/*
 * Holds one value whose meaning is chosen by the integer type, with the built flag reused as a
 * build marker, a re-entrancy guard or a thick/thin choice. Each constructor fixes the type: 2 for
 * a direction algorithm, 3 for a new g0_2, 8 for zzou options, 11 for a list. The int-only
 * constructor picks the value itself: a main-looper Handler for 5, a SparseBooleanArray for 13 and
 * a HashMap of capacity 2 otherwise. Every method casts value to what it expects, so each must
 * only be called on a holder built with the matching constructor. For index flags, call addIndex
 * any number of times and then build once; both check !built first.
 */
package holder

import recognizer.RecognizerConfig

import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray

import androidx.appcompat.widget.ActionMenuView
import androidx.camera.camera2.internal.g0_2
import androidx.camera.camera2.internal.p_2
import androidx.core.view.f_2

import accounting.AccountingViewModel

import callback.MessageCallback

import com.bumptech.glide.load.engine.u_2
import com.google.android.gms.internal.mlkit_vision_text_common.E7_2
import com.google.android.gms.internal.mlkit_vision_text_common.N6_2
import com.google.android.gms.internal.mlkit_vision_text_common.zzot
import com.google.android.gms.internal.mlkit_vision_text_common.zzou

import app.tagged.TaggedHolder

import flags.IndexFlags


import text.DirectionAlgorithm
import text.DirectionHeuristics

import ui.UiStateError

import util.Checks

import menu.FormCell
import menu.MenuModel

class TypedHolder(var type: Int, var value: Any?, var built: Boolean) : E7_2, FormCell {

    constructor(type: Int, value: Any?) : this(type, value, false)
    constructor(algorithm: DirectionAlgorithm, built: Boolean) : this(2, algorithm, built)
    constructor(camera: p_2) : this(3, g0_2(), false)
    constructor(type: Int) : this(
        type,
        when (type) {
            5 -> Handler(Looper.getMainLooper(), MessageCallback(1))
            13 -> SparseBooleanArray()
            else -> HashMap<Any?, Any?>(2)
        },
        false
    )
    constructor(isThick: Boolean, options: zzou) : this(8, options, isThick)
    constructor(descriptors: List<*>, auth: Boolean) : this(11, descriptors, auth)
    // Only the type is kept; the flag is ignored
    constructor(type: Int, checked: Boolean) : this(type, null, false)

    fun addIndex(i: Int) {
        Checks.checkState(!built)
        (value as SparseBooleanArray).append(i, true)
    }

    fun build(): IndexFlags? {
        Checks.checkState(!built)
        // Set before wrapping, so any later addIndex or build fails its check.
        built = true
        return IndexFlags(value as SparseBooleanArray)
    }

    override fun toString(): String  {
        return when (type) {
            12 -> {
                if (built) {
                    // A built type-12 holder prints "FALL_THROUGH"; otherwise it prints the held
                    // value.
                    return "FALL_THROUGH"
                }
                return value.toString()
            }
            else -> {
                // Other types fall back to the default Object text.
                super.toString()
            }
        }
    }

    @Synchronized
    fun recycleResource(resource: u_2?, postLater: Boolean) {
        // When a recycle is already running (built is true) or the caller asks to post, the
        // resource goes to the handler as message 1. Otherwise c() runs directly with built held
        // true, so a nested recycle on the same thread is posted instead of run recursively. This
        // needs the type-5 Handler as value.
        if (built || postLater) {
            (value as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            built = true
            resource!!.c()
            built = false
        }
    }

    fun register(l: AccountingViewModel) {
        for (key: String in l.keys() as Collection<String>) {
            // The first model registered for a key keeps it, and later models with the same key
            // are skipped.
            if (!(value as HashMap<String?, Any?>).containsKey(key)) {
                (value as HashMap<String?, Any?>)[key] = l
            }
        }
    }


    fun isBuilt(): Boolean {
        return built
    }

    fun isLtrText(i: Int, sequence: CharSequence?): Boolean {
        // Throws when sequence is null, i is negative or i exceeds the length, so i equal to the
        // length is allowed.
        if (sequence == null || i < 0 || sequence.length - i < 0) {
            throw IllegalArgumentException()
        } else if (value as DirectionAlgorithm? == null) {
            return isBuilt()
        } else {
            // 0: right-to-left found, 1: left-to-right found, 2: nothing strong yet
            var direction = 2
            // Scans at most the first i characters and stops at the first one with a strong
            // direction.
            var index = 0
            while (index < i && direction == 2) {
                val directionality: Int = Character.getDirectionality(sequence.get(index)).toInt()
                DirectionHeuristics.DEFAULT
                // Maps Character directionality to the flag: LEFT_TO_RIGHT (0) and the LRE/LRO
                // embeddings (14, 15) give 1, while RIGHT_TO_LEFT (1), RIGHT_TO_LEFT_ARABIC (2)
                // and RLE/RLO (16, 17) give 0.
                direction = if (directionality != 0) {
                    if (directionality != 1) {
                        if (directionality != 2) {
                            when (directionality) {
                                14, 15 -> 1
                                16, 17 -> 0
                                else -> 2
                            }
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                } else {
                    1
                }
                index++
            }
            // A found right-to-left flag (0) becomes 1, giving true, and a left-to-right flag
            // becomes 0, giving false. For example, "a" gives directionality 0, flag 1, result
            // false. With no strong character, the built flag is returned.
            direction = if (direction != 0) {
                if (direction != 1) {
                    return isBuilt()
                }
                0
            } else {
                1
            }
            return direction != 0
        }
    }

    override fun openMenu(menu: MenuModel?): Boolean {
        val host = value as UiStateError?
        host!!.windowCallback.onMenuOpened(108, menu)
        return true
    }

    override fun closeMenu(menu: MenuModel?, allMenus: Boolean) {
        // built guards against re-entry, so a closeMenu triggered from the callbacks below returns
        // at once; it is reset at the end.
        if (built) {
            return
        }
        built = true
        val actionBarView = (value as UiStateError?)!!.actionBarView
        val overflowMenuButton: ActionMenuView? = actionBarView.toolbar.menuView
        if (overflowMenuButton != null) {
            val actionMenuPresenter = overflowMenuButton.e
            if (actionMenuPresenter != null) {
                actionMenuPresenter.c()
                val menuPopup = actionMenuPresenter.t
                // The popup is dismissed only when it exists and is showing.
                if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.popup.dismiss()
                }
            }
        }
        (value as UiStateError?)!!.windowCallback.onPanelClosed(108, menu)
        built = false
    }

    override fun c(): TaggedHolder {
        val config = RecognizerConfig(7, false)
        // The Boolean passed to the type-8 constructor chooses the thick or thin model type.
        config.modelType = if (built) {
            zzot.TYPE_THICK
        } else {
            zzot.TYPE_THIN
        }
        val optionsBuilder = f_2(14)
        // value must be the zzou options given to the type-8 constructor.
        optionsBuilder.b = value as zzou
        config.options = N6_2(optionsBuilder)
        return TaggedHolder(config, 0, 0.toByte())
    }
}
