package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import com.google.android.gms.internal.mlkit_vision_common.RequisitionToolbarMenu

/** The toolbar's icon menu, which offers no single action. */
object IconMenu : RequisitionToolbarMenu()

/** The toolbar's menu while no requisition is shown: no actions. */
val DefaultToolbarMenu: RequisitionToolbarMenu get() = IconMenu
