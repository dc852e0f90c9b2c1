/*
 * XML processing-instruction node that writes itself as <?target data?> into a ByteCharBuffer;
 * toString reuses write.
 */
package app.xml;

import odata.support.ByteCharBuffer;

/**
 * A processing instruction in an XML document.
 */
public final class XmlProcessingInstruction extends XmlNode {
    /**
     * The processing instruction target.
     */
    public String target;

    /**
     * The processing instruction data.
     */
    public String data;

    @Override
    public final int getNodeType() {
        return 4;
    }

    public final void write(ByteCharBuffer buf, int indent) {
        String t = target;
        String d = data;
        // indent is a count of leading spaces, so zero or a negative value writes none.
        for (int i = 0; i < indent; i++) {
            buf.appendChar(' ');
        }
        buf.appendString("<?");
        buf.appendString(t);
        // Empty data drops both the space and the data, giving <?target?>. data must not be null,
        // since its length is read.
        if (d.length() != 0) {
            buf.appendChar(' ');
            buf.appendString(d);
        }
        buf.appendString("?>");
    }

    @Override
    public final String toString() {
        ByteCharBuffer buf = new ByteCharBuffer(1, (byte) 0);
        // An indent of -1 means the string form has no leading spaces.
        write(buf, -1);
        return buf.toString();
    }
}
