/*
 * Screen data with toolbar and content state plus requisition tabs; selectedTab is a separate
 * field, so nothing here ties it to an entry of tabs.
 */
package app.screen

import com.sap.ariba.ibx.ui.requisitions.RequisitionTabs

data class TabBasedScreenUiData(
    val toolbarState: ToolbarUiState,
    val contentState: UiState,
    val tabs: List<RequisitionTabs>,
    val selectedTab: RequisitionTabs
)
