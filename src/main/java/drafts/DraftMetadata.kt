package drafts

/** The checkout screen's name for the draft's currency, version and requisition id. */
typealias DraftMetadata = draftinput.FormInputs
