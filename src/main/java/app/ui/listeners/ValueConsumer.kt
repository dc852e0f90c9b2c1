/*
 * Reacts to a form cell's value according to kind. Kinds 0 and 1 enable a screen's button only
 * while the value is non-empty text, 2 forwards the value as a Boolean to a form view's callback,
 * and any other kind passes the text to an ActionListener.
 */
package app.ui.listeners

import app.callbacks.ActionCallback
import callbacks.ActionListener
import com.sap.ariba.ibx.ui.form.view.FormInputView
import com.sap.cloud.mobile.fiori.formcell.FormCell
import com.sap.cloud.mobile.fiori.onboarding.ActivationScreen
import com.sap.cloud.mobile.fiori.onboarding.SignInWithActionBarScreen

/**
 * Value-change listener whose reaction is selected by [kind]; [target] is the screen,
 * view or callback that the reaction acts on.
 */
class ValueConsumer(val kind: Int, val target: Any) : FormCell.CellValueChangeListener<Any?>() {

    /**
     * The listener-only constructor uses kind 4, which falls into the else branch.
     */
    constructor(callback: ActionListener) : this(4, callback)

    override fun cellChangeHandler(value: Any?) {
        when (kind) {
            0 -> (target as ActivationScreen).discoveryButton.isEnabled = !(value as CharSequence?).isNullOrEmpty()
            1 -> {
                val screen = target as SignInWithActionBarScreen
                screen.screenSignIn.signInButton.isEnabled = (value as CharSequence?)?.isNotEmpty() == true
            }
            // A null or false value is forwarded as false.
            2 -> (target as FormInputView).callback(value as Boolean? == true)
            else -> (target as ActionListener)(value as CharSequence?)
        }
    }
}
