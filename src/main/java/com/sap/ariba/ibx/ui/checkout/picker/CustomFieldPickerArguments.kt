package com.sap.ariba.ibx.ui.checkout.picker

import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.ui.picker.Pickable
import kotlinx.parcelize.Parcelize

/**
 * A non-null lineItemRowNumber makes the view model load values through the line item use case.
 */
@Keep
@Parcelize
data class CustomFieldPickerArguments(
    override val pickerId: String,
    override val selectedId: String?,
    override val pickerTitle: String,
    override val pickerTitleStringRes : Int? = null,
    val lineItemRowNumber:Int? = null
) : Pickable, Parcelable
