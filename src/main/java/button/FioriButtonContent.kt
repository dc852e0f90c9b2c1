package button

/** The top app bar and signature capture name a button's content so. */
typealias FioriButtonContent = ButtonConfig
