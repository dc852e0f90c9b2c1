package com.google.android.filament.utils

import app.http.CaseInsensitiveHeaders
import dataservice.ObjectReader
import odata.query.Entity
import odata.query.NamedElement
import odata.query.RequestOptions

/** The entity reader EntityParcelReader.readEntity under the name some generated proxy classes' parcel readers use. */
fun decodeEntity(reader: ObjectReader, element: NamedElement, headers: CaseInsensitiveHeaders?, options: RequestOptions?): Entity? =
    EntityParcelReader.readEntity(reader, element, headers, options)
