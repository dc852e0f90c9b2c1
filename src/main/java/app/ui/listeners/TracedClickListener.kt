package app.ui.listeners

import android.view.View
import app.callbacks.ActionListener

/**
 * Click listener that passes every clicked view to [listener]; [kind] does not change
 * the behaviour.
 */
class TracedClickListener(
    val kind: Int,
    val listener: ActionListener
) : View.OnClickListener {

    /**
     * kind is never read; every click is forwarded unchanged.
     */
    override fun onClick(view: View) {
        listener(view)
    }
}
