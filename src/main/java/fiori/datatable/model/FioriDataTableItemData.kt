package fiori.datatable.model

import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableIconType

/**
 * Data model representing one item in a Fiori data table. It needs a non-empty label, an icon or a thumbnail.
 *
 * @property label A String containing the text data to display.
 * @property iconType A Enum FioriDataTableIconType, describing the type of icon to display (given as `type`)
 * @property icon The icon of the item, or null.
 * @property thumbnail The thumbnail of the item, or null.
 * @property color A FioriSemanticColors enumerator value, or null.
 * @property isIconAtStart A Boolean state representing if the icon is placed at the start or not.
 */
class FioriDataTableItemData(
    val label: String,
    type: FioriDataTableIconType = FioriDataTableIconType.ICON,
    val icon: FioriIcon? = null,
    val thumbnail: FioriImageThumbnail? = null,
    val color: FioriSemanticColors? = null,
    val isIconAtStart: Boolean = true
) {
    val iconType: FioriDataTableIconType = type

    /**
     * At least one of a non-empty label, an icon or a thumbnail must be present, otherwise
     * construction throws IllegalArgumentException. An empty label alone is rejected, but a label
     * of only spaces passes.
     */
    init {
        require(label.isNotEmpty() || icon != null || thumbnail != null) {
            "Both label and icon are null."
        }
    }

    /**
     * All six properties count, including the presentation ones: items with the same label but a
     * different color or icon placement are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FioriDataTableItemData) return false

        if (label != other.label) return false
        if (iconType != other.iconType) return false
        if (icon != other.icon) return false
        if (thumbnail != other.thumbnail) return false
        if (color != other.color) return false
        if (isIconAtStart != other.isIconAtStart) return false

        return true
    }

    /**
     * Hashes exactly the properties equals compares, with null icon, thumbnail or color
     * contributing 0, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + iconType.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + isIconAtStart.hashCode()
        return result
    }

    override fun toString(): String {
        return "FioriDataTableItemData(" +
                "label=$label, " +
                "iconType=$iconType, " +
                "icon=$icon, " +
                "thumbnail=$thumbnail, " +
                "color=$color, " +
                "isIconAtStart=$isIconAtStart)"
    }
}
