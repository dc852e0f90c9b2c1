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
    @get:JvmName("pickerIdValue") val pickerId: String,
    @get:JvmName("selectedIdValue") val selectedId: String?,
    @get:JvmName("pickerTitleValue") val pickerTitle: String,
    @get:JvmName("pickerTitleStringResValue") val pickerTitleStringRes : Int? = null,
    val lineItemRowNumber:Int? = null
) : Pickable, Parcelable {
    // Pickable is a Java interface: its getters are implemented as functions (a Kotlin property cannot override them).
    override fun getPickerId(): String = pickerId
    override fun getSelectedId(): String? = selectedId
    override fun getPickerTitle(): String = pickerTitle
    override fun getPickerTitleStringRes(): Int? = pickerTitleStringRes
}
