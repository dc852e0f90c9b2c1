package cards

import app.ui.model.LabelBase

/** The label giving the day a requisition was created. */
data class CreateDateLabel(val createDate: String) : LabelBase()
