/*
 * Static descriptors JsonElement (code 70) and XmlElement (code 71); both codes lie outside every
 * range that EdmTypeDescriptor's kind tests check.
 */
package odata.query;

public abstract class PayloadElementTypes {

    public static final EdmTypeDescriptor JSON_ELEMENT;

    public static final EdmTypeDescriptor XML_ELEMENT;

    static {
        final EdmTypeDescriptor jsonElement = new EdmTypeDescriptor();
        jsonElement.name = "JsonElement";
        jsonElement.code = 70;
        JSON_ELEMENT = jsonElement;
        final EdmTypeDescriptor xmlElement = new EdmTypeDescriptor();
        xmlElement.name = "XmlElement";
        xmlElement.code = 71;
        XML_ELEMENT = xmlElement;
    }
}
