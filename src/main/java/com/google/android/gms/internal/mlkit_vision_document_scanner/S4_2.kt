package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.xml.XmlDocument
import app.xml.XmlOptions
import app.xml.XmlParser
import odata.query.CharSource

/** The OData client's XML parsing (not an ML Kit class). */
object S4_2 {
    /** Parses the XML document of [source] (XmlParser.parse). */
    @JvmStatic fun a(source: CharSource, options: XmlOptions): XmlDocument = XmlParser.parse(source, options)
}
