package switchmodel

/** The labels a switch shows when it is on and when it is off. */
data class SwitchLabel(val checkedLabel: String, val uncheckedLabel: String)

/** The line under a switch: its [text], or its [errorText] while the switch is in error. */
data class SwitchSupportingText(val text: String?, val errorText: String? = null)

/**
 * What a switch shows: its state labels, the line under it (or else its [description]), and the
 * test tags of those texts.
 */
data class SwitchContent(
    val stateLabels: SwitchLabel,
    val supportingText: SwitchSupportingText? = null,
    val description: String? = null,
    val labelTestTag: String = "SwitchLabel",
    val supportingTextTestTag: String = "SwitchSupportingText",
    val descriptionTestTag: String = "SwitchDescription",
)
