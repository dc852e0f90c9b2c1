package button

/** A button showing [buttonText] (the screens name the label either way). */
fun ButtonContent(buttonText: String? = null, label: String? = buttonText): ButtonConfig = ButtonConfig(label = label)

/** A button showing [text] (the product details' name for the label). */
fun ButtonContent(text: String): ButtonConfig = ButtonConfig(label = text)
