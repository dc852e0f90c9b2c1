package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell

/**
 * The views of three small layouts bound under one name; [kind] tells which: 0 a form section
 * header (its title and divider), 1 the form's list picker input (its action button and picker
 * cell), 2 the loading view (its content and message).
 */
class ProgressScreenBinding(
    private val rootView: View,
    private val first: View,
    private val second: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    val listPickerActionButton: Button get() = first as Button
    val listPickerCell: GenericListPickerFormCell<*, *> get() = second as GenericListPickerFormCell<*, *>

    val content: View get() = first
    val messageView: View get() = second
    /** The loading view's message, under the name the checkout reads it by. */
    val loadingText: TextView get() = second as TextView

    val title: TextView get() = first as TextView
    val divider: DividerBinding by lazy { DividerBinding(second, second, 8) }

    companion object {
        /** Inflates a form section header into [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ProgressScreenBinding {
            val root = inflater.inflate(R.layout.form_input_header, parent, false)
            if (attachToParent) parent.addView(root)
            return ProgressScreenBinding(
                root, root.requireViewById<TextView>(R.id.form_header_title), root.requireViewById<View>(R.id.form_header_divider), 0
            )
        }
    }
}
