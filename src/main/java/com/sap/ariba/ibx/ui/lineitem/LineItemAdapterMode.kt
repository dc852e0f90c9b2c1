package com.sap.ariba.ibx.ui.lineitem

/** What a line's button does: edit the line (checkout) or return it (an ordered line). */
enum class LineItemAdapterMode { EDIT, OMS }
