/*
 * Renders one comment as a navigation list row followed by a full-width divider, so stacked
 * comments are separated without the caller adding dividers. The row shows the comment's date and
 * time as a weighted headline, the name as body text, and an avatar built from the comment's
 * avatar text and image. A forward icon is chosen by Android version, and a click on the row
 * invokes [onClick].
 */
package com.sap.ariba.ibx.sarm.presentation.common

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sap.ariba.ibx.sarm.R
import app.ui.model.CommentUiModel

/**
 * Displays a single comment item with predefined styling.
 *
 * @param comment Comment UI model.
 * @param onClick Action on comment item click.
 */
@Composable
fun CommentItem(
    comment: CommentUiModel,
    onClick: () -> Unit,
) {
    // Padding comes before background in the chain, so the card surface color fills only the area
    // inside the padding. The border is 0 dp wide in the same surface color, so no visible border
    // line is drawn.
    FioriObjectListItem(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = Sizes.x2large,
                    end = Sizes.x2large,
                    top = Sizes.medium,
                    bottom = Sizes.medium
                )
                .background(FioriTheme.colors.surfaceCard)
                .testIdentifier("FioriListItem.Comment"),
        headlineText =
        AnnotatedString(
            text = comment.dateTime,
            spanStyle =
            SpanStyle(
                fontWeight = FontWeight(CommentFontWeight),
                color = FioriTheme.colors.textPrimary
            )
        ),
        bodyText = AnnotatedString(comment.name),
        border =
        BorderStroke(
            width = 0.dp,
            color = FioriTheme.colors.surfaceCard
        ),
        leadingDetailPlaceholder = {
            FioriAvatar(
                modifier = Modifier.size(Sizes.x2large),
                text = comment.avatarText,
                imageData = comment.avatarImage
            )
        },
        type = FioriListItemType.Navigation {
            // The test is strictly greater than R, so API 30 itself takes the else branch and only
            // API 31 and newer show the forward icon.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                Icon(
                    painter = painterResource(id = R.drawable.sap_icon_forward),
                    modifier = Modifier.padding(end = Sizes.Padding),
                    contentDescription = stringResource(R.string.forward_description)
                )
            } else {
                // Devices on API 30 or lower get the chevron drawable. Both branches use the same
                // padding and content description, so only the image differs.
                Icon(
                    painter = painterResource(id = R.drawable.sap_icon_chevron_forward),
                    modifier = Modifier.padding(end = Sizes.Padding),
                    contentDescription = stringResource(R.string.forward_description)
                )
            }
        },
        onClick = {
            onClick.invoke()
        }
    )

    // This is emitted as a second sibling after the row, so the parent layout decides where it
    // goes; inside a column it lands directly below the comment.
    FioriDivider(
        modifier =
            Modifier
                .fillMaxWidth()
                .testIdentifier("Divider.List")
    )
}
