package card

import app.ui.model.CardCellBase

/** The last entry of a list while more pages can be loaded; showing it loads the next page. */
object LoadingMoreItem : CardCellBase()
