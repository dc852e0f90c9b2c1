package app.keyvalue

import android.os.Parcelable

import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData

import kotlinx.parcelize.Parcelize

/**
 * The content of a key-value cell.
 */
@Parcelize
data class KeyValueCellContent(
    /**
     * The key of the cell.
     */
    val key: String = "",

    /**
     * The value of the cell.
     */
    val value: String,
    /** The Markdown data of the value of the cell. */
    val valueMarkdownData: MarkdownData = MarkdownData(),
) : Parcelable
