package style

/** An object card's text colours, as a card collection item carries them. */
typealias TextColorScheme = ui.style.ObjectCardColors

/** An object card's text styles, as a card collection item carries them. */
typealias TextStyleScheme = ui.style.ListRowTextStyles
