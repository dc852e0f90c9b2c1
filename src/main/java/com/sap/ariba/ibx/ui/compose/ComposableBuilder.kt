/*
 * Thin composable wrappers that fix alignment, padding, theming or label settings around Material
 * and Fiori widgets, so screens can draw text, dialogs, buttons, progress bars, radio cells,
 * dividers and navigation from a few arguments. The confirm and retry dialogs, the progress bar
 * and the divider put their content inside fioriAppTheme(false), while the remaining wrappers draw
 * under whatever theme the caller provides. No wrapper holds state: selection, click handlers and
 * progress come in as parameters and are handed straight on. buildImageModel is the one plain
 * function, choosing where a thumbnail comes from by a flag and by whether the image string is
 * blank.
 */
package com.sap.ariba.ibx.ui.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.compose.currentBackStackEntryAsState
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.NavItem as NavigationItem
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.navigation.ui.FioriNavigationBar
import com.sap.cloud.mobile.fiori.compose.navigation.ui.FioriNavigationRail
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Unlike SimpleText, this adds TextAlign.Center and offers no defaults, so the caller must always
 * supply modifier, style and colour.
 */
@Composable
fun CenteredText(text: String, modifier: Modifier, textStyle: TextStyle, color : Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        style = textStyle)
}

/**
 * Forwards only a message, one button title and its callback; there is no title or dismiss path as
 * in RetryAlertDialog.
 */
@Composable
fun ConfirmDialog(
    message: String,
    confirmButtonTitle: String,
    onConfirmButtonClick: () -> Unit
) {
    fioriAppTheme(false) {
        ConfirmDialogContent(
            confirmButtonTitle = confirmButtonTitle,
            message = message,
            onConfirmButtonClick = onConfirmButtonClick
        )
    }
}

/**
 * fillMaxSize with Center alignment puts the illustration in the middle of all the space the
 * parent allows, so it should sit where it can expand, such as in place of an empty list.
 */
@Composable
fun EmptyListView(imageResId: Int, titleResId: Int) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // stringResource needs titleResId to name a real string resource, or resolving it throws
        // during composition.
        EmptyStateImage(
            illustrationSize = IllustrationSize.L,
            header = stringResource(titleResId),
            image = FioriImage(imageResId)
        )
    }
}

/**
 * onClick may be null and is passed on unchanged.
 */
@Composable
fun FullWidthFilledButton(title: String, onClick: (() -> Unit)?) {
    // padding(horizontal, vertical) applies each value to both opposite edges, so the button is
    // inset by the 24dp dimension on left and right and by the 8dp one above and below.
    filledButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.MarginLeft_24dp),
                vertical = dimensionResource(id = R.dimen.MarginVertical_8dp)),
        text = title,
        onClick = onClick
    )
}

@Composable
fun LinearProgressIndicator(state: FioriProgressIndicatorState) {
    fioriAppTheme(false) {
        LinearProgress(progress = state)
    }
}

/**
 * The caller owns the selected state: the button only changes when the caller updates selected
 * from within onClick.
 */
@Composable
fun RadioButtonFormCell(selected: Boolean, text: String, onClick: () -> Unit) {
    // The whole row is clickable as well as the button, so a tap on the label or the empty space
    // also calls onClick.
    Row(
        Modifier
            .clickable { onClick() }
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
        ) {
        RadioButton(
            selected = selected,
            onClick = { onClick() },
            colors = RadioButtonDefaults.colors(
                selectedColor = FioriTheme.horizonAttributes.s,
                unselectedColor = FioriTheme.horizonAttributes.A
            )
        )
        // The start padding reuses the MarginVertical_8dp dimension as a horizontal gap between
        // button and text.
        FormCellText(
            text = text,
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.MarginVertical_8dp)),
            textStyle = formCellTextStyle(),
            color = FioriTheme.horizonAttributes.p)
    }
}

/** [RadioButtonFormCell] with the tap under the name the onboarding's site list passes it. */
@JvmName("radioButtonFormCellAction")
@Composable
fun RadioButtonFormCell(selected: Boolean, text: String, action: (() -> Unit)?) = RadioButtonFormCell(selected, text, onClick = { action?.invoke() })

/**
 * Names are mapped onto RetryDialogContent's own: confirmButtonTitle to confirmText,
 * cancelButtonTitle to dismissText and onCancelClick to onDismiss.
 */
@Composable
fun RetryAlertDialog(
    title: String,
    message: String,
    confirmButtonTitle: String,
    onConfirmClick: () -> Unit,
    cancelButtonTitle: String,
    onCancelClick: () -> Unit
) {
    fioriAppTheme(false) {
        RetryDialogContent(
            title = title,
            message = message,
            confirmText = confirmButtonTitle,
            onConfirm = onConfirmClick,
            dismissText = cancelButtonTitle,
            onDismiss = onCancelClick
        )
    }
}

@Composable
fun SectionDivider() {
    fioriAppTheme(false) {
        FioriComposeCommon.divider()
    }
}

/**
 * Modifier.Companion is the empty Modifier, so without a modifier argument the text takes its
 * natural size; the colour default is read from FioriTheme when the call is composed, so it
 * follows the current theme.
 */
@Composable
fun SimpleText(
    modifier: Modifier = Modifier.Companion,
    text: String, textStyle: TextStyle,
    color: Color = FioriTheme.horizonAttributes.p
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = textStyle
        )
}

/** The text, style and colour without a modifier, as the cart badge passes them. */
@Composable
fun SimpleText(text: String, textStyle: TextStyle, color: Color) = SimpleText(Modifier, text, textStyle, color)

/**
 * Items are labelled here and unlabelled in NavigationRail below; both take the caller's list as
 * given, so item order and content come from it.
 */
@Composable
fun NavigationBar(list: ArrayList<FioriNavigationItemData>) {
    val data = FioriNavigationBarData(
        navigationItems = list,
        labelVisibility = LabelVisibility.LABELED)
    FioriNavigationBar(
        data = data
    )
}

@Composable
fun NavigationRail(list: ArrayList<FioriNavigationItemData>) {
    val data = FioriNavigationRailData(
        navigationItems = list,
        labelVisibility = LabelVisibility.UNLABELED)
    FioriNavigationRail(
        navigationRailData = data
    )
}

/**
 * Cases are checked in order: a non-blank name with useResource is looked up as a drawable, any
 * other non-blank string is treated as a URL, and a blank string falls back to
 * R.drawable.no_image; every result has rounded corners.
 */
fun buildImageModel(context: Context, imageUrl: String, useResource: Boolean): ImageThumbnail {
    return if (useResource && imageUrl.isNotBlank()) {
        // The lookup is by name at run time, so imageUrl must be a bare resource name such as
        // "cart" rather than a path; getIdentifier gives 0 when no drawable of that name exists.
        val resourceId = context.resources.getIdentifier(imageUrl, "drawable", context.packageName)
        ImageThumbnail(
            imageShape = ImageShape.ROUNDEDCORNER,
            imageType = ImageType.RESOURCE,
            resId = resourceId
        )
    } else if (imageUrl.isNotBlank()){
        ImageThumbnail(
            imageShape = ImageShape.ROUNDEDCORNER,
            imageType = ImageType.URL,
            url = imageUrl
        )
    } else {
        ImageThumbnail(
            imageShape = ImageShape.ROUNDEDCORNER,
            imageType = ImageType.RESOURCE,
            resId = R.drawable.no_image
        )
    }
}
