package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken
import com.sap.cloud.mobile.kotlin.odata.json.JsonException
import odata.query.CharSource
import odata.support.ByteCharBuffer

/**
 * Reads JSON text into the document model (JsonObject3, JsonArray2 and the scalar elements) through JsonLexer. JSON
 * null gives a null element; text after the value throws JsonException.
 */
object JsonParser {
    /** The value of the whole text, null for JSON null. */
    @JvmStatic fun parse(source: CharSource): JsonElement? {
        val lexer = JsonLexer()
        lexer.reader = source
        lexer.buffer = ByteCharBuffer()
        val value = readValue(lexer, lexer.nextToken())
        val end = lexer.nextToken()
        if (end.kind() != 10) throw JsonException("Unexpected '$end' after the JSON value.")
        return value
    }

    /** The object of the whole text; any other value throws JsonException. */
    @JvmStatic fun parseObject(source: CharSource): JsonObject3 {
        val value = parse(source)
        return value as? JsonObject3 ?: throw JsonException("Expected a JSON object, found '$value'.")
    }

    private fun readValue(lexer: JsonLexer, token: JsonToken): JsonElement? = when (token.kind()) {
        0 -> null
        6 -> {
            val array = JsonArray2(4)
            var next = lexer.nextToken()
            if (next.kind() != 7) {
                while (true) {
                    array.add(readValue(lexer, next))
                    next = lexer.nextToken()
                    if (next.kind() == 7) break
                    expect(next, 5)
                    next = lexer.nextToken()
                }
            }
            array
        }
        8 -> {
            val obj = JsonObject3()
            var next = lexer.nextToken()
            if (next.kind() != 9) {
                while (true) {
                    expect(next, 3)
                    val key = (next.toElement() as JsonString).getContent()
                    expect(lexer.nextToken(), 4)
                    obj.put(key, readValue(lexer, lexer.nextToken()))
                    next = lexer.nextToken()
                    if (next.kind() == 9) break
                    expect(next, 5)
                    next = lexer.nextToken()
                }
            }
            obj
        }
        1, 2, 3 -> token.toElement()
        else -> throw JsonException("Unexpected '$token' in JSON text.")
    }

    private fun expect(token: JsonToken, kind: Int) {
        if (token.kind() != kind) throw JsonException("Unexpected '$token' in JSON text.")
    }
}
