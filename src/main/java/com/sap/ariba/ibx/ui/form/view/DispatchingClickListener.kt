/*
 * One click listener class serves several screens and chooses its action from kind. Kind 0 opens
 * the date picker, 1 reports a category click, 2 shows error details, 3 selects an address, and
 * any other kind hands a device user to a listener. The target and payload are untyped and cast
 * inside each branch, so whoever creates the listener must pair kind with matching types.
 */
package com.sap.ariba.ibx.ui.form.view

import android.view.View
import com.sap.ariba.ibx.data.dto.address.AddressItem
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.ui.shopping.CategoriesAdapter
import com.sap.ariba.ibx.ui.widget.ErrorBannerState
import com.sap.ariba.ibx.ui.widget.adapter.RadioAddressAdapter
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderScreen
import com.sap.cloud.mobile.flowv2.steps.EulaFragment
import com.sap.cloud.mobile.flowv2.steps.QRReaderFragment
import app.requisition.ui.ValidatedField

@Suppress("UNCHECKED_CAST")
class DispatchingClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        // A target or payload of the wrong type makes its branch throw ClassCastException when
        // clicked.
        when (kind) {
            0 -> {
                val field = target as ValidatedField
                val factory = payload as DatePickerFormInputViewFactory
                com.dynatrace.android.callback.a_2.k(v)
                // Each branch calls k(v) first. The l() call sits in finally, so it still runs
                // when the action throws.
                try {
                    DatePickerFormInputViewFactory.showDatePicker(field, factory)
                } finally {
                    com.dynatrace.android.callback.a_2.l()
                }
            }
            1 -> {
                val adapter = target as CategoriesAdapter
                val item = payload as CategoriesItem
                com.dynatrace.android.callback.a_2.k(v)
                try {
                    adapter.onCategoryClick.invoke(item)
                } finally {
                    com.dynatrace.android.callback.a_2.l()
                }
            }
            2 -> {
                val onDetailsClicked = target as (Any?) -> Any?
                val state = payload as ErrorBannerState
                com.dynatrace.android.callback.a_2.k(v)
                try {
                    // The callback receives only the banner state's errorDetails, not the whole
                    // state.
                    onDetailsClicked.invoke(state.errorDetails)
                } finally {
                    com.dynatrace.android.callback.a_2.l()
                }
            }
            3 -> {
                val adapter = target as RadioAddressAdapter
                val item = payload as AddressItem
                com.dynatrace.android.callback.a_2.k(v)
                try {
                    adapter.onAddressSelected.invoke(item)
                } finally {
                    com.dynatrace.android.callback.a_2.l()
                }
            }
            else -> {
                // Every kind outside 0 to 3 ends up here.
                val holder = target as com.sap.cloud.mobile.flowv2.steps.users.UserViewHolder
                val listener = payload as (Any?) -> Any?
                com.dynatrace.android.callback.a_2.k(v)
                try {
                    val user: com.sap.cloud.mobile.foundation.user.DeviceUser? = holder.user
                    // When the holder has no user, nothing is invoked, but l() still runs.
                    if (user != null) {
                        listener.invoke(user)
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.l()
                }
            }
        }
    }
}
