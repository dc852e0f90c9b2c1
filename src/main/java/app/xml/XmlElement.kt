package app.xml

import com.google.android.gms.internal.mlkit_vision_document_scanner.XmlIndent
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.xml.XmlException
import odata.query.QueryParameters
import odata.support.ByteCharBuffer
import odata.support.StringUtils

/** An instance of an XML element.  */
class XmlElement : XmlNode() {
    @JvmField
    var hasNamespace: Boolean = false

    @JvmField
    var prefixed: Boolean = false

    /** List of attributes for this XML element.  */
    @JvmField
    var attributes: XmlAttributeList? = null

    /** List of children for this XML element.  */
    @JvmField
    var children: XmlNodeList? = null

    /** Optional namespace prefix for this XML element.  */
    @JvmField
    var prefix: String? = null

    /** Optional namespace URI for this XML element.  */
    @JvmField
    var namespaceUri: String? = null

    /** Optional name of the source file for error reporting.  */
    @JvmField
    var sourceName: String? = null

    /** Optional line number in the source file for error reporting.  */
    @JvmField
    var lineNumber: Int = 0

    /** Qualified name for this XML element.  */
    @JvmField
    var qualifiedName: String = ""

    /** Local name for this XML element.  */
    @JvmField
    var localName: String = ""

    // Node type 2 denotes an element.
    override fun getNodeType(): Int {
        return 2
    }

    /**
     * Add an attribute to this XML element.
     * @param name Qualified name of the attribute.
     * @param value String value of the attribute.
     */
    fun setAttribute(name: String,
            value: String) {
        /* Use an XmlName to split the attribute name. */
        val attributes = getOrCreateAttributes()
        val attributeName = XmlName()
        attributeName.setQualifiedName(name)
        // Text before the colon becomes the prefix and text after it the local name, so "xml:lang"
        // gives prefix "xml" and local name "lang". A name without a colon has no prefix.
        val colon = StringUtils.indexOf(name, ':')
        if (colon == -1) {
            attributeName.set(null, name, name)
        } else {
            val prefix = StringUtils.substring(0, colon, name)
            attributeName.set(prefix, StringUtils.substringFrom(colon + 1, name), name)
        }

        /* Add the attribute. */
        val attribute = XmlAttribute()
        val localName = attributeName.getLocalName()
        val namespace = attributeName.getPrefix()
        val qualifiedName = attributeName.getQualifiedName()
        attribute.setLocalName(localName)
        attribute.setPrefix(namespace)
        attribute.setName(qualifiedName)
        attribute.setValue(value)
        // This always appends, even if an attribute with the same name exists. Use putAttribute to
        // replace a value.
        attributes.add(attribute)
    }

    /**
     * Append a child to this XML element.
     * @param child Child to append.
     */
    fun appendChild(child: XmlNode) {
        getOrCreateChildren().add(child)
    }

    /**
     * Append text to this XML element.
     * @param text Text to append.
     */
    fun appendText(text: String) {
        // Empty text adds no node, so it cannot change the text-only check in writeTo.
        if (text.isNotEmpty()) {
            val node = XmlText()
            node.setText(text)
            appendChild(node)
        }
    }

    /**
     * Write the content of this XML element to a ByteCharBuffer.
     * @param result Buffer to receive the content.
     * @param indent Indent level, or `-1` for no formatting.
     */
    fun writeTo(result: ByteCharBuffer, indent: Int) {
        XmlIndent.append(result, indent)
        // Children are indented 4 more than this element, for example 0, 4, 8. With -1 formatting
        // stays off at every depth.
        val childIndent = if (indent < 0) -1 else indent + 4
        result.appendChar('<')
        result.appendString(qualifiedName)

        /* See if any attributes are present. */
        val attributes = attributes
        val attributeCount = attributes?.size() ?: 0
        for (i in 0 until attributeCount) {
            val attribute = attributes!!.get(i)
            result.appendChar(' ')
            result.appendString(attribute.getName())
            result.appendString("=\"")
            // Values are written inside double quotes, so a double quote in the value must be
            // escaped.
            writeEscapedText(result, attribute.getValue())
            result.appendString("\"")
        }

        /* Add the children for this element. */
        val children: XmlNodeList? = children
        // An element with no children is written as a self-closing tag.
        if ((children == null) || (children.size() <= 0)) {
            result.appendString("/>")
        } else {
            /* Close the opening tag. */
            result.appendChar('>')

            /* If we have only text, don't add newlines. */
            var textNodes = 0
            val childCount = children.size()
            for (i in 0 until childCount) {
                if ((children.get(i).getNodeType() == 3)) {
                    textNodes++
                }
            }
            // An element whose only child is one text node is written on one line with no
            // indentation, for example <a>x</a>.
            if ((textNodes == 1) && (children.size() == 1)) {
                val text = getTextContent()
                val first = children.untypedList.first()
                // Children are stored untyped, so the first entry is cast checked before it is
                // used as a text node.
                if (first !is XmlNode) {
                    throw StringUtils.cannotCast(first, "com.sap.cloud.mobile.kotlin.odata.xml.XmlNode")
                }
                if (first !is XmlText) {
                    throw StringUtils.cannotCast(first, "com.sap.cloud.mobile.kotlin.odata.xml.XmlText")
                }
                writeEscapedText(result, text)
                result.appendString("</")
                result.appendString(qualifiedName)
                result.appendString(">")
                if (indent >= 0) {
                    result.appendChar('\n')
                }
                return
            }
            if (indent >= 0) {
                result.appendChar('\n')
            }

            /* Add all the child nodes: 1 is a comment, 2 an element, 3 text. */
            val childCount2 = children.size()
            for (i in 0 until childCount2) {
                val child = children.get(i)
                // The node type code must match the node's class. A mismatch throws a cast error,
                // and an unknown code throws UndefinedException.
                when (child.getNodeType()) {
                    2 -> {
                        if (child !is XmlElement) {
                            throw StringUtils.cannotCast(child, "com.sap.cloud.mobile.kotlin.odata.xml.XmlElement")
                        }
                        child.writeTo(result, childIndent)
                    }
                    3 -> {
                        if (child !is XmlText) {
                            throw StringUtils.cannotCast(child, "com.sap.cloud.mobile.kotlin.odata.xml.XmlText")
                        }
                        val text = child.getText()
                        // When formatting, text that is only whitespace is dropped, since newlines
                        // and indentation are written in its place. Without formatting all text is
                        // kept.
                        if ((childIndent < 0) || (StringUtils.trim(text).isNotEmpty())) {
                            /* Write the text. */
                            XmlIndent.append(result, childIndent)
                            writeEscapedText(result, text)
                            if (childIndent >= 0) {
                                result.appendChar('\n')
                            }
                        }
                    }
                    1 -> {
                        if (child !is XmlComment) {
                            throw StringUtils.cannotCast(child, "com.sap.cloud.mobile.kotlin.odata.xml.XmlComment")
                        }
                        XmlIndent.append(result, childIndent)
                        result.appendString("<!--")
                        result.appendString(child.getContent())
                        result.appendString("-->")
                        if (childIndent >= 0) {
                            result.appendChar('\n')
                        }
                    }
                    else -> {
                        throw UndefinedException()
                    }
                }
            }

            /* Add the ending tag, with indentation. */
            if (indent >= 0) {
                // The closing tag gets this element's indent, not the children's.
                XmlIndent.append(result, indent)
            }
            result.appendString("</")
            result.appendString(qualifiedName)
            result.appendChar('>')
        }
        if (indent >= 0) {
            result.appendChar('\n')
        }
    }

    /**
     * Return the child elements matching a local or qualified name.
     * @param name Name of the child elements to be found.
     * @return Matching child elements.
     */
    fun getElementsByName(name: String): XmlElementList {
        val result = XmlElementList(4)
        val children = children
        if (children != null) {
            val childCount = children.size()
            for (i in 0 until childCount) {
                val node = children.get(i)
                if (node.getNodeType() == 2) {
                    if (node !is XmlElement) {
                        throw StringUtils.cannotCast(node, "com.sap.cloud.mobile.kotlin.odata.xml.XmlElement")
                    }
                    // A name matches either the local name or the qualified name, so "a:b" and "b"
                    // both find <a:b>.
                    if (node.localName == name || node.qualifiedName == name) {
                        result.add(node)
                    }
                }
            }
        }
        return result
    }

    /**
     * Return a label containing the location information for this XML element.
     * @return location information for this XML element.
     */
    fun locationLabel(): String {
        var result: String
        // Line number 0 means no location is known, and the label is then empty.
        if (lineNumber != 0) {
            val source = sourceName
            result = StringUtils.joinWith(if (source != null) source else "<xml>",
                ":", lineNumber.toString())
            result = StringUtils.appendSuffix(result, " ")
        } else {
            result = ""
        }
        return result
    }

    /**
     * Return the attribute value for an XML element.
     * @param name XML name of the attribute.
     * @return String representation of the attribute value, or `null` if the attribute is missing.
     */
    /** The element's parts in the forms the OData provider's XML error reader uses. */
    val name: String get() = localName
    fun child(name: String): XmlElement? = getChildElement(name)
    fun requiredChild(name: String): XmlElement = requireChildElement(name)
    fun children(name: String): XmlElementList = getElementsByName(name)
    fun text(): String = getTextContent()

    /** The value of the attribute [name] (getAttributeValue), under the short name the OData provider's ping calls. */
    fun h(name: String): String? = getAttributeValue(name)

    fun getAttributeValue(name: String): String? {
        var result: String? = null
        val attributes = attributes
        if (attributes != null) {
            val attributeCount = attributes.size()
            var i = 0
            while (i < attributeCount) {
                val attribute = attributes.get(i)
                // The first attribute whose local or qualified name matches wins; later duplicates
                // are ignored.
                if ((attribute.getLocalName() == name) || (attribute.getName() == name)) {
                    result = attribute.getValue()
                    break
                }
                i++
            }
        }
        return result
    }

    /**
     * Return the list of attributes for this XML element, creating one if necessary.
     * @return List of attributes.
     */
    fun getOrCreateAttributes(): XmlAttributeList {
        // The list is created on first use so that elements without attributes keep a null list.
        var attributes = attributes
        if (attributes == null) {
            attributes = XmlAttributeList(4)
            this.attributes = attributes
        }
        return attributes
    }

    /**
     * Return the list of children for this XML element, creating one if necessary.
     * @return List of children.
     */
    fun getOrCreateChildren(): XmlNodeList {
        // As with attributes, an element without children keeps a null list until one is needed.
        var children = children
        if (children == null) {
            children = XmlNodeList(4)
            this.children = children
        }
        return children
    }

    /**
     * Return a child element of this element by either qualified or local name.
     * @param name Qualified name of the child element to be found.
     * @return Child element, or `null` if not found.
     */
    fun getChildElement(name: String): XmlElement? {
        var result: XmlElement? = null

        /* Look at all the children. */
        val children = children
        if (children != null) {
            val childCount = children.size()
            for (i in 0 until childCount) {
                val node = children.get(i)
                if (node.getNodeType() == 2) {
                    if (node !is XmlElement) {
                        throw StringUtils.cannotCast(node, "com.sap.cloud.mobile.kotlin.odata.xml.XmlElement")
                    }
                    // Only the first matching child element is returned.
                    if (node.localName == name || node.qualifiedName == name) {
                        result = node
                        break
                    }
                }
            }
        }
        return result
    }

    /**
     * Return the child elements of this element.
     * @return Child elements.
     */
    fun getChildElements(): XmlElementList {
        val result = XmlElementList(4)

        /* Look at all the children. */
        val children = children
        if (children != null) {
            val childCount = children.size()
            for (i in 0 until childCount) {
                val node = children.get(i)
                if (node.getNodeType() == 2) {
                    if (node !is XmlElement) {
                        throw StringUtils.cannotCast(node, "com.sap.cloud.mobile.kotlin.odata.xml.XmlElement")
                    }
                    result.add(node)
                }
            }
        }
        return result
    }

    /**
     * Return a required attribute value for an XML element.
     * @param name XML name of the attribute.
     * @return String representation of the attribute value.
     * @exception XmlException Thrown if the required attribute is missing.
     */
    fun requireAttribute(name: String): String {
        // An attribute present with an empty value counts as found; only a missing one throws.
        var result = getAttributeValue(name)
        if (result == null) {
            val error: ExceptionBase = XmlException()
            // The message starts with the location label, so the file and line are shown when
            // known.
            error.message = StringUtils.buildMessage(locationLabel(), "Missing required attribute '",
                name, "' in element '", this.qualifiedName, "'.")
            throw error
        }
        return result
    }

    /**
     * Return a required child element for an XML element.
     * @param name Qualified name of the child element to be found.
     * @return Child element.
     * @exception XmlException Thrown if the required child element is missing.
     */
    fun requireChildElement(name: String): XmlElement {
        var result = getChildElement(name)
        if (result == null) {
            val error: ExceptionBase = XmlException()
            error.message = StringUtils.buildMessage(locationLabel(), "Missing required element '",
                name, "' in element '", this.qualifiedName, "'.")
            throw error
        }
        return result
    }

    /**
     * Return the concatenated text content of this XML element, excluding its child elements.
     * @return Text content.
     */
    fun getTextContent(): String {
        // Only direct text children are joined, so text inside nested elements is left out.
        var result = ByteCharBuffer()
        val children = children
        if (children != null) {
            val childCount = children.size()
            for (i in 0 until childCount) {
                val child = children.get(i)
                if (child.getNodeType() == 3) {
                    if (child !is XmlText) {
                        throw StringUtils.cannotCast(child, "com.sap.cloud.mobile.kotlin.odata.xml.XmlText")
                    }
                    result.appendString(child.getText())
                }
            }
        }
        return result.toString()
    }

    /**
     * Remove all occurrences of an attribute with a given name.
     * @param name Qualified name of the attribute to be removed.
     */
    fun removeAttributes(name: String) {
        val attributes = attributes
        if (attributes != null) {
            var i = 0
            var attributeCount = attributes.size()
            while (i < attributeCount) {
                val attribute = attributes.get(i)
                // The index only moves on when nothing is removed, because removing shifts the
                // next attribute into slot i. This way matches that sit next to each other are all
                // removed.
                if ((attribute.getLocalName() == name) || (attribute.getName() == name)) {
                    attributes.removeAt(i)
                    attributeCount--
                } else {
                    i++
                }
            }
        }
    }

    /**
     * Resolve namespaces for this element and all its children.
     * @param namespaces Global list of namespaces.
     * @param defaultNamespace Default namepace to be used if none is specified.
     */
    fun resolveNamespaces(namespaces: QueryParameters,
            defaultNamespace: String?) {
        var defaultNamespace = defaultNamespace
        var oldNamespaces: QueryParameters? = null

        /* Process the attributes to create a list of namespaces to be used in this element while processing it. */
        val attributes = attributes
        if (attributes != null) {
            /* Go through all the attributes and see if we have namespace definitions. */
            var attributeCount = attributes.size()
            for (i in 0 until attributeCount) {
                val attribute = attributes.get(i)
                val attributeName = attribute.getName()
                // "xmlns" on its own sets the default namespace, and "xmlns:p" binds prefix p. A
                // bare "xmlns:" is neither, since its length is 6.
                if (StringUtils.startsWith(attributeName, "xmlns")) {
                    val uri = attribute.getValue()
                    if (attributeName.length == 5) {
                        defaultNamespace = uri
                    } else if ((attributeName.length > 6) && (attributeName[5] == ':')) {
                        // The prefix's previous binding is saved before it is replaced, with ""
                        // meaning it was unbound, so it can be undone after the children are
                        // processed.
                        val prefixName = StringUtils.substringFrom(6, attributeName)
                        if (oldNamespaces == null) {
                            oldNamespaces = QueryParameters()
                        }
                        val oldNamespace = namespaces.get(prefixName)
                        oldNamespaces.put(prefixName, if (oldNamespace != null) oldNamespace else "")
                        namespaces.put(prefixName, uri)
                    }
                }
            }

            /* Now make a second pass to deal with the attribute names. */
            for (i in 0 until attributeCount) {
                val attribute = attributes.get(i)
                val attributeName = attribute.getName()
                if (StringUtils.startsWith(attributeName, "xmlns")) {
                    if ((attributeName.length == 5)
                            || ((attributeName.length > 6) && (attributeName[5] == ':'))) {
                        // Namespace declarations themselves get no namespace URI.
                        attribute.setNamespaceUri(null)
                        continue
                    }
                }

                /* Get the namespace prefix as recorded at annotation time. */
                val prefixAnnotation = attribute.getPrefix()
                // An unprefixed attribute gets no namespace, not the default one, as XML
                // namespaces require.
                if (prefixAnnotation != null) {
                    /* Get the namespace URI from the namespaces table. */
                    val uri = namespaces.get(prefixAnnotation)
                    // A prefix with no binding in scope is an error that reports the element's
                    // location.
                    if (uri == null) {
                        val error: ExceptionBase = XmlException()
                        error.message = StringUtils.buildMessage(locationLabel(), "Qualified attribute '",
                            attribute.getName(), "' is invalid because the namespace prefix '", prefixAnnotation, "' is not bound.")
                        throw error
                    }
                    attribute.setNamespaceUri(uri)
                } else {
                    attribute.setNamespaceUri(null)
                }
            }
        }

        /* See if the current element is prefixed. */
        val prefix = prefix
        if (prefix != null) {
            val uri = namespaces.get(prefix)
            if (uri == null) {
                val error: ExceptionBase = XmlException()
                error.message = StringUtils.buildMessage(locationLabel(), "Qualified element '",
                    this.qualifiedName, "' is invalid because the namespace prefix '", prefix, "' is not bound.")
                throw error
            }
            namespaceUri = uri
        } else {
            // An unprefixed element takes the default namespace, whether declared here or passed
            // in from the parent.
            namespaceUri = defaultNamespace
        }

        /* Resolve the namespaces for all the children, if any. */
        val children: XmlNodeList? = children
        if (children != null) {
            val childCount = children.size()
            for (i in 0 until childCount) {
                val child = children.get(i)
                if ((child is XmlElement)) {
                    // The default namespace is passed by value, so a change made here reaches only
                    // this subtree and needs no restoring.
                    child.resolveNamespaces(namespaces, defaultNamespace)
                }
            }
        }

        /* Restore the namespaces to their state at the beginning of processing this element. */
        if (oldNamespaces != null) {
            // Undoes this element's prefix bindings, so the shared table is the same on return as
            // on entry.
            val oldNamespaceList = oldNamespaces.toList()
            val namespaceCount = oldNamespaceList.size()
            for (i in 0 until namespaceCount) {
                val entry = oldNamespaceList.getMapEntry(i)
                val prefixName = entry.getKey()
                val uri = entry.getValue()
                // "" marks a prefix that was unbound before this element, so it is removed, not
                // restored.
                if (uri.length == 0) {
                    namespaces.remove(prefixName)
                } else {
                    namespaces.put(prefixName, uri)
                }
            }
        }
    }

    /**
     * Set an attribute value, replacing the value of an existing attribute with the same qualified name.
     * @param name Qualified name of the attribute.
     * @param value String value of the attribute.
     */
    fun putAttribute(name: String,
            value: String) {
        /* See if the attribute already exists in the list of attributes. */
        val attributes = getOrCreateAttributes()
        var existingAttribute: XmlAttribute? = null
        val attributeCount = attributes.size()
        for (i in 0 until attributeCount) {
            val currentValue = attributes.get(i)
            // Only the qualified name is compared, so "b" does not replace an existing "a:b".
            if ((currentValue.getName() == name)) {
                existingAttribute = currentValue
                break
            }
        }

        /* See what we found. */
        if (existingAttribute == null) {
            setAttribute(name, value)
        } else {
            existingAttribute.setValue(value)
        }
    }

    /**
     * Update the local name for this XML element.
     * @param value New local name for this XML element.
     */
    fun setLocalName(value: String) {
        this.localName = value
    }

    /**
     * Update the qualified name for this XML element.
     * @param value New qualified name for this XML element.
     */
    fun setQualifiedName(value: String) {
        this.qualifiedName = value
    }

    /**
     * Return a string representation of the XML element.
     * @return String representation.
     */
    override fun toString(): String {
        var result = ByteCharBuffer()
        // -1 turns formatting off, so there are no newlines or indentation.
        writeTo(result, -1)
        return result.toString()
    }

    companion object {
        /**
         * Write XML text to a ByteCharBuffer, escaping reserved characters using entity references.
         * @param result Buffer to receive the text.
         * @param text Text to write.
         */
        @JvmStatic
        fun writeEscapedText(result: ByteCharBuffer,
                text: String) {
            /* Add the text, making the required substitutions. */
            val length = text.length
            // Each UTF-16 unit is handled on its own, so surrogate pairs pass through unchanged.
            for (i in 0 until length) {
                var ch = text[i]

                /* Perform the necessary substitutions. */
                if (ch < '?') {
                    if (ch < ' ') {
                        /* Substitute control characters which are not whitespace. */
                        if ((ch != '\t') && (ch != '\r') && (ch != '\n')) {
                            // Control characters other than tab, CR and LF are not allowed in XML
                            // 1.0, so they become U+FFFD.
                            ch = '\uFFFD'
                        }
                        result.appendChar(ch)
                    } else if (ch == '<') {
                        result.appendString("&lt;")
                    } else if (ch == '>') {
                        result.appendString("&gt;")
                    } else if (ch == '&') {
                        result.appendString("&amp;")
                    } else if (ch == '"') {
                        result.appendString("&quot;")
                    } else {
                        result.appendChar(ch)
                    }
                } else {
                    /* Substitute the non-characters U+FFFE and U+FFFF. */
                    if (ch > '\uFFFD') {
                        ch = '\uFFFD'
                    }
                    result.appendChar(ch)
                }
            }
        }
    }
}
