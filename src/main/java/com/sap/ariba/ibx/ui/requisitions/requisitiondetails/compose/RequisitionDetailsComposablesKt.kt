/*
 * Builds the Compose pieces of a requisition details screen: two confirmation dialogs, a top app
 * bar and an object header. The dialogs only pass string resources and callbacks to
 * FioriAlertDialogWithSlots, so the caller decides what confirm and cancel do and when a dialog
 * stops showing. The toolbar uses one fixed configuration and shows a menu button only when
 * showActions is true and the menu data is a OneActionMenu. The header turns a price into its
 * subtitle with the current context and adds two tag labels.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose

import headermodel.LabelItemData
import headermodel.ObjectHeaderData
import headermodel.ObjectHeaderStatus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.appbar.model.Symbol as i
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.RequisitionToolbarMenu
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.OneActionMenu
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose.TrailingContentTopAppBar as FioriTopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState as createToolbarState
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogWithSlots
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.OverflowDropdownButton
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusLayout
import com.sap.cloud.mobile.fiori.compose.objectheader.ui.FioriObjectHeader

/**
 * Confirm and cancel go straight to the caller's callbacks; this composable holds no state, so it
 * shows for as long as the caller keeps calling it.
 */
@Composable
fun WithdrawRequisitionDialog(onConfirmed: () -> Unit, onCanceled: () -> Unit) {
    FioriAlertDialogWithSlots(
        title = stringResource(R.string.withdraw_requisition),
        content = stringResource(R.string.withdraw_requisition_dialog_message),
        confirmButtonText = stringResource(R.string.withdraw_requisition_dialog_confirm_button),
        dismissButtonText = stringResource(R.string.cancel),
        onConfirmed = onConfirmed, onCanceled = onCanceled,
    )
}

/**
 * Same shape as the withdraw dialog, but with delete strings and the shared delete button label.
 */
@Composable
fun DeleteRequisitionDialog(onConfirmed: () -> Unit, onCanceled: () -> Unit) {
    FioriAlertDialogWithSlots(
        title = stringResource(R.string.delete_requisition),
        content = stringResource(R.string.delete_requisition_dialog_message),
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.cancel),
        onConfirmed = onConfirmed, onCanceled = onCanceled,
    )
}

/**
 * onActionSelected takes no argument because at most one action can ever be shown.
 */
@Composable
fun RequisitionDetailsToolbar(
    title: String,
    actionMenuData: RequisitionToolbarMenu,
    showActions: Boolean,
    onNavigationClick: () -> Unit,
    onActionSelected: () -> Unit,
) {
    // The configuration is fixed: a small bar, a centered title and floating scrolling; only the
    // unwrapped value is handed to the bar.
    val state = createToolbarState(
        FioriTopAppBarConfiguration(
            TopAppBarType.SMALL,
            TitleAlignment.CENTERED,
        ),
        FioriScrollStrategy.Floating
    ).value
    // FioriTopAppBar is an alias for TrailingContentTopAppBar, and the trailing lambda below fills
    // its trailing content.
    FioriTopAppBar(
        modifier = Modifier.statusBarsPadding(),
        toolbarState = state,
        leadingAction = LeadingAction(
            i(FioriIcon(R.drawable.ic_navigation)), stringResource(R.string.navigate_up),
            onClick = onNavigationClick
        ),
        title = FioriTopAppBarModel(title)
    ) {
        if (showActions) {
            // Any RequisitionToolbarMenu that is not a OneActionMenu matches no branch, so no
            // button appears even when showActions is true.
            when (actionMenuData) {
                is OneActionMenu -> {
                    // The menu has exactly one item, built from the resource ids of the action's
                    // text and icon.
                    val menuButtonData = listOf(
                        FioriMenuItem(
                            text = stringResource(actionMenuData.menuItem.text),
                            leadingIcon = FioriIcon(actionMenuData.menuItem.icon)
                           )
                        )
                    // The click lambda ignores which item was picked, since the list holds only
                    // the one action.
                    OverflowDropdownButton(menuButtonData, onItemClick = {
                        onActionSelected()
                    })
                }
            }
        }
    }
}

/**
 * Both tags are inserted as format arguments into link label strings, each drawn with the external
 * link icon after the text.
 */
@Composable
fun RequisitionDetailsHeader(
    title: String, icon: ObjectHeaderStatus, price: Price, description: String,
    firstTag: String, secondTag: String,
) {
    // The context is read here because the subtitle call takes it together with the price.
    val context = LocalContext.current
    FioriObjectHeader(
        modifier = Modifier.fillMaxWidth(1f),
        header = ObjectHeaderData(
            title = title,
            subtitle = d5.a(context, price),
            status = icon,
            description = description,
            labelItems = listOf(
                LabelItemData(
                    text = stringResource(R.string.req_all_details_tag_list_link, firstTag),
                    icon = FioriIcon(R.drawable.external_link_icon),
                    isIconFirst = false
                ),
                LabelItemData(
                    text = stringResource(R.string.req_all_details_tag_list_second_link, secondTag),
                    icon = FioriIcon(R.drawable.external_link_icon),
                    isIconFirst = false
                )
            )
        ),
        statusLayout = FioriObjectHeaderStatusLayout.Stacked
    )
}
