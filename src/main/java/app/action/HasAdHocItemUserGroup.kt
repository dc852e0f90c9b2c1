package app.action

/** The signed-in user may add non-catalog (ad hoc) items. */
object HasAdHocItemUserGroup : NamedAction("hasAdHocItemUserGroup")
