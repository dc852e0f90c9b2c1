package app.action

/** The launcher found a device management (MDM) app configuration. */
object MdmConfigurationIsUsed : NamedAction("mdmConfigurationIsUsed")
