package app.textfield

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import callback.ActionCallback
import action.ActionListener

data class FioriTextFieldIcon(
    val data: FioriIcon,
    val onClick: ActionCallback?,
) {
    /**
     * These properties are declared in the body, so they are left out of equals, hashCode,
     * toString and copy.
     */
    var dirty: Boolean = false
    /**
     * Stays null unless the three-argument constructor sets it.
     */
    var visible: Boolean? = null
    var state: ActionListener? = null

    constructor(data: FioriIcon) : this(
        data = data,
        onClick = null
    )

    constructor(data: FioriIcon, visible: Boolean, state: ActionListener?) : this(
        data = data,
        onClick = null
    ) {
        this.visible = visible
        this.state = state
    }
}
