/*
 * Mutable XML attribute record with public fields, matching getters and setters, and a toString
 * that renders name='value'. The qualified name, prefix, local name and namespace URI are stored
 * separately and never derived from one another.
 */
package app.xml;

import odata.support.StringUtils;

/**
 * An attribute within an XML element.
 */
public final class XmlAttribute {
    /**
     * The attribute name.
     */
    public String name;

    public String namespaceUri;

    public String prefix;

    public String localName;

    /**
     * The attribute value.
     */
    public String value;

    /** The qualified name (name). */
    public final String getQualifiedName() { return name; }
    /**
     * Writes the same field as setName, so the qualified name and the name are always equal.
     */
    public final void setQualifiedName(String value) { name = value; }
    public final String getName() { return name; }
    public final void setName(String value) { name = value; }
    public final String getValue() { return value; }
    public final void setValue(String v) { value = v; }
    public final String getPrefix() { return prefix; }
    public final void setPrefix(String value) { prefix = value; }
    public final String getLocalName() { return localName; }
    public final void setLocalName(String value) { localName = value; }
    public final String getNamespaceUri() { return namespaceUri; }
    public final void setNamespaceUri(String value) { namespaceUri = value; }

    @Override
    public final String toString() {
        // Only the value goes through StringUtils.formatText; the name is appended unchanged.
        String cappedValue = StringUtils.formatText(value);
        return name + "='" + cappedValue + "'";
    }
}
