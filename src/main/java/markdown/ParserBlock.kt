package markdown

/** The Markdown parser's block parser (commonmark). */
typealias ParserBlock = org.commonmark.parser.block.BlockParser
