/*
 * Wraps an Android KeyEvent so that equality and hashing go to the wrapped event; two holders are
 * equal only when their events are equal.
 */
package app.input

import android.view.KeyEvent

class KeyEventHolder(
    // The native KeyEvent object.
    val nativeKeyEvent: KeyEvent
) {
    override fun equals(other: Any?): Boolean {
        return if (other is KeyEventHolder) nativeKeyEvent == other.nativeKeyEvent else false
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
}
