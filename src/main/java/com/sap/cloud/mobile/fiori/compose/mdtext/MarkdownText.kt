/*
 * Shows a string either as a plain Compose Text or as Markdown, chosen by MarkdownData.enabled. On
 * the Markdown path, Markwon renders into an Android TextView hosted through AndroidView. Both
 * paths share one modifier that carries the optional tap handler. A remembered Markwon instance
 * sends tapped links to onLinkClick or to Markwon's default resolver, and the colour, sp size,
 * line limit and ellipsis are copied onto the TextView.
 */
package com.sap.cloud.mobile.fiori.compose.mdtext

import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration

/**
 * A text that is rendered as Markdown (with Markwon) when [markdownData] is enabled, and as a plain
 * [Text] otherwise.
 */
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    markdownData: MarkdownData = MarkdownData(),
) {
    // The tap handler goes on whichever path renders; without onClick the caller's modifier is
    // used unchanged.
    val clickModifier = markdownData.onClick?.let { modifier.clickable(onClick = it) } ?: modifier
    // Returning early means Markwon is never built while Markdown is disabled.
    if (!markdownData.enabled) {
        Text(
            text = text,
            modifier = clickModifier,
            color = color,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
        )
        return
    }
    val context = LocalContext.current
    // Keyed on the context and the link callback, so Markwon is rebuilt only when one of them
    // changes; a new lambda instance passed on every composition rebuilds it each time.
    val markwon = remember(context, markdownData.onLinkClick) {
        Markwon.builder(context).usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                val onLinkClick = markdownData.onLinkClick
                if (onLinkClick != null) {
                    builder.linkResolver { _, link -> onLinkClick(link) }
                } else {
                    builder.linkResolver(LinkResolverDef())
                }
            }
        }).build()
    }
    // An explicit colour wins over the style's, for example Unspecified and a red style gives red;
    // if both are unspecified, setTextColor is skipped and the TextView keeps its own colour.
    val textColor = if (color.isSpecified) color else style.color
    // update copies the values onto the view: only sp font sizes are applied, and ellipsize is set
    // only for Ellipsis.
    AndroidView(
        factory = { TextView(it) },
        modifier = clickModifier,
        update = { view ->
            if (textColor.isSpecified) view.setTextColor(textColor.toArgb())
            if (style.fontSize.isSp) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
            view.maxLines = maxLines
            if (overflow == TextOverflow.Ellipsis) view.ellipsize = TextUtils.TruncateAt.END
            markwon.setMarkdown(view, text)
        },
    )
}
