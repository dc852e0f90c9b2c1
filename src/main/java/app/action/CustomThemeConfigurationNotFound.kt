package app.action

/** The custom theme could not be downloaded from the mobile services; the local theme file (if any) is used. */
object CustomThemeConfigurationNotFound : NamedAction("customThemeConfigurationNotFound")
