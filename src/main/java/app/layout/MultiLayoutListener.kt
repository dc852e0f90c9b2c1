/*
 * Dispatches layout-change callbacks in one of three modes fixed at construction, with each public
 * constructor picking both the mode and the types of the stored view and handler. Both fields are
 * untyped and get cast back in onLayoutChange, so kind and the types actually stored must stay
 * matched or a cast throws. Mode 0 stays registered and reacts on every layout pass. Modes 1 and 2
 * unregister themselves on their first pass, so their work runs once per registration.
 */
package app.layout

import android.view.View
import androidx.compose.runtime.saveable.i
import androidx.core.view.N_2
import androidx.core.view.X_2
import androidx.navigation.fragment.AbstractListDetailFragment
import androidx.slidingpanelayout.widget.h_2
import callback.ActionListener
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

/**
 * Layout change listener shared by three uses, selected by [kind]:
 * 0 notifies a [ViewVisibilityHandler] while the view is visible,
 * 1 updates the back-press callback of an [AbstractListDetailFragment] once,
 * 2 passes the view's current state to an [ActionListener] once and then registers a follow-up listener.
 */
class MultiLayoutListener private constructor(
    val kind: Int,
    val view: Any,
    val handler: Any,
) : View.OnLayoutChangeListener {

    constructor(view: View, handler: ActionListener) : this(2, view, handler)

    constructor(handler: ViewVisibilityHandler, view: View) : this(0, view, handler)

    constructor(view: AbstractListDetailFragment, handler: h_2) : this(1, view, handler)

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (this.kind) {
            0 -> {
                // Visibility 0 is View.VISIBLE, so an invisible or gone view is skipped on that
                // pass, and checked again on the next one.
                if ((this.view as View).visibility == 0) {
                    (this.handler as ViewVisibilityHandler).onViewShown(this.view as View)
                }
            }

            1 -> {
                // Removing the listener before doing the work makes sure later layout passes never
                // repeat this branch.
                v.removeOnLayoutChangeListener(this)
                val listDetailFragment: AbstractListDetailFragment = this.view as AbstractListDetailFragment
                val paneLayout: h_2 = this.handler as h_2
                // The !! throws if the fragment's callback is still null at the first layout, and
                // the argument is true only when both e and d() hold.
                listDetailFragment.onBackPressedCallback!!.i(paneLayout.e && paneLayout.d())
            }

            else -> {
                v.removeOnLayoutChangeListener(this)
                // The state goes in a BooleanRef so the same mutable cell can be handed to the i
                // instance built below.
                val booleanRef: Ref.BooleanRef = Ref.BooleanRef()
                val view: View = this.view as View
                booleanRef.element = EdgeToEdgeInsets.isKeyboardVisible(view)
                val action: ActionListener = this.handler as ActionListener
                // The action receives the current state before the follow-up listener is
                // registered, so it always gets one initial value first.
                action.invoke(booleanRef.element)
                val snapshotChangeListener: i =
                    i(view, booleanRef, action)
                val weakHashMap: WeakHashMap<*, *> = X_2.a
                N_2.l(
                    view,
                    snapshotChangeListener
                )
            }
        }
    }
}
