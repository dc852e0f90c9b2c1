package app.xml;

import odata.support.StringUtils;

/**
 * A text node in an XML document tree.
 */
public class XmlText extends XmlNode {
    /**
     * The content of this text node.
     */
    public String text;

    public final String getText() { return text; }
    public final void setText(String value) { text = value; }

    @Override
    public final String toString() {
        String result = text;
        return StringUtils.formatText(result);
    }

    /**
     * Node type code 3 marks text nodes.
     */
    @Override
    public final int getNodeType() {
        return 3;
    }
}
