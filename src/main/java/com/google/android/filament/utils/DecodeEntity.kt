package com.google.android.filament.utils

import app.http.CaseInsensitiveHeaders
import dataservice.ObjectReader
import odata.query.Entity
import odata.query.NamedElement
import odata.query.RequestOptions

/** The entity reader a_2.l under the name some generated proxy classes' parcel readers use. */
fun decodeEntity(reader: ObjectReader, element: NamedElement, headers: CaseInsensitiveHeaders?, options: RequestOptions?): Entity? =
    a_2.l(reader, element, headers, options)
