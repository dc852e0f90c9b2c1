package demo

import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource

/**
 * What the demo path of the launcher fills before the menu opens: the local requisition store,
 * the cart and the hint preferences.
 */
class DemoFlowFactory(
    val requisitionSource: RequisitionLocalSource,
    val cartManager: LocalCartManager,
    val preferences: AribaSharedPreferences,
) {
    /** The local requisition store, under the name the profile's demo sign-out empties it by. */
    val requisitionDataSource: RequisitionLocalSource get() = requisitionSource
}
