package costcenter

/** A cost center a requisition is billed to. */
data class CostCenter(val id: String, val text: String)
