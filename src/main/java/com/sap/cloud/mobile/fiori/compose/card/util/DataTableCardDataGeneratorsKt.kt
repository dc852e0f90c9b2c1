/*
 * Builds fixed DataTableCardData examples for data-table cards: a populated card with a thumbnail
 * and click handler, a compact version, and two empty-state versions. These are composables
 * because they read LocalContext and the Horizon theme attributes during composition. getCard and
 * getDataTableCard both delegate to getDataCard. getDataCardFull and getDataCard build identical
 * data, while getDataCardCompact differs only in using three rows instead of seven. Each click
 * lambda keeps the context captured at composition and calls an ObjectCardSamples action only when
 * it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.appcompat.content.res.AppCompatResources
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.card.model.TableColumn
import com.sap.cloud.mobile.fiori.compose.card.model.TableRow
import com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard.DataTableCardState
import com.sap.cloud.mobile.fiori.compose.theme.getHorizonAttributes

/**
 * Returns getDataCard's data unchanged.
 */
@Composable
fun getCard(): DataTableCardData {
    return getDataCard()
}

/**
 * Wraps the same data that getDataCard produces in a DataTableCardState.
 */
@Composable
fun getDataTableCard(): DataTableCardState {
    return DataTableCardState(
        data = getDataCard()
    )
}

@Composable
fun getCardClick(): () -> Unit {
    // The context is read here, during composition, because LocalContext cannot be read inside the
    // plain lambda returned below.
    val context = LocalContext.current
    return {
        // cardClickAction(context) is called again on every click, and the action it returns is
        // invoked at once.
        ObjectCardSamples.cardClickAction(context).invoke()
    }
}

@Composable
internal fun getDataCardEmptyState(): DataTableCardData {
    val context = LocalContext.current
    // Passes an empty row list with an EmptyState that has no button text and isFullScreen false;
    // its click handler forwards to dataCardEmptyStateAction with the captured context.
    return DataTableCardData(
        tableRows = arrayListOf(),
        title = "Title",
        subtitle = null,
        emptyState = EmptyState(
            title = "Unable to load data",
            description = "Check your internet connection or try reloading.",
            buttonText = null,
            buttonOnClick = { ObjectCardSamples.dataCardEmptyStateAction(context).invoke() },
            isFullScreen = false
        )
    )
}

@Composable
internal fun getDataCardEmptyStateFullScreen(): DataTableCardData {
    val context = LocalContext.current
    // The full-screen variant has no title, sets button text, and loads its image drawable through
    // AppCompatResources using the same captured context.
    return DataTableCardData(
        tableRows = arrayListOf(),
        emptyState = EmptyState(
            title = "There’s nothing to display yet",
            description = "When there is, it’ll show up here.",
            buttonText = "Button",
            buttonOnClick = { ObjectCardSamples.dataCardEmptyStateFullScreenAction(context).invoke() },
            image = CardImage(
                drawable = AppCompatResources.getDrawable(context, R.drawable.loy_data_empty_state_error_100),
                imageType = ImageType.DRAWABLE
            ),
            isFullScreen = true
        )
    )
}

@Composable
fun getDataCardFull(): DataTableCardData {
    // Builds the same arguments as getDataCard: the seven rows from getDataTableRows, a thumbnail
    // and the shared click handler.
    return DataTableCardData(
        tableRows = getDataTableRows(),
        title = "Title",
        subtitle = null,
        imageThumbnail = ObjectCardSamples.sampleImage,
        onCardClick = getCardClick()
    )
}

@Composable
fun getDataCardCompact(): DataTableCardData {
    // Same as getDataCardFull except that the rows come from getDataTableRowsCompact, giving three
    // rows instead of seven.
    return DataTableCardData(
        tableRows = getDataTableRowsCompact(),
        title = "Title",
        subtitle = null,
        imageThumbnail = ObjectCardSamples.sampleImage,
        onCardClick = getCardClick()
    )
}

@Composable
fun getDataCard(): DataTableCardData {
    // getCard and getDataTableCard both build on this function.
    return DataTableCardData(
        tableRows = getDataTableRows(),
        title = "Title",
        subtitle = null,
        imageThumbnail = ObjectCardSamples.sampleImage,
        onCardClick = getCardClick()
    )
}

@Composable
internal fun getDataTableRows(): ArrayList<TableRow> {
    // Seven rows, each with two cells: a positive-coded cell, long text, a longer B text, a cell
    // with a note icon as its semantic, then three plain rows.
    return arrayListOf(
        TableRow(columns = arrayListOf(
            getPositiveCell(),
            getColumnBCell()
        )),
        TableRow(columns = arrayListOf<TableColumn>(
            getLongTextCell(),
            getColumnBCell()
        )),
        TableRow(columns = arrayListOf<TableColumn>(
            getLongTextCell(),
            TableColumn(text = "Column B Column B")
        )),
        TableRow(columns = arrayListOf<TableColumn>(
            TableColumn(
                text = "Column A",
                semantic = CardIcon(
                    iconType = IconType.RESOURCE,
                    label = "Note",
                    resId = R.drawable.loy_note_icon_18
                )
            ),
            getColumnBCell()
        )),
        TableRow(columns = arrayListOf<TableColumn>(
            getColumnACell(),
            getColumnBCell()
        )),
        TableRow(columns = arrayListOf<TableColumn>(
            getColumnACell(),
            getColumnBCell()
        )),
        TableRow(columns = arrayListOf<TableColumn>(
            getColumnACell(),
            getColumnBCell()
        )),
    )
}

// Picks the theme color by the position of the code within SemanticColorCode.
@Composable
fun getSemanticColor(colorCode: SemanticColorCode): Color {
    return when (colorCode.ordinal) {
        // For example, a code with ordinal 0 gives firstSemanticColor; any ordinal of 4 or more
        // reaches the else branch and throws.
        0 -> getHorizonAttributes().firstSemanticColor
        1 -> getHorizonAttributes().secondSemanticColor
        2 -> getHorizonAttributes().thirdSemanticColor
        3 -> getHorizonAttributes().fourthSemanticColor
        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
internal fun getDataTableRowsCompact(): ArrayList<TableRow> {
    // Three rows: the positive-coded row, a plain row and a long-text row.
    return arrayListOf(
        TableRow(columns = arrayListOf<TableColumn>(
            getPositiveCell(),
            getColumnBCell()
        )),
        TableRow(columns = arrayListOf<TableColumn>(
            getColumnACell(),
            getColumnBCell()
        )),
        TableRow(columns = arrayListOf<TableColumn>(
            getLongTextCell(),
            getColumnBCell()
        ))
    )
}

@Composable
fun getPositiveCell(): TableColumn {
    // Pairs the theme's tableCellTextStyle with SemanticColorCode.POSITIVE, a code that
    // getSemanticColor maps to a theme color by its ordinal.
    return TableColumn(
        text = "Column A",
        textStyle = getHorizonAttributes().tableCellTextStyle,
        semanticColorCode = SemanticColorCode.POSITIVE
    )
}

@Composable
fun getColumnACell(): TableColumn {
    return TableColumn(text = "Column A")
}

@Composable
fun getLongTextCell(): TableColumn {
    // This single string is long enough to need more than one line in a narrow cell.
    return TableColumn(text = "This is super lengthy text here that can wrap")
}

@Composable
fun getColumnBCell(): TableColumn {
    return TableColumn(text = "Column B")
}
