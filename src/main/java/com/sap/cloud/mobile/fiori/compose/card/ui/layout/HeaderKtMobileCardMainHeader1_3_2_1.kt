/*
 * Composable content that draws the header's overflow action. It prefers the overflowMenuItems
 * list and falls back to an OverflowMenuButton built from overflowMenu. When neither is set, it
 * draws nothing.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData

internal class HeaderKtMobileCardMainHeader1_3_2_1( private val mobileCardMainHeaderData: MobileCardMainHeaderData) :  @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
                                val menuItems = mobileCardMainHeaderData.action.overflowMenuItems
                                // A null list and an empty list both take the fallback branch.
                                if (!menuItems.isNullOrEmpty()) {
                                    mainHeaderOverflowAction(overflowMenuItems = menuItems)
                                } else {
                                    if (mobileCardMainHeaderData.action.overflowMenu != null){
                                        OverflowMenuButton(overflowMenuOptions = mobileCardMainHeaderData.action.overflowMenu)
                                    }
                                }
                            
    }
}
