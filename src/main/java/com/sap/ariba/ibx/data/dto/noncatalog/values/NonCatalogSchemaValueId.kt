/*
 * A two-part Parcelable schema value id that joins into one delimited string and parses back from
 * it.
 */
package com.sap.ariba.ibx.data.dto.noncatalog.values

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NonCatalogSchemaValueId(val id: String = "", val baseId: String = ""): Parcelable {
    fun joinIds(): String = listOf(id, baseId).joinToString(separator = NON_CATALOG_SCHEMA_VALUE_ID_DELIMITER)

    companion object {
        // Keeps the first two parts after the split, so "A,B" gives id A and baseId B. Input with
        // no delimiter throws on components[1], so the method returns null.
        fun fromJoinedIds(joinedIds: String): NonCatalogSchemaValueId? {
            return try {
                val components = joinedIds.split(NON_CATALOG_SCHEMA_VALUE_ID_DELIMITER)
                NonCatalogSchemaValueId(components[0], components[1])
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
    }
}
