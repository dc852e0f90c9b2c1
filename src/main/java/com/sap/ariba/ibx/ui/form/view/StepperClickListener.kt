package com.sap.ariba.ibx.ui.form.view

import android.view.View

/**
 * A wrapper around the stepper view to dispatch the click events back to it.
 */
class StepperClickListener(private val stepper: NumericStepperView, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 adds one and any other value subtracts one. The setter then refreshes the label, the
        // listener and the buttons.
        when (which) {
            0 -> stepper.value += 1
            else -> stepper.value -= 1
        }
    }
}
