package card

import app.ui.model.LabelBase

/** The label naming the requisition a requested item belongs to. */
data class RequisitionLabel(val requisitionNumber: String) : LabelBase()
