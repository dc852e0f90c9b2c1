/*
 * Builds a footer bar in one of three layouts chosen by ActionMode and supplies helper text and
 * default text styles. PersistentFooter forwards only the action slots the chosen layout uses to
 * SingleActionFooter, OpposingActionsFooter or RelatedActionsFooter. Each layout draws a Surface
 * with a minimum height, a background color and an elevation. Inside, a Column puts the optional
 * topContent above a Row of actions. That Row is padded by footerPadding, which picks horizontal
 * and vertical padding from the current window width.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.LocalWindowWidthSizeHorizontalPaddings
import com.sap.cloud.mobile.fiori.compose.common.getHorizontalPadding
import com.sap.cloud.mobile.fiori.compose.common.WindowWidthSizeHorizontalPaddings
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Draws helper text with a test tag and keeps it out of focus traversal. By default it uses the
 * theme's primary label color and the body-based helper style from defaultTextStyles.
 */
@Composable
internal fun HelperText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = FioriTheme.colors.primaryLabel,
    style: TextStyle = defaultTextStyles().helperTextStyle,
) {
    Text(
        modifier = modifier
            .testTag("fiori_persistent_footer_helper_text")
            .focusable(enabled = false),
        text = text,
        color = color,
        style = style
    )
}

/**
 * Draws up to three actions in start, center, end order. A null slot is skipped and leaves no
 * placeholder, so the remaining actions close up toward the start.
 */
@Composable
internal fun OpposingActionsFooter(
    modifier: Modifier,
    topContent: (@Composable () -> Unit)?,
    endAction: (@Composable () -> Unit)?,
    centerAction: (@Composable () -> Unit)?,
    startAction: (@Composable () -> Unit)?,
    elevation: Float,
    colors: FooterColors,
    dimensions: FooterDimensions
) {
    // The footer can grow past minHeight, for example when topContent is present, but never
    // shrinks below it. Elevation is given in dp and applied both as tonal tint and as shadow.
    Surface(
        modifier = modifier
            .heightIn(min = dimensions.minHeight.value)
            .fillMaxWidth(),
        color = colors.primaryColor.value,
        tonalElevation = elevation.dp,
        shadowElevation = elevation.dp
    ) {
        Column {
            // Drawn before the Row within a Column, so it sits above the actions.
            topContent?.let { it() }
            Row(modifier = Modifier.fillMaxWidth().footerPadding(dimensions)) {
                startAction?.let { it() }
                centerAction?.let { it() }
                endAction?.let { it() }
            }
        }
    }
}

/**
 * Chooses a layout from actionMode, with RelatedActions as the default, and drops any slots that
 * layout has no place for. SingleAction shows only startAction. OpposingActions ignores
 * tertiaryAction and quaternaryAction. centerAction is used only by OpposingActions.
 */
@Composable
internal fun PersistentFooter(
    modifier: Modifier = Modifier,
    topContent: (@Composable () -> Unit)? = null,
    actionMode: ActionMode = ActionMode.RelatedActions,
    endAction: (@Composable () -> Unit)? = null,
    tertiaryAction: (@Composable () -> Unit)? = null,
    quaternaryAction: (@Composable () -> Unit)? = null,
    centerAction: (@Composable () -> Unit)? = null,
    startAction: (@Composable () -> Unit)? = null,
    elevation: Float = 3f,
    footerContent: FooterColors = FooterColors(
        FioriTheme.colors.primaryBackground,
        FioriTheme.colors.primaryLabel,
        FioriTheme.colors.primaryLabel
    ),
    state: FooterDimensions = FooterDimensions(
        64.dp, 16.dp, 24.dp, 6.dp, 6.dp, 16.dp, 24.dp, 6.dp, 6.dp,
        0.dp, 0.dp, 0.dp, 0.dp, 1.dp, 8.dp, 12.dp
    )
) {
    when (actionMode) {
        ActionMode.SingleAction ->
            SingleActionFooter(
                modifier = modifier,
                topContent = topContent,
                primaryAction = startAction,
                elevation = elevation,
                footerContent = footerContent,
                state = state
            )
        ActionMode.OpposingActions ->
            OpposingActionsFooter(
                modifier = modifier,
                topContent = topContent,
                endAction = endAction,
                centerAction = centerAction,
                startAction = startAction,
                elevation = elevation,
                colors = footerContent,
                dimensions = state
            )
        // Here startAction becomes the primary action and endAction the secondary one, so the
        // start slot is still drawn first in the Row.
        ActionMode.RelatedActions ->
            RelatedActionsFooter(
                modifier = modifier,
                topContent = topContent,
                secondaryAction = endAction,
                tertiaryAction = tertiaryAction,
                quaternaryAction = quaternaryAction,
                primaryAction = startAction,
                elevation = elevation,
                footerContent = footerContent,
                state = state
            )
    }
}

/**
 * Uses the same Surface, minimum height and Column structure as OpposingActionsFooter, but its Row
 * holds up to four actions, and any null action is simply skipped.
 */
@Composable
internal fun RelatedActionsFooter(
    modifier: Modifier,
    topContent: (@Composable () -> Unit)?,
    secondaryAction: (@Composable () -> Unit)?,
    tertiaryAction: (@Composable () -> Unit)?,
    quaternaryAction: (@Composable () -> Unit)?,
    primaryAction: (@Composable () -> Unit)?,
    elevation: Float,
    footerContent: FooterColors,
    state: FooterDimensions
) {
    Surface(
        modifier = modifier
            .heightIn(min = state.minHeight.value)
            .fillMaxWidth(),
        color = footerContent.primaryColor.value,
        tonalElevation = elevation.dp,
        shadowElevation = elevation.dp
    ) {
        Column {
            topContent?.let { it() }
            // The primary action comes first, followed by the secondary, tertiary and quaternary.
            Row(modifier = Modifier.fillMaxWidth().footerPadding(state)) {
                primaryAction?.let { it() }
                secondaryAction?.let { it() }
                tertiaryAction?.let { it() }
                quaternaryAction?.let { it() }
            }
        }
    }
}

/**
 * Has only one action slot. When primaryAction is null, just topContent and an empty padded Row
 * are drawn, and the Surface still keeps its minimum height.
 */
@Composable
internal fun SingleActionFooter(
    modifier: Modifier,
    topContent: (@Composable () -> Unit)?,
    primaryAction: (@Composable () -> Unit)?,
    elevation: Float,
    footerContent: FooterColors,
    state: FooterDimensions
) {
    Surface(
        modifier = modifier
            .heightIn(min = state.minHeight.value)
            .fillMaxWidth(),
        color = footerContent.primaryColor.value,
        tonalElevation = elevation.dp,
        shadowElevation = elevation.dp
    ) {
        Column {
            topContent?.let { it() }
            Row(modifier = Modifier.fillMaxWidth().footerPadding(state)) {
                primaryAction?.let { it() }
            }
        }
    }
}

/**
 * Builds the padding for the action Row. Each horizontal side is found by briefly providing a
 * WindowWidthSizeHorizontalPaddings made from that side's compact and expanded values, then
 * calling getHorizontalPadding inside the provider block. The block runs inline during
 * composition, so the local var is already set when the next lines read it.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
internal fun Modifier.footerPadding(
    state: FooterDimensions
): Modifier {
    // Horizontal paddings are resolved against the current window width
    var start = 0.dp
    // The compact value goes in the first and fourth positions and the expanded value in the
    // second and third. getHorizontalPadding decides which of them applies.
    CompositionLocalProvider(
        LocalWindowWidthSizeHorizontalPaddings provides WindowWidthSizeHorizontalPaddings(
            state.startPaddingCompact.value,
            state.startPaddingExpanded.value,
            state.startPaddingExpanded.value,
            state.startPaddingCompact.value
        )
    ) {
        start = getHorizontalPadding().dp
    }
    var end = 0.dp
    CompositionLocalProvider(
        LocalWindowWidthSizeHorizontalPaddings provides WindowWidthSizeHorizontalPaddings(
            state.endPaddingCompact.value,
            state.endPaddingExpanded.value,
            state.endPaddingExpanded.value,
            state.endPaddingCompact.value
        )
    ) {
        end = getHorizontalPadding().dp
    }
    // Vertical padding starts from the compact values and switches to the expanded ones only for
    // Medium or Expanded width, so a Compact window keeps them.
    var top = state.topPaddingCompact
    var bottom = state.bottomPaddingCompact
    // The composition's Context must resolve to an Activity, because the window size class is
    // computed from it. A null result makes the !! throw.
    val activity = ScreenQueries.findActivity(LocalContext.current)!!
    val widthSizeClass = calculateWindowSizeClass(activity).widthSizeClass
    // Medium and expanded widths use the larger vertical paddings
    if (widthSizeClass == WindowWidthSizeClass.Medium || widthSizeClass == WindowWidthSizeClass.Expanded) {
        top = state.topPaddingExpanded
        bottom = state.bottomPaddingExpanded
    }
    // Appends the padding to this modifier rather than starting a new chain, so it applies after
    // whatever the caller has already chained, such as fillMaxWidth in the footers.
    return padding(start = start, top = top, end = end, bottom = bottom)
}

/**
 * Reads theme typography at call time, so it can only run during composition. Helper and primary
 * button text get the body style, and secondary and tertiary button text get the caption style.
 */
@Composable
internal fun defaultTextStyles(): FooterTextStyles {
    return FooterTextStyles(
        FioriTheme.typography.body,
        FioriTheme.typography.body,
        FioriTheme.typography.caption,
        FioriTheme.typography.caption
    )
}
