package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import com.google.android.gms.internal.mlkit_vision_common.G3_2

/** The toolbar's icon menu, which offers no single action. */
object IconMenu : G3_2()

/** The toolbar's menu while no requisition is shown: no actions. */
val DefaultToolbarMenu: G3_2 get() = IconMenu
