package com.google.android.filament.utils

import app.http.CaseInsensitiveHeaders
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.json.JsonException
import core.ObjectReader
import odata.query.DataContext
import odata.query.Entity
import odata.query.EntitySet
import odata.query.NamedElement
import odata.query.RequestOptions

/** The app's reader of entities from their parcel text (not a Filament class). */
object EntityParcelReader {
    /**
     * Reads the JSON text that names the element (as JsonValues.toText wrote it into a parcel) as an entity of
     * the element's type (table, else its entity set's type) in the element's entity set, with the
     * metadata of the reader's provider. Text that is null or JSON null gives null, or fails when
     * the element is required.
     */
    @JvmStatic fun readEntity(reader: ObjectReader, element: NamedElement, headers: CaseInsensitiveHeaders?, options: RequestOptions?): Entity? {
        val model = reader.getProvider().getState()
            ?: throw UndefinedException().also { it.message = "The reader's provider has no metadata." }
        val set = element.entitySet ?: EntitySet.EMPTY
        val text = element.name
        val entity = if (text == null) null else JsonValues.read(text, element.table ?: set.entityType, DataContext(model).also { it.pushEntitySet(set) }) as Entity?
        if (entity == null && element.required) {
            throw JsonException("Expected an entity of type ${(element.table ?: set.entityType).getName()}, found null.")
        }
        return entity
    }
}
