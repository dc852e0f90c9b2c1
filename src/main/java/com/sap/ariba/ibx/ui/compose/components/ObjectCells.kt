package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.ObjectCellColors
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.ObjectCellDimensions
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.ObjectCellStyles
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.colors
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.dimensions
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.textStyles

/** The app's object cell: the library's cell with the app's colours, text styles and dimensions. */
@Composable
fun ObjectCell(
    model: FioriObjectCellData,
    modifier: Modifier = Modifier,
    colors: ObjectCellColors = colors(),
    textStyles: ObjectCellStyles = textStyles(),
    dimensions: ObjectCellDimensions = dimensions(),
    onClick: (() -> Unit)? = null,
) = FioriObjectCell(modifier, model, onClick, colors, textStyles, dimensions)

/** The object cell of [cellData] (a list row's name for its model). */
@Composable
fun ObjectCell(
    cellData: FioriObjectCellData,
    modifier: Modifier = Modifier,
    textStyles: ObjectCellStyles = textStyles(),
    onClick: (() -> Unit)?,
) = ObjectCell(model = cellData, modifier = modifier, textStyles = textStyles, onClick = onClick)

/** A cell's model with a [headline] and, where given, a subheadline, a footnote and a description. */
fun createObjectCellModel(
    headline: String,
    subheadline: String? = null,
    footnote: String? = null,
    description: String? = null,
): FioriObjectCellData =
    FioriObjectCellData(headline, subheadline = subheadline, footnote = footnote, description = description)

/** The model of a title cell: the [title], the line under it, the [footnote] and, where given, the [description]. */
fun createTitleCellModel(title: String, subheadline: String, footnote: String, description: String?): FioriObjectCellData =
    FioriObjectCellData(title, subheadline = subheadline, footnote = footnote, description = description)

/** A text button in a cell's place: [text], which runs [onClick]. */
@Composable
fun ObjectCellTextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    FioriTextButton(onClick, modifier, ButtonConfig(label = text))

/**
 * A tappable cell of [headline], [subHeadline] and [key] (its detail, such as a price), drawn [selected] or
 * [unread] as asked, with the text button [parcel] under it when that is not empty; both run [onClick].
 */
@Composable
fun ObjectCellTextButton(
    headline: String,
    subHeadline: String?,
    key: String?,
    parcel: String,
    selected: Boolean,
    unread: Boolean,
    onClick: () -> Unit,
) {
    val selectedState = remember(selected) { mutableStateOf(selected) }
    val unreadState = remember(unread) { mutableStateOf(unread) }
    Column {
        ObjectCell(
            model = FioriObjectCellData(
                headline,
                subheadline = subHeadline,
                footnote = key,
                cellClickable = true,
                displayReadIndicator = unreadState,
                selected = selectedState,
            ),
            onClick = onClick,
        )
        if (parcel.isNotEmpty()) {
            ObjectCellTextButton(parcel, onClick = onClick)
        }
    }
}

/**
 * A product of a list: its [headline], picture ([imageURL]), price ([subHeadline]) and supplier ([mainInfo]),
 * marked as a punch-out item ([isP2PItem]) or as one bought through guided buying; a tap runs [onClick].
 */
@Composable
fun ProductListObjectCell(
    headline: String,
    imageURL: String?,
    subHeadline: String?,
    mainInfo: String?,
    isP2PItem: Boolean,
    isGuidedBuyingEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val label = when {
        isP2PItem -> stringResource(R.string.punchout_item)
        isGuidedBuyingEnabled -> stringResource(R.string.guided_buying_item)
        else -> null
    }
    ObjectCell(
        model = FioriObjectCellData(
            headline,
            avatar = buildAvatarModel(LocalContext.current, imageURL),
            subheadline = subHeadline,
            footnote = mainInfo,
            description = label,
            cellClickable = true,
        ),
        modifier = modifier,
        onClick = onClick,
    )
}

/** [ProductListObjectCell] with its texts under the package screen's names: [title], [price], [supplier], punch-out. */
@Composable
fun ProductListObjectCell(
    modifier: Modifier,
    imageUrl: String?,
    title: String,
    price: String?,
    supplier: String?,
    isPunchOut: Boolean,
    isGuidedBuyingEnabled: Boolean,
    onClick: () -> Unit,
) = ProductListObjectCell(title, imageUrl, price, supplier, isPunchOut, isGuidedBuyingEnabled, onClick, modifier)
