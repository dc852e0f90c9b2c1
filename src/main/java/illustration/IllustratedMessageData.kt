package illustration

/** The illustrated message's content (picture, headline, description, buttons) under the name the onboarding uses. */
typealias IllustratedMessageData = app.telmenia.FioriTelmeNiaData
