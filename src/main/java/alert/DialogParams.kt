package alert

import android.content.Context

/** The parts of an alert that callers set directly on the builder's params: its context and message. */
class DialogParams(@JvmField val context: Context) {
    @JvmField var message: CharSequence? = null
}
