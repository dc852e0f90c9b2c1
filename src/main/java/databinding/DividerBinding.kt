package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.sap.cloud.mobile.fiori.misc.KeyValueCell

/**
 * A row layout holding one cell, bound under one name for several rows; [kind] tells which (0 the
 * user profile's key-value row, 2 the shopping item row, 7 the form's date row, 8 a divider).
 */
class DividerBinding(private val rootView: View, val cell: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView

    val keyValueCell: KeyValueCell get() = cell as KeyValueCell

    /** The row's divider, where the row is one (kind 8). */
    val divider: View get() = cell
}
