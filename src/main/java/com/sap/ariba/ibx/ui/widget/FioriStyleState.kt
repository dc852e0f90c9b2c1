package com.sap.ariba.ibx.ui.widget

/** The stepper's name for the button states FioriStyleConfig builds. */
typealias FioriStyleState = ClickListenerAdapter
