/*
 * Parses text through a StringCharSource that spans the whole string, then checks the root
 * element.
 */
package app.xml

import com.sap.cloud.mobile.kotlin.odata.xml.XmlException
import odata.query.StringCharSource
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules of the XML reader that the online provider's error parsing rests on. */
class XmlParserTest {
    private fun parse(text: String): XmlElement =
        XmlParser.parse(StringCharSource().apply { this.text = text; start = 0; end = text.length }, XmlOptions()).root()

    @Test
    fun prefixesResolveToTheirNamespaceAndEntitiesAndCdataBecomeText() {
        // The m prefix resolves through its xmlns declaration, giving name error in namespace
        // urn:m. &lt; becomes <, and CDATA keeps its & as written.
        val root = parse("""<m:error xmlns:m="urn:m"><m:message>a &lt; b <![CDATA[& c]]></m:message></m:error>""")
        assertEquals(listOf("error", "urn:m"), listOf(root.name, root.namespaceUri))
        assertEquals("a < b & c", root.requiredChild("message").text())
    }

    @Test(expected = XmlException::class)
    fun anEndTagMustCloseItsOwnStartTag() {
        // Tags closed in the wrong order raise XmlException.
        parse("""<m:a xmlns:m="urn:m"><m:b></m:a></m:b>""")
    }
}
