/*
 * Shows one list row with the no-comments string as its headline, then a full-width divider, so
 * the empty case lines up with a list of CommentItem rows. The headline uses the same font weight
 * and primary text color as CommentItem's date headline.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.sap.ariba.ibx.sarm.R

/**
 * Displays a placeholder item when no comments are available.
 */
@Composable
fun NoCommentItem() {
    // Unlike CommentItem, this row has no avatar, body text, click handler or surface background,
    // and it uses larger horizontal padding.
    FioriObjectListItem(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Sizes.x4large, vertical = Sizes.mediumLarge)
                .testIdentifier("FioriListItem.NoComment"),
        headlineText = AnnotatedString(
            stringResource(R.string.no_comments),
            SpanStyle(
                fontWeight = FontWeight(CommentFontWeight),
                color = FioriTheme.colors.textPrimary
            )
        )
    )
    // This shares the Divider.List test identifier with CommentItem's divider, so a test that
    // counts that tag counts both.
    FioriDivider(
        modifier =
            Modifier
                .fillMaxWidth()
                .testIdentifier("Divider.List")
    )
}
