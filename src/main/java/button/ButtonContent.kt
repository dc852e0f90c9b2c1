package button

/** A button showing [buttonText] (the screens name the label either way). */
fun ButtonContent(buttonText: String? = null, label: String? = buttonText): ButtonConfig = ButtonConfig(label = label)
