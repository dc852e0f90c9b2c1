package app.ui.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.sap.cloud.mobile.fiori.onboarding.SignInWithActionBarScreen

/**
 * Editor-action listener for the sign-in screen. On the IME done action coming from the
 * screen's value field it clicks the screen's button when that is enabled; the action
 * is never consumed.
 */
class SignInEditorActionListener(
    val screen: SignInWithActionBarScreen
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val binding = screen.binding
        // All three must hold: the done action, sent by the screen's own value field, with the
        // button enabled. A disabled button is never clicked.
        if (actionId == EditorInfo.IME_ACTION_DONE &&
            view == binding.passcodeCell.valueView &&
            binding.signInButton.isEnabled
        ) {
            binding.signInButton.callOnClick()
        }
        // Returning false lets the default editor-action handling still run.
        return false
    }
}
