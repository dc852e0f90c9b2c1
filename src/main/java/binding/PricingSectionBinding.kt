package binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sap.cloud.mobile.fiori.misc.KeyValueCell

/**
 * The views of the price card (layout pricing_section) that AribaPricingSection binds: [taxValue] is the
 * subtotal row (the total less tax), [netValue] the tax row.
 */
class PricingSectionBinding(
    private val rootView: LinearLayout,
    val taxValue: KeyValueCell,
    val netValue: KeyValueCell,
    val psTaxesMessage: TextView,
    val totalValue: KeyValueCell,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
