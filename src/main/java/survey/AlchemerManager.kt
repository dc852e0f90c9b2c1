package survey

/** The feedback-survey engagement of the requisition submitted screen: the app's one AlchemerManager. */
typealias AlchemerManager = alchemer.AlchemerManager
