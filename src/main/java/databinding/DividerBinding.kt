package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.sap.cloud.mobile.fiori.misc.KeyValueCell

/**
 * A row layout holding one cell, bound under one name for several rows; [kind] tells which (0 the
 * user profile's key-value row, 2 the shopping item row, 3 an address text row, 4 an address radio row, 6 the timeline preview, 7 the form's date row, 8 a divider).
 */
class DividerBinding(private val rootView: View, val cell: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView

    val keyValueCell: KeyValueCell get() = cell as KeyValueCell

    /** The shopping item row's object cell and its clickable container (kind 2). */
    val objectCell: View get() = cell
    val container: View get() = rootView

    /** The address text row's text (kind 3). */
    val textView: android.widget.TextView get() = cell as android.widget.TextView

    /** The address row's radio button (kind 4). */
    val radioButton: android.widget.RadioButton get() = cell as android.widget.RadioButton

    /** The approval flow's timeline preview (kind 6). */
    val timelinePreview: View get() = cell

    /** The row's divider, where the row is one (kind 8). */
    val divider: View get() = cell
}
