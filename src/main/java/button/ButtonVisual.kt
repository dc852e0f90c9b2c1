package button

/** What a button shows, under the name the object cell's label buttons give it (see [ButtonConfig]). */
typealias ButtonVisual = ButtonConfig
