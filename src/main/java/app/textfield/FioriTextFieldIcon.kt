package app.textfield

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import callback.ActionCallback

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
    var state: ((Boolean) -> Unit)? = null
    /** The label that accessibility services announce for the icon's click action. */
    var onClickLabel: String? = null

    /** The icon's own description, or null when it has none. */
    val iconContentDesc: String? get() = data.contentDescription?.takeIf { it.isNotEmpty() }

    constructor(data: FioriIcon) : this(
        data = data,
        onClick = null
    )

    constructor(data: FioriIcon, visible: Boolean, state: ((Boolean) -> Unit)?) : this(
        data = data,
        onClick = null
    ) {
        this.visible = visible
        this.state = state
    }
}
