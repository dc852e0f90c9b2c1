package com.sap.cloud.mobile.fiori.compose.mdtext

import android.os.Parcelable
import coil.ImageLoader
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * How a text field is shown by [MarkdownText]: as Markdown when [enabled], else as plain text.
 *
 * @param enabled render the text as Markdown.
 * @param onClick called when the text is tapped.
 * @param imageLoader loader for images that the Markdown names.
 * @param onLinkClick called with the URL of a tapped link; without it links open in the browser.
 */
@Parcelize
data class MarkdownData(
    val enabled: Boolean = false,
    val onClick: @RawValue (() -> Unit)? = null,
    val imageLoader: @RawValue ImageLoader? = null,
    val onLinkClick: @RawValue ((String) -> Unit)? = null,
) : Parcelable
