/*
 * Sends one form-cell value change to one of four handlers, chosen by kind. Each branch casts
 * target and owner to the types it expects, so a caller must pair each kind with matching objects
 * or a cast fails at change time.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.cloud.mobile.fiori.formcell.FormCell
import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell
import com.sap.cloud.mobile.fiori.onboarding.ConfirmPasscodeScreen
import com.sap.cloud.mobile.fiori.onboarding.SetPasscodeScreen
import com.sap.cloud.mobile.flowv2.steps.SetPasscodeFragment
import com.sap.cloud.mobile.flowv2.steps.VerifyPasscodeFragment

// One value listener shared by several cells; [kind] selects sort picker, switch, set-passcode or confirm-passcode handling.
class UiCallback(val kind: Int, val target: Any, val owner: Any) : FormCell.CellValueChangeListener<Any?>() {

    override fun cellChangeHandler(newValue: Any?) {
        when (kind) {
            0 -> {
                // The picker reports a list whose first element is the chosen position. A null
                // list, an empty list or an out-of-range index returns with no change.
                // compareAndSet(null, option) stores the option only while no sort is set yet.
                val position = (newValue as List<*>?)?.getOrNull(0) as Int? ?: return
                @Suppress("UNCHECKED_CAST")
                val option = (target as ArrayList<SortOption>).getOrNull(position) ?: return
                (owner as SortAndFilterFragment).viewModel.state.currentSort.compareAndSet(null, option)
            }
            1 -> {
                // A null switch value is passed on as false.
                @Suppress("UNCHECKED_CAST")
                (target as (SwitchFormCell, Boolean) -> Unit)(owner as SwitchFormCell, newValue as Boolean? == true)
            }
            2 -> {
                val f = target as SetPasscodeFragment
                f.setErrorMessage()
                val p = (owner as SetPasscodeScreen).passcodeText
                f.validatePasscode(owner, p ?: "")
            }
            else -> {
                // Done is enabled only for non-empty text no shorter than passcodePolicy.e. The
                // `!!` throws if the policy is null.
                val p = (target as ConfirmPasscodeScreen).passcodeText
                target.doneButton.isEnabled =
                    !p.isNullOrEmpty() && p.length >= (owner as VerifyPasscodeFragment).passcodePolicy!!.e
            }
        }
    }
}
