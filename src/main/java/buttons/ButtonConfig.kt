package buttons

/** A button's label and symbol (the full-screen error's retry button). */
typealias ButtonConfig = button.ButtonConfig

/** A button labelled [title]. */
fun ButtonConfig(title: String): button.ButtonConfig = button.ButtonConfig(label = title)
