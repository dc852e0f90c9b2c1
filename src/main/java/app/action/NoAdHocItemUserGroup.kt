package app.action

/** The signed-in user is in the group that may not add non-catalog (ad hoc) items. */
object NoAdHocItemUserGroup : NamedAction("noAdHocItemUserGroup")
