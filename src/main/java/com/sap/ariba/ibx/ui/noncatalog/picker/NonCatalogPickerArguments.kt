package com.sap.ariba.ibx.ui.noncatalog.picker

import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.ui.picker.Pickable
import kotlinx.parcelize.Parcelize

/**
 * What the non-catalog form hands its value picker: the field to pick for ("Supplier", ...; the picker
 * returns it as the result's id), the joined ids of the value picked so far, and the toolbar title, as
 * text or as the field's hint resource.
 */
@Keep
@Parcelize
data class NonCatalogPickerArguments(
    private val fieldName: String,
    private val selectedValueId: String?,
    private val title: String,
    private val titleResId: Int?,
) : Parcelable, Pickable {
    override fun getPickerId(): String = fieldName

    override fun getPickerTitle(): String = title

    override fun getPickerTitleStringRes(): Int? = titleResId

    override fun getSelectedId(): String? = selectedValueId
}
