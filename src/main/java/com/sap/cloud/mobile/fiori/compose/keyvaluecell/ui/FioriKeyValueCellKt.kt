package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.common.getHorizontalPadding
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownText
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import app.keyvalue.KeyValueCellContent
import textstyle.TextStyleState

/**
 * Line height shared by the action-styled value text in ActionableKeyValueCell, and set into its
 * copied action text style.
 */
internal val KeyValueLineHeight = 22.sp

/**
 * Test tags for the plain cell. The actionable cell uses its own "act_" tags, so tests can tell
 * the two cells apart.
 */
val KeyTag = "keyvalue_key"
val ValueTag = "keyvalue_value"
val ActionKeyTag = "act_keyvalue_key"
val ActionValueTag = "act_keyvalue_value"

/**
 * Renders a clickable key value cell.
 *
 * @param content [KeyValueCellContent] of key and value.
 * @param onActionPerformed invoked when the cell is clicked.
 *
 */
@Composable
internal fun ActionableKeyValueCell(
    content: KeyValueCellContent,
    onActionPerformed: () -> Unit,
) {
    // Only the value style is overridden, with the theme's action style, colour and
    // KeyValueLineHeight. The key keeps the default style of TextStyleState.textStyles.
    val textStyles: TextStyleState = TextStyleState.textStyles(
        valueTextStyle = FioriTheme.current.actionTextStyle.copy(
            color = FioriTheme.current.actionTextColor,
            lineHeight = KeyValueLineHeight,
        ),
    )
    // The whole column is clickable, so tapping either the key or the value calls
    // onActionPerformed. Unlike FioriKeyValueCell, this cell adds no outer padding.
    Column(
        Modifier
            .fillMaxWidth(1f)
            .padding(0.dp)
            .clickable {
                onActionPerformed()
            },
    ) {
        // The minimum height of 26dp keeps the key row the same height for short text. CenterStart
        // centres the key vertically inside it.
        Box(
            Modifier
                .padding(top = 1.dp, bottom = 1.dp)
                .heightIn(min = 26.dp)
                .fillMaxWidth(1f),
        ) {
            // The key is limited to one line and clipped, without an ellipsis.
            Text(
                text = content.key,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.CenterStart)
                    .testTag(ActionKeyTag),
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = textStyles.keyTextStyle().value,
            )
        }
        Row(
            Modifier
                .padding(top = 1.dp, bottom = 1.dp),
        ) {
            // No maxLines is set, so the value wraps as far as it needs. Ellipsis only applies
            // when a parent limits the height.
            Text(
                text = content.value,
                modifier = Modifier
                    .testTag(ActionValueTag),
                overflow = TextOverflow.Ellipsis,
                style = textStyles.valueTextStyle().value,
            )
        }
    }
}

/**
 * Displays a key value cell with a single line key and a markdown value.
 *
 * @param modifier [Modifier] to apply to the Root composable of [FioriKeyValueCell].
 * @param content [KeyValueCellContent] of key, value and markdown data.
 * @param hasIcon if true, no padding gets applied around the cell.
 * @param textStyleState [TextStyleState] supplying the key and value text styles.
 */
@Composable
fun FioriKeyValueCell(
    modifier: Modifier = Modifier,
    content: KeyValueCellContent,
    hasIcon: Boolean = false,
    textStyleState: TextStyleState = TextStyleState.textStyles(),
) {
    // padding(x.dp) pads all four sides, not just left and right. With hasIcon true the cell has
    // no padding at all.
    Column(
        modifier
            .fillMaxWidth(1f)
            .padding(
                when (hasIcon) {
                    false -> getHorizontalPadding()
                    true -> 0f
                }.dp,
            )
            .semantics(mergeDescendants = true) { },
    ) {
        Box(
            Modifier
                .padding(top = 1.dp, bottom = 1.dp)
                .heightIn(min = 26.dp)
                .fillMaxWidth(1f),
        ) {
            // The explicit colour comes from the same key style, so it matches the style's colour.
            Text(
                text = content.key,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.CenterStart)
                    .testTag(KeyTag),
                color = textStyleState.keyTextStyle().value.color,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = textStyleState.keyTextStyle().value,
            )
        }
        Row(
            Modifier
                .padding(top = 1.dp, bottom = 1.dp),
        ) {
            // Both the plain value and content.markdown are passed. The colour is taken from the
            // value style.
            MarkdownText(
                modifier = Modifier
                    .testTag(ValueTag),
                text = content.value,
                color = textStyleState.valueTextStyle().value.color,
                overflow = TextOverflow.Ellipsis,
                style = textStyleState.valueTextStyle().value,
                markdownData = content.valueMarkdownData,
            )
        }
    }
}
