package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The views of the form's numeric stepper row ([kind] 1). */
class NumericStepperBinding(
    private val rootView: View,
    val keyLabel: TextView,
    val decrementButton: MaterialButton,
    val incrementButton: MaterialButton,
    val valueLabel: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The form's names for the two buttons.
    val decreaseButton: MaterialButton get() = decrementButton
    val increaseButton: MaterialButton get() = incrementButton
}
