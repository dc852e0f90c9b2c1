package app.keyvalue

import android.os.Parcelable

import com.sap.cloud.mobile.fiori.compose.mdtext.b_2

import kotlinx.parcelize.Parcelize

/**
 * The content of a key-value cell.
 */
@Parcelize
data class FioriKeyValueCellContent(
    /**
     * The key of the cell.
     */
    val key: String = "",

    /**
     * The value of the cell.
     */
    val value: String,
    /** The Markdown data of the value of the cell. */
    val valueMarkdownData: b_2 = b_2(),
) : Parcelable
