/*
 * Shows an integer between a key label and increment and decrement buttons. Each assignment to
 * `value` goes through `updateValue`. That method writes the label, reports the number to the host
 * factory through `cellValueChangeListener`, and picks enabled and alpha states for both buttons
 * from the value's place in its range. `StepperClickListener` changes `value` by one per click.
 * `onSaveInstanceState` and `onRestoreInstanceState` keep the key, bounds and value in a Bundle
 * under matching keys.
 */
package com.sap.ariba.ibx.ui.form.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.widget.FioriStyleConfig
import com.sap.ariba.ibx.ui.widget.FioriStyleState
import databinding.NumericStepperBinding

class NumericStepperView : LinearLayout {
    val binding: NumericStepperBinding
    @set:JvmName("assignCellValueChangeListener")
    var cellValueChangeListener: FormViewHost? = null

    /** The form fragment's name for setting [cellValueChangeListener]. */
    fun setCellValueChangeListener(listener: FormViewHost?) {
        cellValueChangeListener = listener
    }

    var value: Int = 0
        set(value) {
            updateValue(value)
            field = value
        }

    /**
     * The bounds are not applied to `value` by its setter. They only choose the button states in
     * `updateValue`.
     */
    var minValue: Int = 0
    var maxValue: Int = 99
    var key: String = ""
        set(value) {
            binding.keyLabel.text = value
            field = value
        }

    public constructor(context: Context) : super(context, null, 0, 0) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.numeric_stepper, this, false)
        addView(view)
        // Every view of the layout is required; a missing one names its id in the exception.
        val keyLabel = ViewBindings.findChildViewById<TextView>(view, R.id.stepper_key_label)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.stepper_key_label)))
        val decrementButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.stepper_decrement_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.stepper_decrement_button)))
        val incrementButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.stepper_increment_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.stepper_increment_button)))
        val valueLabel = ViewBindings.findChildViewById<TextView>(view, R.id.stepper_value_label)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.stepper_value_label)))
        binding = NumericStepperBinding(view as LinearLayout, keyLabel, decrementButton, incrementButton, valueLabel, 1)
        // Index 0 makes the listener add one, and any other index makes it subtract one.
        incrementButton.setOnClickListener(StepperClickListener(this, 0))
        decrementButton.setOnClickListener(StepperClickListener(this, 1))
        // Property initializers do not call the setter, so the default value is drawn here. The
        // listener is still null, so nothing is reported.
        updateValue(value)
    }

    /**
     * The setter calls this before storing `field`. With the default range 0..99, a value of 99
     * gives 100 > 99 and picks config 0, 5 picks config 4, and 0 or 1 picks config 3.
     */
    fun updateValue(value: Int) {
        binding.valueLabel.text = value.toString()
        cellValueChangeListener?.let {
            // Any listener that is not a StepperValueChangeListener, or whose owner is not a
            // NumericStepperFormInputViewFactory, makes this cast throw.
            val owner = (it as StepperValueChangeListener).owner as NumericStepperFormInputViewFactory
            owner.valueChangeListener(value)
        }
        // The button state depends on where the value sits within its range.
        setButtonStates(
            if (value + 1 > maxValue)
                FioriStyleConfig(0)
            else if (value > 1 && value != minValue)
                FioriStyleConfig(4)
            else
                FioriStyleConfig(3))
    }

    private fun setButtonStates(state: FioriStyleState) {
        binding.run {
            incrementButton.alpha = state.alpha
            incrementButton.isEnabled = state.enabled
            decrementButton.alpha = state.secondaryAlpha
            decrementButton.isEnabled = state.secondaryEnabled
        }
    }

    /**
     * The key and bounds are restored before `value`, so its setter picks button states from the
     * restored range. A missing value falls back to `minValue`, and state that is not a Bundle
     * goes straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super"))
            key = state.getString("key", "")
            minValue = state.getInt("minValue", 0)
            maxValue = state.getInt("maxValue", 99)
            value = state.getInt("value", minValue)
        } else
            super.onRestoreInstanceState(state)
    }

    /**
     * The parent's state is nested under "super" so that restore can hand it back before reading
     * the view's own keys.
     */
    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("super", super.onSaveInstanceState())
            putInt("minValue", minValue)
            putInt("maxValue", maxValue)
            putInt("value", value)
            putString("key", key)
        }
    }
}
