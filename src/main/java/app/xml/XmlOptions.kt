package app.xml

/** The options of the XML parser. */
class XmlOptions {
    /** Whether the "xmlc" processing instructions (compressed names and values) are followed. */
    @JvmField var a = false
}
