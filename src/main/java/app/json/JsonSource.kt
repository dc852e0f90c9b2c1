package app.json

import odata.query.CharSource
import odata.query.StringCharSource

/** JSON text to be read by JsonParser. */
object JsonSource {
    @JvmStatic fun of(text: String): CharSource = StringCharSource().also {
        it.text = text
        it.limit = text.length
    }
}
