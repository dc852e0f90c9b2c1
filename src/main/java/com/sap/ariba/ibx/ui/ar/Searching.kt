package com.sap.ariba.ibx.ui.ar

/** The AR view is still looking for a surface: no model source yet (the screen's first state). */
object Searching : ARModelSource
