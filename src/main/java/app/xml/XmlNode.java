package app.xml;

/**
 * A node in an XML document tree.
 */
public abstract class XmlNode {
    /**
     * The type of node.
     */
    public abstract int getNodeType();
}
