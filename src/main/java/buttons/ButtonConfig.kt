package buttons

/** A button's label and symbol (the full-screen error's retry button). */
typealias ButtonConfig = button.ButtonConfig

/** A button labelled [title]. */
fun ButtonConfig(title: String): button.ButtonConfig = button.ButtonConfig(label = title)

/** A button of [style] showing [label] and [icon], read out as [contentDescription]; the symbol leads when [iconLeading]. */
@Suppress("UNUSED_PARAMETER")
fun ButtonConfig(style: Int, icon: com.sap.cloud.mobile.fiori.compose.common.FioriIcon?, label: String, contentDescription: String, iconLeading: Boolean): button.ButtonConfig =
    button.ButtonConfig(label, icon, contentDescription, iconLeading)
