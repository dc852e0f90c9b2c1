package app.xml;

/**
 * A comment in an XML document.
 */
public final class XmlComment extends XmlNode {
    /**
     * The comment contents.
     */
    public String content;

    public final String getContent() { return content; }

    /**
     * A null content prints as "<!-- null -->".
     */
    @Override
    public final String toString() {
        String c = content;
        return "<!-- " + c + " -->";
    }

    /**
     * Node type code 1 marks comments.
     */
    @Override
    public final int getNodeType() {
        return 1;
    }
}
