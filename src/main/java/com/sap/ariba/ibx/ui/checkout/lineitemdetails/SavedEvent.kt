package com.sap.ariba.ibx.ui.checkout.lineitemdetails

/** The line item's changes were saved: the screen can close. */
object SavedEvent : LineItemDetailsEvent

/** The line was saved before leaving: the screen closes. */
object CloseEvent : LineItemDetailsEvent
