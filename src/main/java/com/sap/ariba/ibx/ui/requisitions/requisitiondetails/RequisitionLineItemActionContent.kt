/*
 * Shows one submit-order button for a single line item when the action is allowed. A tap is
 * reported by passing that same item back to the caller's click handler.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import button.ButtonConfig
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.cloud.mobile.fiori.compose.button.ui.k

class RequisitionLineItemActionContent(
    private val showAction: Boolean,
    private val onItemClick: (ProductLineItem) -> Unit,
    private val item: ProductLineItem
) {
    @Composable
    operator fun invoke() {
        // When showAction is false nothing is emitted, so no button takes space and onItemClick
        // cannot fire.
        if (this.showAction) {
            val stringResource = stringResource(R.string.req_detail_submit_order)
            k(Modifier.padding(horizontal = dimensionResource(2131166943)).padding(bottom = dimensionResource(R.dimen.spacing_quarter_and_half_x)), ButtonConfig(62, null, stringResource, null, false)) {
                this.onItemClick.invoke(item)
            }
        }
    }
}
