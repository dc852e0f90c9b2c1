/*
 * Builds an XmlDocument from a character stream by recursive descent: parse hands a holder element
 * to readContent until an element comes back, and readContent reads each child's start tag and
 * then its content up to the matching end tag. Every reader takes one character at a time from
 * doc, pushes back one character with unread when it looks ahead, and shares one text buffer that
 * must be emptied as each piece is used. line follows newlines for error messages. With the
 * options' a flag set, an xmlc instruction enables a compressed form in which _N and $N refer to
 * names and values defined in xmlc-define.
 */
package app.xml

import com.sap.cloud.mobile.kotlin.odata.xml.XmlException
import odata.query.CharSource
import odata.query.QueryParameters
import odata.query.StringList
import odata.query.StringSet
import odata.support.ByteCharBuffer
import odata.support.cannotCast
import odata.support.toIntValue

/**
 * The Class XmlParser.
 */
class XmlParser {
    
    
    /** The buffer. */
    private lateinit var buffer: ByteCharBuffer
    
    /** The options. */
    private lateinit var myOptions_ :XmlOptions
    
    /** The doc. */
    private lateinit var doc: CharSource
    
    /** The base. */
    private var base: Int = 0
    
    /** The source. */
    private lateinit var source: XmlElementList2
    
    /** The entities. */
    private lateinit var entities: StringList
    
    /** The in define. */
    private var inDefine = false
    
    /** The check duplicates. */
    private var checkDuplicates = false
    
    /** The declaration. */
    private var declaration: String? = null
    
    /** The seen root. */
    private var seenRoot = false
    
    /** The line. */
    private var line = 0
    
    /** The preserve whitespace. */
    private var preserveWhitespace = false
    
    /**
     * Expect.
     *
     * @param c the c
     * @param skipWhitespace the skip whitespace
     * @throws XmlException the xml exception
     */
    private fun expect(c: Char, skipWhitespace: Boolean) {
        // Characters at or below space are skipped only when skipWhitespace is set; the wrong
        // character is pushed back before the error is thrown.
        var e: Char
        
        do {
            e = readChar()
            
        } while (e <= ' ' && skipWhitespace)
        
        if (e != c) {
            unread(e)
            throw createError("Found '" + e + "' while expecting '" + c + "'.")
        }
    }
    
    /**
     * Creates the error.
     *
     * @param message the message
     * @return the xml exception
     */
    private fun createError(message: String): XmlException {
        val error = XmlException()
        // Messages take the form source:line message, with "xml" used when the source has no name,
        // e.g. "xml:3 Expected xml element.".
        error.message = (doc.sourceName ?: "xml") + ":" + line + ' ' + message
        return error
    }
    
    /**
     * Read content.
     *
     * @param element the element
     * @param readChildren the read children
     * @return the xml node
     * @throws XmlException the xml exception
     */
    private fun readContent(element: XmlElement, readChildren: Boolean): XmlNode? {
        // readStartElement sets this flag for a tag closed with '/>', so the element has no
        // content and null is returned at once, just as for an end tag; callers read children
        // until they get null.
        if (element.hasNamespace) {
            return null
        }
        
        // The shared buffer gathers text and must be emptied or flushed into the element before
        // any other reader (names, attribute values, comments) reuses it.
        val b = buffer
        
        // Each pass reads one character. The loop only ends by returning a comment, a child
        // element or null at the end tag, or by throwing at end of input.
        while (true) {
            
            var e = readChar()
            
            if (e == '<') {
                
                if (accept('?', false)) { // Processing instruction
                    // Text gathered before a processing instruction is added to the element first,
                    // so text and instruction stay in order.
                    if (b.size != 0) {
                        element.appendText(b.toString())
                        b.size = 0
                    }
                    
                    val target = readName("target", true, false)
                    val targetName = target!!.localName
                    
                    var pi: XmlProcessingInstruction? = null
                    
                    // Only with the options' a flag set does an xmlc instruction turn on
                    // compressed mode. base defaults to 36, and an optional base attribute may set
                    // it from 10 to 36; e.g. <?xmlc base="16"?> makes _1f read as 1*16+15 = 31.
                    if (myOptions_.a && targetName == "xmlc" && targetName.length == 4) {
                        
                        base = 36
                        
                        if (readName("base", false, true) != null) {
                            
                            expect('=', false)
                            
                            val value = readAttributeValue()
                            
                            // When toIntValue gives null, base stays 36.
                            value.toIntValue()?.also {
                                if (it < 10 || it > 36)
                                    throw createError("Invalid xmlc base=\"$it\" (expected 10 to 36).")
                                base = it
                            }
                        }
                        
                        // The instruction must end with ?>, and whitespace is allowed before the
                        // ?.
                        expect('?', true)
                        expect('>', false)
                        
                    } else if (
                            myOptions_.a &&
                            targetName == "xmlc-define" &&
                            targetName.length == 11 &&
                            base != 0) {
                        
                        // inDefine keeps readAttributeValue from treating a value that starts with
                        // $ as a reference while the definitions themselves are read.
                        inDefine = true
                        
                        var idx: Int
                        
                        var e = ' '
                        
                        // Definitions are read until the first non-blank character that starts
                        // neither _ nor $; that character is pushed back and must begin the
                        // closing ?>.
                        while (true) {
                            
                            e = readChar()
                            
                            if (e == '_') {
                                
                                idx = readIdentifier()
                                
                                // Identifiers must be defined in order from 0, so _N is accepted
                                // only when N equals the count already stored; e.g. after _0 and
                                // _1 the next must be _2.
                                if (idx != source.size)
                                    throw createError("Expected definition of _${source.size}, found _$idx.")
                                
                                expect('=', false)
                                expect('"', false)
                                val name = readName("name definition", true, false)!!
                                expect('"', false)
                                
                                // The list created in parse is replaced with a new one before the
                                // first definition is added.
                                if (source.size == 0)
                                    source = XmlElementList2(4)
                                source.untypedList.add(name)
                                
                            } else if (e == '$') {
                                
                                idx = readIdentifier()
                                
                                // Values follow the same numbering rule as names: $N must equal
                                // the number of values already defined.
                                if (idx != entities.size)
                                    throw createError("Expected definition of \$${entities.size}, found \$$idx.")
                                
                                expect('=', false)
                                val value = readAttributeValue()
                                
                                // The shared empty list from parse is swapped for a new list
                                // before the first value is stored.
                                if (entities.size == 0)
                                    entities = StringList(4)
                                entities.add(value)
                                
                            } else if (e.code > 32)
                                break
                        }
                        
                        unread(e)
                        
                        expect('?', false)
                        expect('>', false)
                        
                        inDefine = false
                        
                    } else {
                        
                        // Any other target becomes a processing instruction whose data is
                        // everything up to ?>, with leading blanks dropped; a ? that is not
                        // followed by > stays in the data.
                        pi = XmlProcessingInstruction()
                        pi.target = targetName
                        
                        b.size = 0
                        
                        while (true) {
                            
                            e = readChar()
                            
                            if (e > ' ' || b.size != 0) {
                                
                                if (e == '?') {
                                    
                                    e = readChar()
                                    
                                    if (e == '>') {
                                        
                                        pi.data = b.toString()
                                        
                                        break
                                    }
                                    
                                    // The character after a lone ? is pushed back, so it is read
                                    // again on the next pass.
                                    unread(e)
                                }
                                
                                b.appendChar(e)
                            }
                        }
                        
                    }
                    
                    pi?.also {pi ->
                        val target = pi.target
                        
                        // An instruction with target xml is kept as the document declaration, not
                        // as a child. It is accepted only once and only before any element has
                        // started.
                        if (target.length == 3 && target == "xml") {
                            
                            if (declaration != null)
                                throw createError("Unexpected xml declaration (already seen one of these).")
                            
                            if (seenRoot)
                                throw createError("Unexpected xml declaration (already seen root element).")
                            
                            declaration = pi.toString()
                            
                        } else
                            element.getOrCreateChildren().untypedList.add(pi)
                    }
                    
                } else if (accept('!', false)) {
                    
                    // <!-- opens a comment. Text gathered so far is added to the element first,
                    // and the comment itself is returned as a node for the caller to append.
                    if (accept('-', false)) {
                        
                        expect('-', false)
                        
                        if (b.size != 0) {
                            element.appendText(b.toString())
                            b.size = 0
                        }
                        
                        b.size = 0
                        
                        while (true) {
                            
                            e = readChar()
                            
                            // A -- that is not followed by > is kept: the second - is pushed back
                            // and read again, so a--b stays a--b.
                            if (e == '-' && accept('-', false)) {
                                if (accept('>', false)) {
                                    
                                    val comment =
                                        b.toString()
                                    b.size = 0
                                    
                                    return XmlComment().also {it.content = comment}
                                }
                                unread('-')
                            }
                            
                            b.appendChar(e)
                        }
                        
                    } else if (accept('[', false)) {
                        
                        // Only the exact uppercase <![CDATA[ opener is accepted.
                        expect('C', false)
                        expect('D', false)
                        expect('A', false)
                        expect('T', false)
                        expect('A', false)
                        expect('[', false)
                        
                        // CDATA characters go into the same buffer as the surrounding text,
                        // without entity decoding, so they merge with neighbouring text; a ]] that
                        // is not followed by > stays in the content.
                        while (true) {
                            
                            e = readChar()
                            
                            if (e == ']' && accept(']', false)) {
                                
                                if (accept('>', false)) break
                                
                                unread(']')
                            }
                            
                            b.appendChar(e)
                        }
                        
                    } else
                        throw createError("Expected CDATA section or XML comment.")
                    
                } else if (accept('/', true)) {
                    
                    // Text before an end tag is added unless the element already has a child
                    // element (prefixed is set then). In that case the text is dropped unless
                    // preserveWhitespace is set.
                    if (b.size != 0 && (preserveWhitespace || element.prefixed.not()))
                        element.appendText(b.toString())
                    
                    // Whitespace is allowed after the name, before the >.
                    val endName = readName("element", true, false)!!.getQualifiedName()
                    expect('>', true)
                    // Both names are compared with their prefixes: </m:code> closes <m:code>.
                    val x = endName
                    val startName = element.qualifiedName
                    
                    if (x != startName)
                        throw createError("End tag </" + endName +
                                "> does not match start tag <" + startName +
                                "> at line " + element.lineNumber + ".")
                    
                    b.size = 0
                    
                    // Null tells the caller that this element is complete.
                    return null
                    
                } else {
                    
                    // Text before a child start tag is kept only when preserveWhitespace is set;
                    // either way the buffer is emptied before the start tag is read.
                    if (b.size != 0) {
                        if (preserveWhitespace) element.appendText(b.toString())
                        b.size = 0
                    }
                    
                    // The < is pushed back because readStartElement reads it itself.
                    unread('<')
                    
                    // Marks that the element holds child elements, which changes how its later
                    // text is kept. seenRoot records that an element has been seen, so a later xml
                    // declaration is rejected.
                    element.prefixed = true
                    seenRoot = true
                    
                    val child = readStartElement()
                    
                    // Children are read recursively until readContent returns null at the child's
                    // end tag; a '/>' element, or readChildren being false, means no content is
                    // read for the child.
                    if (readChildren && child.hasNamespace.not()) {
                        var childNode: XmlNode? = null
                        do {
                            childNode = readContent(child, true)
                            if (childNode != null) child.appendChild(childNode)
                        } while (childNode != null)
                    }
                    
                    b.size = 0
                    
                    return child
                }
                
            } else if (e == '&') {
                
                // The & is pushed back because readEntity reads it again before decoding.
                unread(e)
                
                b.appendChar(readEntity())
                
            } else
                b.appendChar(e)
        }
    }
    
    /**
     * Read start element.
     *
     * @return the xml element
     * @throws XmlException the xml exception
     */
    private fun readStartElement(): XmlElement {
        
        var e: Char
        // Blanks before the tag are skipped; anything other than < after them is an error.
        do {
            e = readChar()
            
        } while (e <= ' ')
        
        if (e != '<') throw createError("Expected xml element.")
        
        val name = readName("element", true, false)
        
        // The line is taken after the name has been read, so it is the line on which the element
        // name ends.
        val line = line
        
        val attrName = name!!.localName
        val attrPrefix = name.prefix
        val attrQualifiedName = name.getQualifiedName()
        val element = XmlElement()
        element.localName = attrName
        element.prefix = attrPrefix
        element.qualifiedName = attrQualifiedName
        element.sourceName = doc.sourceName
        element.lineNumber = line
        
        var seen = StringSet.EMPTY
        
        while (true) {
            val attr = readName("attribute", false, true)
            
            // When no further attribute name follows, the tag must close, either with /> (an
            // element without content, flagged through hasNamespace) or with >; blanks are allowed
            // before either.
            if (attr == null) {
                if (accept('/', true)) {
                    expect('>', false)
                    element.hasNamespace = true
                } else
                    expect('>', true)
                
                // readName and readAttributeValue used the shared buffer, so it is emptied before
                // content reading starts.
                buffer.size = 0
                
                return element
            }
            
            expect('=', true)
            
            val value = readAttributeValue()
            
            // Duplicates are checked only when checkDuplicates is set. The shared empty set is
            // replaced by a new one on the first attribute, and each later qualified name is
            // looked up before it is added.
            if (checkDuplicates) {
                if (seen.isEmpty())
                    seen = StringSet()
                else if (seen.contains(attr.getQualifiedName()))
                    throw createError("Duplicate attribute $attr.")
                
                seen.add(attr.getQualifiedName())
            }
            // Attributes are kept in the order they appear.
            val attrValues = element.getOrCreateAttributes()
            val localName = attr.localName
            val prefix = attr.prefix
            val qualifiedName = attr.getQualifiedName()
            val attribute = XmlAttribute()
            attribute.localName = localName
            attribute.prefix = prefix
            attribute.qualifiedName = qualifiedName
            attribute.value = value
            attrValues.untypedList.add(attribute)
        }
    }
    
    /**
     * Read char.
     *
     * @return the char
     * @throws XmlException the xml exception
     */
    private fun readChar(): Char {
        val result = doc.read()
        
        // End of input is always an error, because every reader calls this only where more xml is
        // required.
        if (result == -1) throw createError("Unexpected end of xml.")
        
        if (result == '\n'.code) ++line
        
        return (result and 0xffff).toChar()
    }
    
    /**
     * Read identifier.
     *
     * @return the int
     */
    private fun readIdentifier(): Int {
        // Reads 0-9, A-Z and a-z (letters in either case are worth 10 to 35) as a number in the
        // current base. It stops at the first other character and pushes it back; e.g. in base 36,
        // 1a gives 1*36+10 = 46, and no digits at all gives 0.
        var result = 0
        
        val base = base
        
        while (true) {
            val e = readChar().code
            
            val digit: Int = when (e) {
                in 48..57 -> e - 48
                in 65..90 -> e - 55
                in 97..122 -> e - 87
                else -> {
                    unread(e.toChar())
                    return result
                }
            }
            
            result = result * base + digit
        }
    }
    
    /**
     * Accept.
     *
     * @param c the c
     * @param skipWhitespace the skip whitespace
     * @return whether the character was read
     */
    private fun accept(c: Char, skipWhitespace: Boolean): Boolean {
        var e: Char
        
        do {
            e = readChar()
        } while (e <= ' ' && skipWhitespace)
        
        if (e == c) return true
        
        unread(e)
        
        return false
    }
    
    /**
     * Read name.
     *
     * @param what the what
     * @param required the required
     * @param skipWhitespace the skip whitespace
     * @return the xml name
     * @throws XmlException the xml exception
     */
    private fun readName(what: String, required: Boolean, skipWhitespace: Boolean): XmlName? {
        
        // In compressed mode, a name that starts with _ is looked up by index in the defined
        // names, and the same XmlName object is returned for every reference to that index; a
        // number outside the defined range is an error.
        if (base != 0) {
            var e = readChar()
            
            while (e <= ' ' && skipWhitespace)
                e = readChar()
            
            // Reference to a compressed name definition
            if (e == '_') {
                val idx = readIdentifier()
                
                if (idx < 0 || idx >= source.size)
                    throw createError("Undefined compression identifier _$idx.")
                
                val name = source.untypedList.get(idx)
                if (name !is XmlName)
                    throw cannotCast(name, "com.sap.cloud.mobile.kotlin.odata.xml.XmlName")
                return name
            }
            
            // Anything else is pushed back and read as a plain name.
            unread(e)
        }
        
        val b = buffer
        b.size = 0
        var prefixIndex = -1

        while (true) {
            
            val e = readChar()
            
            when {
                // Digits and any character from A upward, such as letters, _ and non-ASCII, are
                // name characters.
                e >= 'A' || e in '0'..'9' -> {}
                // Leading blanks are skipped only before the first name character, and only when
                // skipWhitespace is set.
                e <= ' ' && skipWhitespace && b.size == 0 -> continue
                // Other visible characters except = / > ? and quotes, such as - . and :, also
                // belong to the name; the position of the last : is kept as the prefix split.
                e > ' ' && e != '=' && e != '/' && e != '>' && e != '?' && e != '"' && e != '\'' -> {
                    if (e == ':') prefixIndex = b.size
                }
                else -> {
                    // Any other character ends the name and is pushed back for the caller.
                    unread(e)

                    if (b.size == 0)
                        if (required)
                            throw createError("Expected $what name.")
                        else
                            return null

                    val fullName = b.toString()

                    // Without a colon, the prefix is null and the local and qualified names are
                    // equal. m:code splits into prefix m and local name code, and a:b:c splits
                    // into a:b and c.
                    if (prefixIndex == -1) return XmlName().also { it.set(null, fullName, fullName) }
                    val prefix = b.substring(0, prefixIndex)
                    val localName = b.substring(prefixIndex + 1, b.size)
                    return XmlName().also { it.set(prefix, localName, fullName) }
                }
            }

            b.appendChar(e)
        }
    }
    
    /**
     * Read attribute value.
     *
     * @return the string
     * @throws XmlException the xml exception
     */
    private fun readAttributeValue(): String {
        // Blanks before the opening quote are skipped. Only the quote kind that opens the value
        // closes it, so the other kind may appear inside.
        var quote = ' '
        
        while (true) {
            
            val e = readChar()

            if (e == '"' || e == '\'') {

                quote = e

                break
            } else if (e > ' ')
                throw createError("Expected single quote or double quote to begin attribute value, found '" + e + "'.")
        }

        // In compressed mode, a $ right after the opening quote refers to a defined value, which
        // is returned whole and must be followed directly by the closing quote; inside xmlc-define
        // the $ is ordinary text.
        if(base != 0) {

            val e = readChar()

            // Reference to a compressed value definition
            if (e == '$' && inDefine.not()) {

                val idx = readIdentifier()

                if (idx < 0 || idx >= entities.size)
                    throw createError("Undefined compression identifier $$idx.")

                expect(quote, false)

                return entities[idx]
            }

            unread(e)
        }

        val b = buffer
        b.size = 0

        while (true) {

            val e = readChar()

            if (e == quote) {

                return b.toString()
            } else if (e == '&') {

                // Entities are decoded in attribute values just as in element text.
                unread(e)

                b.appendChar(readEntity())
            } else

                b.appendChar(e)
        }
    }
    
    /**
     * Read entity.
     *
     * @return the char
     * @throws XmlException the xml exception
     */
    private fun readEntity(): Char {
        
        // A plain character is returned unchanged, so callers that push back & get the decoded
        // entity and others simply get the next character.
        val e = readChar()
        
        if (e != '&') return e
        
        // Only the five named entities amp, apos, lt, gt and quot are known; after a, an m selects
        // amp and anything else must spell pos.
        return when (readChar()) {
            
            'a' ->
                
                if (accept('m', false)) {
                    
                    expect('p', false)
                    expect(';', false)
                    
                    '&'
                    
                } else {
                    
                    expect('p', false)
                    expect('o', false)
                    expect('s', false)
                    expect(';', false)
                    
                    '\''
                }
            
            'l' -> {
                expect('t', false)
                expect(';', false)
                '<'
            }
            
            'g' -> {
                expect('t', false)
                expect(';', false)
                '>'
            }
            
            'q' -> {
                expect('u', false)
                expect('o', false)
                expect('t', false)
                expect(';', false)
                '\"'
            }
            
            '#' -> {
                // Numeric references are decimal, or hexadecimal after a lowercase x, with hex
                // digits in either case.
                val hex = accept('x', false)
                var value = 0
                
                do {
                    
                    var element = readChar().code
                    
                    val digit = when {
                        element in 48..57          -> element - 48
                        hex && element in 97..102 -> element - 97 + 10
                        hex && element in 65..70  -> element - 65 + 10
                        else -> {
                            if (element == ';'.code) {
                                // Values above the 16-bit range become a surrogate pair: the high
                                // half is appended to the shared buffer here and the low half is
                                // returned, and the caller appends it next. E.g. &#x1F600; gives
                                // 128512, x = 62976, hi = 55296 + 61 and lo = 56320 + 512.
                                return if (value < 65536)
                                    value.toChar()
                                else {
                                    val x = value - 65536
                                    val hi = 55296 + x / 1024
                                    val lo = 56320 + x % 1024
                                    buffer.appendChar(hi.toChar())
                                    lo.toChar()
                                }
                            }

                            throw createError("Unexpected character '" + element.toChar() + "' in xml character entity.")
                        }
                    }

                    // Accumulation stops once the value passes 1114111, the largest Unicode code
                    // point, and that case is reported as illegal.
                    value = value * (if (hex) 16 else 10) + digit
                } while (value <= 1114111)

                throw createError("Illegal value in xml character entity.")
            }

            else -> throw createError("Invalid xml character escape.")
        }
    }
    
    /**
     * Unread.
     *
     * @param c the c
     * @throws XmlException the xml exception
     */
    private fun unread(c: Char) {
        // Pushing back a newline lowers the line count that readChar raised, so the newline is not
        // counted twice when it is read again.
        doc.unread(c)
        if (c == '\n') line--
    }

    companion object {
        /**
         * Parses the XML document of [source]: what comes before the root element (declaration,
         * comments, processing instructions) is read and the root element is read with its children,
         * then its namespace prefixes are resolved.
         */
        @JvmStatic
        fun parse(source: CharSource, options: XmlOptions): XmlDocument {
            val parser = XmlParser()
            parser.doc = source
            parser.myOptions_ = options
            parser.buffer = ByteCharBuffer()
            // Each call sets up a new parser: compressed mode is off (base 0), both definition
            // lists start empty, and lines count from 1.
            parser.source = XmlElementList2(Int.MIN_VALUE)
            parser.entities = StringList.EMPTY
            parser.line = 1
            // The prolog element is only a holder. Processing instructions before the root go into
            // its children, and comments are read, but both are dropped with it; only the root
            // element is kept.
            val prolog = XmlElement()
            var root: XmlElement? = null
            while (root == null) {
                // A null result before an element has appeared is reported as a missing element.
                val node = parser.readContent(prolog, true) ?: throw parser.createError("Expected xml element.")
                if (node is XmlElement) root = node
            }
            parser.seenRoot = true
            // The xml prefix is bound by definition and is never declared (xml:lang, xml:space, xml:base).
            root.resolveNamespaces(QueryParameters().also { it.put("xml", "http://www.w3.org/XML/1998/namespace") }, null)
            return XmlDocument(root)
        }
    }
    
}
