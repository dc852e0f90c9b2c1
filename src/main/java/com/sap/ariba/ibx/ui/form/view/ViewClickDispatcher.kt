package com.sap.ariba.ibx.ui.form.view

import android.view.View

/**
 * Just a bespoke implementation of the View click listener to dispatch to a lambda when
 * fired.
 */
class ViewClickDispatcher(
    private val owner: DatePickerFormInputViewFactory,
    private val which: Int // 0 - dismiss, otherwise - picker launch
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only 0 dismisses; any other value, including negatives, launches the picker.
        when (which) {
            0 -> owner.onDismissListener()
            else -> owner.pickerLauncher()
        }
    }
}
