package com.sap.ariba.ibx.api.ariba.data.service.requisition

/** One chooser entry of a requisition field: its display name and the key sent back for it. */
data class ChooserValuePair(val name: String, val key: String)
