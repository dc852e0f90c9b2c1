package media.captions

import androidx.annotation.StringRes
import com.sap.ariba.ibx.R

/** Why a quantity typed into a stepper was refused, with the message that tells the user. */
enum class QuantityErrorReason(@StringRes private val messageRes: Int) {
    /** Below the smallest quantity the item allows. */
    TOO_LOW(R.string.dialog_message_quantity_too_low),
    /** Above the largest quantity the item allows. */
    TOO_HIGH(R.string.dialog_message_quantity_too_high);

    @StringRes
    fun messageResId(): Int = messageRes
}
