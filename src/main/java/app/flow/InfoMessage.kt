/*
 * An informational flow message with a required text and an optional option, title, button text
 * and action. It is compared by value over all five fields.
 */
package app.flow

import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import callback.ActionCallback

class InfoMessage(
    val message: String,
    val infoMessageOption: InfoMessageOption? = null,
    val title: String? = null,
    val positiveButtonText: String? = null,
    val action: ActionCallback? = null
) : FlowMessage() {
    /**
     * The action is compared with its own equals, so two messages holding different callback
     * instances are unequal unless ActionCallback defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoMessage) return false

        if (message != other.message) return false
        if (infoMessageOption != other.infoMessageOption) return false
        if (title != other.title) return false
        if (positiveButtonText != other.positiveButtonText) return false
        if (action != other.action) return false

        return true
    }

    /**
     * Folds the same five fields as equals with the multiply-by-31 scheme, so equal messages hash
     * alike. Kotlin's hashCode on a null value gives 0, so each null field adds 0.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (infoMessageOption?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (positiveButtonText.hashCode() ?: 0)
        result = 31 * result + (action.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Info(" +
            "message=$message, " +
            "infoMessageOption=$infoMessageOption, " +
            "title=$title, " +
            "positiveButtonText=$positiveButtonText, " +
            "action=$action" +
            ")"
    }
}
