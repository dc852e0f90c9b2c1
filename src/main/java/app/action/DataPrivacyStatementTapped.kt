package app.action

/** The user opened the data privacy statement from the profile. */
object DataPrivacyStatementTapped : NamedAction("dataPrivacyStatementTapped")
