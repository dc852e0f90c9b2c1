package odata.support

/** The current time in nanoseconds, for timing requests. */
fun nowNanos(): Long = System.nanoTime()

/** The error for text that cannot be encoded (StringUtils.encodingError). */
fun encodingError(message: String) = StringUtils.encodingError(message)

/** The error for a value that is not of the named type (StringUtils.castError). */
fun cannotCast(value: Any?, typeName: String) = StringUtils.castError(value, typeName)

/** The name escaped for a URL (StringUtils.escapeName). */
fun escape(text: String, keepSlash: Boolean, keepColon: Boolean): String = StringUtils.escapeName(text, keepSlash, keepColon)

/** The decimal integer of the text, or null when it is not one. */
fun String.toIntValue(): Int? = trim().toIntOrNull()

/** The JSON text of an element (a request body); null gives "null". */
fun stringOf(json: app.json.JsonElement?): String = json?.toString() ?: "null"
