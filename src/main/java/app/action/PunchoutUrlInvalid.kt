package app.action

/** The guided-buying URL is not an https URL with a /gb/ path, or the punch-out URL could not be built. */
object PunchoutUrlInvalid : NamedAction("punchoutUrlInvalid")
