package com.sap.ariba.ibx.ui.form.view

import com.sap.ariba.ibx.ui.form.FormBaseFragment

/** A form screen with its binding and its screen data: the name the checkout and requisition screens extend. */
typealias FormFragment<VB, S> = FormBaseFragment<VB, S>

/** The requisition item details screen's name for the same base. */
typealias BaseFormFragment<VB, S> = FormBaseFragment<VB, S>
