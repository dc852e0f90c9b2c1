/*
 * Compose pieces for the AR screen: plain icon buttons, a cart button with a count badge, a close
 * button, a bottom control panel, guide text and a loading spinner. The ConstraintLayoutScope
 * extensions must be called inside a ConstraintLayout body, with a reference created there. Each
 * pins itself to that reference through constrainAs: the close button goes top-start, the cart
 * top-end, the guide text top-centre, the panel's bottom goes to an anchor the caller passes, and
 * the spinner is centred. Clicks go back to the caller through lambdas, and only the spinner keeps
 * state of its own.
 */
package com.sap.ariba.ibx.ui.ar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.components.CircularLoadingIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState

/**
 * The icon has no content description. The default iconModifier pads the glyph and sizes it from
 * dimensions, and the tint is a colour resource that defaults to ar_surface.
 */
@Composable
fun SimpleIconButton(
    @DrawableRes iconId: Int,
    @ColorRes tintRes: Int = R.color.ar_surface,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier
        .padding(dimensionResource(R.dimen.ar_icon_padding))
        .size(dimensionResource(R.dimen.ar_icon_size)),
    onClick: () -> Unit
) {
    // modifier applies to the button's touch area and iconModifier to the glyph inside it, so the
    // two can be sized separately.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = iconModifier,
                tint = colorResource(tintRes)
            )
        }
    )
}

/**
 * The caller's countRes goes straight into SimpleCartContent as the badge count, and isActive
 * picks the icon tint.
 */
@Composable
fun ConstraintLayoutScope.Cart(ref: ConstrainedLayoutReference, @IntegerRes countRes: Int, isActive: Boolean, onClick: () -> Unit) {
    // The first size sets a 100 dp box and the padding insets it. The second size asks for
    // ar_button_size within what is left, so the button can be at most 100 dp minus twice the
    // padding. The rounded background comes after the padding, so it covers only the inner area.
    val cartModifier = Modifier
        .size(100.dp)
        .padding(dimensionResource(R.dimen.ar_button_padding))
        .size(dimensionResource(R.dimen.ar_button_size))
        .background(colorResource(R.color.ar_button_background), RoundedCornerShape(13.dp))
        .constrainAs(ref) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    IconButton(
        onClick = onClick,
        modifier = cartModifier,
        content = {
            SimpleCartContent(countRes, isActive)
        }
    )
}

/**
 * Uses SimpleIconButton with the default tint and icon size.
 */
@Composable
fun ConstraintLayoutScope.CloseButton(ref: ConstrainedLayoutReference, onClick: () -> Unit) {
    // There is no second size here, so the background fills the 100 dp box minus the padding.
    val closeButtonModifier = Modifier
        .size(100.dp)
        .padding(dimensionResource(R.dimen.ar_button_padding))
        .background(colorResource(R.color.ar_button_background), RoundedCornerShape(13.dp))
        .constrainAs(ref) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    SimpleIconButton(
        iconId = R.drawable.ic_close,
        modifier = closeButtonModifier,
        onClick = onClick
    )
}

/**
 * The panel's bottom edge follows the caller's horizontal anchor, for example a guideline.
 */
@Composable
fun ConstraintLayoutScope.ControlPanel(
    ref: ConstrainedLayoutReference,
    anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    isFavorite: Boolean,
    isCartEnabled: Boolean,
    onCartClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onDownLoadClicked: () -> Unit
) {
    // Order matters here. The first 16 dp padding is the margin outside the rounded surface, and
    // the 26 dp padding insets the icons inside it. The height applies to that inner area, and
    // since the vertical padding is zero it is also the panel height.
    val controlPanelModifier = Modifier
        .fillMaxWidth()
        .constrainAs(ref) {
            bottom.linkTo(anchor)
        }
        .padding(horizontal = 16.dp, vertical = 0.dp)
        .background(colorResource(R.color.ar_surface), RoundedCornerShape(16.dp))
        .padding(horizontal = 26.dp, vertical = 0.dp)
        .height(dimensionResource(R.dimen.ar_control_panel_height))
    // SpaceBetween pushes the first and last buttons to the edges. Without the cart, the favourite
    // and download buttons sit at the two ends.
    Row(
        modifier = controlPanelModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isCartEnabled) {
            SimpleIconButton(
                iconId = R.drawable.ic_cart_enabled_with_badge,
                tintRes = R.color.icon_tint_primary,
                onClick = onCartClicked
            )
        }
        SimpleIconButton(
            iconId = if (isFavorite) {
                R.drawable.ic_saved
            } else {
                R.drawable.ic_not_saved
            },
            tintRes = R.color.icon_tint_primary,
            onClick = onFavoriteClicked
        )
        SimpleIconButton(
            iconId = R.drawable.ic_download,
            tintRes = R.color.icon_tint_primary,
            onClick = onDownLoadClicked
        )
    }
}

/**
 * Both branches use the same reference, so whatever is constrained to it still has a 76 dp tall
 * box at top-centre when the text is hidden.
 */
@Composable
fun ConstraintLayoutScope.GuideTextHolder(ref: ConstrainedLayoutReference, isGuideTextVisible: Boolean = true) {
    // The outer padding is the margin around the background, and the padding after the background
    // insets the text.
    val textModifier = Modifier
        .constrainAs(ref) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
        .padding(start = 32.dp, top = 10.dp, end = 32.dp, bottom = 10.dp)
        .background(colorResource(R.color.ar_guide_text_background), RectangleShape)
        .padding(dimensionResource(R.dimen.ar_guide_text_padding))
    val placeholderModifier = Modifier
        .height(76.dp)
        .constrainAs(ref) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    if (isGuideTextVisible) {
        Text(
            text = stringResource(R.string.guide_text),
            modifier = textModifier,
            color = colorResource(R.color.ar_guide_text),
            textAlign = TextAlign.Center
        )
    } else {
        Box(
            modifier = placeholderModifier
        )
    }
}

@Composable
fun ConstraintLayoutScope.Spinner(ref: ConstrainedLayoutReference) {
    // The state is remembered, so recomposition keeps the same indicator state.
    val state = remember { FioriProgressIndicatorState() }
    CircularLoadingIndicator(
        state,
        Modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(R.dimen.ar_spinner_padding))
            .constrainAs(ref) {
                centerTo(parent)
            }
    )
    // Runs once when the spinner enters composition and does not run again on recomposition.
    LaunchedEffect(Unit) {
        state.setIndeterminate()
    }
}

/** The cart button's content: the cart icon, tinted while the cart holds products, with their [count] on a badge. */
@Composable
fun SimpleCartContent(count: Int, isActive: Boolean) {
    // The badge shows only for a count above 0, so zero or a negative count gives a bare icon.
    BadgedBox(badge = { if (count > 0) Badge { Text(count.toString()) } }) {
        Icon(
            imageVector = Icons.Filled.ShoppingCart,
            contentDescription = null,
            tint = colorResource(if (isActive) R.color.icon_tint_primary else R.color.ar_surface)
        )
    }
}
