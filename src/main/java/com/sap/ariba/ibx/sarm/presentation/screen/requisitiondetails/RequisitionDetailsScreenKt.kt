package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.keyvalue.KeyValueCellContent
import app.state.ErrorState
import app.state.LineItemData
import app.state.LoadingState
import app.state.NetworkOperation
import app.ui.model.LineItemListItem
import app.ui.model.ListItem
import app.ui.model.OrderSummaryItem
import avatar2.FioriAvatarConstruct
import button.ButtonConfig
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenError
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import com.sap.ariba.ibx.sarm.presentation.common.PullToRefreshLayout
import com.sap.ariba.ibx.sarm.presentation.common.Screen
import com.sap.ariba.ibx.sarm.presentation.common.buildTag
import com.sap.ariba.ibx.sarm.presentation.common.createFioriAvatarData
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import money.Money

/**
 * The details of one requisition: its header, delivery, order summary, line items and comments,
 * as the view model's store maps them. A tap on a line item opens its details; [isCompact] forces
 * a new load when the screen is entered, as on the other request screens.
 */
@Composable
fun RequisitionDetailsScreen(
    navController: NavHostController,
    requisitionId: String,
    isCompact: Boolean,
    viewModel: RequisitionDetailsViewModel = hiltViewModel(),
) {
    // The screen's pieces read the state as a MutableState: it mirrors the view model's flow.
    val uiState = remember(viewModel) { mutableStateOf(viewModel.state.value) }
    LaunchedEffect(viewModel) { viewModel.state.collect { uiState.value = it } }
    initialLoadEffect(isCompact, viewModel, requisitionId, uiState)

    val topBarConfig = FioriTopAppBarConfiguration(TopAppBarType.SMALL, TitleAlignment.START_ALIGNED)
    val scaffoldState = rememberFioriToolbarScaffoldState(topBarConfig, FioriScrollStrategy.Pinned)
    val toolbar = remember(scaffoldState, navController) { ToolbarContent(topBarConfig, scaffoldState, navController) }
    val content = remember(viewModel, requisitionId, navController) {
        RequisitionDetailsScaffoldContent(uiState, viewModel, requisitionId, navController)
    }
    // A details screen shows no tabs.
    Screen(
        navHostController = navController,
        scaffoldState = scaffoldState.value,
        showNavigationIcon = false,
        topAppBar = { toolbar() },
        content = { content(PaddingValues()) },
    )
}

/**
 * Without loaded details a failed load shows the error with [onRetry] (else the loader); otherwise the list, which a
 * pull refreshes ([onRefresh]) and which shows a failed refresh as a banner over the details.
 */
@Composable
fun RequisitionDetailsResult(
    content: RequisitionDetailsContent,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (String, Int) -> Unit,
    onShowMore: () -> Unit,
) {
    val operation = content.networkOperation
    when (val models = content.uiModels) {
        is LineItemData<*> -> {
            @Suppress("UNCHECKED_CAST")
            val items = models.data as List<ListItem>
            RequisitionDetailsPullToRefresh(
                operation == LoadingState,
                onRefresh,
                rememberLazyListState(),
                items,
                operation,
                onItemClick,
                onShowMore
            )
        }
        // Without details a failed load offers the retry; any other operation is still loading them.
        else -> if (operation is ErrorState) {
            FullScreenError(
                headline = stringResource(R.string.unknownErrorTitle),
                subhead = stringResource(R.string.unknownError),
                buttonConfig = ButtonConfig(label = stringResource(R.string.app_general_retry)),
                onClick = onRetry,
            )
        } else {
            FullScreenLoading()
        }
    }
}

/** The details list under a pull to refresh, with the sheet that shows a tapped comment in full. */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun RequisitionDetailsPullToRefresh(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    listState: LazyListState,
    items: List<ListItem>,
    loadState: NetworkOperation,
    onItemClick: (String, Int) -> Unit,
    onShowMore: () -> Unit,
) {
    val sheetText = remember { mutableStateOf("") }
    val sheetVisible = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)
    PullToRefreshLayout(pullRefreshState, true) {
        with(ItemListContent(listState, loadState, items, onItemClick, onShowMore, sheetText, sheetVisible)) { invoke() }
    }
    if (sheetVisible.value) {
        val sheetContent = remember(sheetText) { ModalSheetContent(sheetText) }
        ModalBottomSheet(onDismissRequest = HideSheetAction(sheetVisible)) {
            with(sheetContent) { invoke() }
        }
    }
}

/** One line item: its image, title, quantity, price and status; a tap opens its details. */
@Composable
fun LineItem(item: LineItemListItem, onItemClick: (String, Int) -> Unit) {
    val onClick = remember(item, onItemClick) { LineItemClickAction(onItemClick, item) }
    FioriObjectCell(
        cellData = FioriObjectCellData(
            headline = item.title,
            avatar = FioriAvatarConstruct(avatars = listOf(createFioriAvatarData(item.thumbnailImage))),
            subheadline = stringResource(R.string.requisition_details_quantity, item.quantity, item.unitOfMeasureText),
            footnote = item.formattedPrice,
            tags = listOf(buildTag(item.statusText, item.tagColor)),
            cellClickable = true,
            cellType = CellType.OBJECT,
        ),
        onClick = { onClick() },
    )
}

/** The order's amounts, one row each; an amount the requisition does not have is left out. */
@Composable
fun OrderSummarySection(summary: OrderSummaryItem) {
    OrderSummaryRow(R.string.requisition_details_subtotal, summary.subtotal)
    OrderSummaryRow(R.string.requisition_details_discount, summary.discount)
    OrderSummaryRow(R.string.requisition_details_charges, summary.charges)
    OrderSummaryRow(R.string.requisition_details_taxes, summary.taxes)
    OrderSummaryRow(R.string.requisition_details_total_amount, summary.total)
}

@Composable
private fun OrderSummaryRow(label: Int, amount: Money?) {
    if (amount != null) FioriKeyValueCell(content = KeyValueCellContent(stringResource(label), amount.formatted()))
}

/** Loads the next page of comments. */
@Composable
fun ShowMoreButton(onClick: () -> Unit) {
    val onButtonClick = remember(onClick) { ShowMoreButtonClickAction(onClick) }
    Box(modifier = Modifier.fillMaxWidth()) {
        FioriTextButton(
            onClick = onButtonClick,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.element_larger_spacing)),
            buttonContent = ButtonConfig(label = stringResource(R.string.showMore)),
        )
    }
}

// The scaffold's callbacks call the view model's actions with the view model first.
internal suspend fun reloadData(viewModel: RequisitionDetailsViewModel, requisitionId: String) = viewModel.reloadData(requisitionId)
internal suspend fun pullToRefresh(viewModel: RequisitionDetailsViewModel, requisitionId: String) = viewModel.pullToRefresh(requisitionId)
internal suspend fun fetchNextCommentPage(viewModel: RequisitionDetailsViewModel, requisitionId: String) =
    viewModel.fetchNextCommentPage(requisitionId)
