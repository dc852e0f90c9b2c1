package app.xml

/** A parsed XML document: its root element. */
class XmlDocument(private val rootElement: XmlElement) {
    fun root(): XmlElement = rootElement

    /** The root element (root), under the short name the OData provider's ping calls. */
    fun k(): XmlElement = rootElement
}
