/*
 * A toolbar menu variant wrapping exactly one MenuItem, compared by value.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import com.google.android.gms.internal.mlkit_vision_common.RequisitionToolbarMenu
import menu.MenuItem

data class OneActionMenu(val menuItem: MenuItem): RequisitionToolbarMenu()
