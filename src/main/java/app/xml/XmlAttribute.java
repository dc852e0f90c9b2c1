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

    /**
     * Renders as name='value', with the value passed through StringUtils.formatText. A null name
     * prints as "null".
     */
    @Override
    public final String toString() {
        String cappedValue = StringUtils.formatText(value);
        return name + "='" + cappedValue + "'";
    }
}
