package app.requisition.ui

/** A date input, picked from a calendar. */
object DateFieldType : ItemBase()
