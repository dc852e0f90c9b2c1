package tags

import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor

/**
 * One tag: its text, and either explicit (content, background) [colors] or, when those are left
 * unspecified, the colours of its [tagColor].
 */
data class CardTag(
    val text: String,
    val tagColor: TagColor = TagColor.GREY,
    val colors: Pair<Color, Color> = Pair(Color.Unspecified, Color.Unspecified),
) {
    constructor(colors: Pair<Color, Color>, text: String) : this(text, TagColor.GREY, colors)
}
