/*
 * Routes the soft keyboard's Done action on a passcode field to the done button of the surrounding
 * screen, treating the layout as a SetPasscodeScreen when kind is 0 and as a ConfirmPasscodeScreen
 * for any other kind.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.sap.cloud.mobile.fiori.onboarding.ConfirmPasscodeScreen
import com.sap.cloud.mobile.fiori.onboarding.SetPasscodeScreen

class PasscodeEditorActionListener(val editText: EditText, val layout: FrameLayout, val kind: Int) : TextView.OnEditorActionListener {

	override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		when (kind) {
			0 -> {
				if (actionId == EditorInfo.IME_ACTION_DONE && view == editText) {
					with(layout as SetPasscodeScreen) {
						// The set screen is submitted only while its done button is enabled; the
						// confirm branch clicks without that check.
						if (doneButton.isEnabled) {
							doneButton.callOnClick()
						}
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default Done
				// handling still runs.
				return false
			}
			else -> {
				if (actionId == EditorInfo.IME_ACTION_DONE && view == editText) {
					with(layout as ConfirmPasscodeScreen) {
						doneButton.callOnClick()
					}
				}
				return false
			}
		}
	}
}
