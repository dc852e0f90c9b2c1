package cartmodel

import androidx.fragment.app.Fragment
import com.sap.ariba.ibx.ui.base.dialog.createQuantityChangeWarningDialog

/**
 * The cart's quantity warning (the fragment component's binding 3): tells the user that a line's
 * quantity was set to the allowed limit, then runs [show]'s callback.
 */
class QuantityChangeDialogHost(private val fragment: Fragment) {
    fun show(onConfirm: () -> Unit) {
        createQuantityChangeWarningDialog(fragment.requireContext(), onConfirm).show()
    }
}
