package cards

import app.ui.model.CardBase

/** The last entry of the requisitions list while more pages can be loaded. */
object PaginationFooter : CardBase()
