package app.player.base

/** The sections of the line-item details screen that a show-more button opens (the reducer's name for them). */
typealias CommentType = com.sap.ariba.ibx.sarm.presentation.model.Section
