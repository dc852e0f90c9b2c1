package app.action

/** The launcher found no device management (MDM) app configuration. */
object NoMdmConfigurationIsUsed : NamedAction("noMdmConfigurationIsUsed")
