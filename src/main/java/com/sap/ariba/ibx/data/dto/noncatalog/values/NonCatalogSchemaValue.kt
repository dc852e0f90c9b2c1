/*
 * Base class for non-catalog picker values. The picker id is the joined schema id, and the display
 * text is built from the fields of each concrete subclass.
 */
package com.sap.ariba.ibx.data.dto.noncatalog.values

import android.content.Context

import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.picker.PickerOption

abstract class NonCatalogSchemaValue(schemaValueId: NonCatalogSchemaValueId) : PickerOption {
    override val id: String = schemaValueId.joinIds()

    override fun toDisplayValue(context: Context): String {
        // Each known subclass gets its own format, and any other subclass shows an empty string.
        return when (this) {
            is NonCatalogSupplierValue -> context.getString(R.string.supplier_display_format, identifier.id, name, street, city, state, country)
            is NonCatalogCommodityCodeValue -> context.getString(R.string.commodity_code_display_format, category, name, identifier.id)
            is NonCatalogUnitOfMeasureValue -> name
            else -> ""
        }
    }
}
