package analytics

/** The feedback-survey engagement of the checkout screen: the app's one AlchemerManager. */
typealias AlchemerManager = alchemer.AlchemerManager
