package androidx.compose.foundation.layout

/** The XML parser's options (not a Compose class), under the name the parser and the OData provider import. */
typealias J_2 = app.xml.XmlOptions
