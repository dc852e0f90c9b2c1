package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.keyvalue.KeyValueCellContent
import app.state.NetworkOperation
import button.ButtonConfig
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner
import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeader
import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeaderData
import com.sap.ariba.ibx.sarm.presentation.common.TextResource
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.ariba.ibx.sarm.presentation.common.resolveText
import com.sap.ariba.ibx.sarm.presentation.model.Section
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.button.ui.TextButton
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import status.Failed

// The rows of the line-item details screen (what the view model's mapping gives) and how each is drawn.

/** The line item's header: its title, requisition, image, status and total. */
data class CommonCellModel(val headerData: ObjectHeaderData)

/** One key and its value in a section of the line item. */
data class LineItemRow(val key: TextResource, val value: TextResource)

/**
 * A titled section of key/value rows. A collapsed [section] shows its first rows only and ends in
 * its show-more button ([hasMore]).
 */
data class LineItems(
    val title: TextResource?,
    val rows: List<LineItemRow>,
    val section: Section? = null,
    val hasMore: Boolean = false,
)

/** The product's description under the item details' title. */
data class LineItemDescription(val title: TextResource, val description: String)

/** The unit price, the unit and the line's total, side by side. */
data class HorizontalLineItemDetails(val unitPrice: String, val unit: String, val total: String)

/** The loaded comments as one text, for the sheet that the comments' show-more button opens. */
data class LineItemComments(val commentsText: String)

@Composable
fun MDMHeaderCard(commonCellModelData: CommonCellModel) = ObjectHeader(commonCellModelData.headerData)

@Composable
fun LineItemCellLayout(lineItems: LineItems, onSectionExpand: (Section) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        lineItems.title?.let { FioriHeader(title = resolveText(it)) }
        lineItems.rows.forEach { row ->
            FioriKeyValueCell(content = KeyValueCellContent(resolveText(row.key), resolveText(row.value)))
        }
        val section = lineItems.section
        if (lineItems.hasMore && section != null) ShowMoreButton(section, onSectionExpand)
    }
}

/** The item details' title; a refresh that failed over the shown details adds the error banner. */
@Composable
fun LineDetailsCellLayout(description: LineItemDescription, networkOperation: NetworkOperation) {
    Column(Modifier.fillMaxWidth()) {
        if (networkOperation is Failed) {
            ErrorBanner(stringResource(R.string.pull_to_refresh_failed), NoOpAction, NoOpDismissAction)
        }
        FioriHeader(title = resolveText(description.title))
    }
}

@Composable
fun LineItemDetailsCellLayout(details: HorizontalLineItemDetails) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.sarm_spacing_horizontal), vertical = dimensionResource(R.dimen.sarm_spacing_vertical))
    ) {
        listOf(
            R.string.sarm_line_item_unit_price to details.unitPrice,
            R.string.sarm_line_item_unit to details.unit,
            R.string.sarm_line_item_total to details.total,
        ).forEach { (label, value) ->
            Column(Modifier.weight(1f)) {
                Text(stringResource(label), style = FioriTheme.typography.footnoteTextStyle, color = FioriTheme.colors.secondaryLabel)
                Text(value, style = FioriTheme.typography.bodyLarge, color = FioriTheme.colors.primaryLabel)
            }
        }
    }
}

/** The fiori text button in the form the show-more rows call it. */
@Composable
fun FioriTextButtonAt(modifier: Modifier, content: ButtonConfig, onClick: () -> Unit) =
    TextButton(content, onClick, modifier = modifier)

/** The screen's bar ([ScreenTopAppBarContent]): its title, the line's number as subtitle, and a back arrow that pops the back stack. */
@Composable
fun LineItemDetailsTopBar(
    lineNumber: String,
    configuration: FioriTopAppBarConfiguration,
    scaffoldState: MutableState<FioriScaffoldState>,
    navHostController: NavHostController,
) = ScreenTopAppBarContent(lineNumber, configuration, scaffoldState, navHostController).Content()
