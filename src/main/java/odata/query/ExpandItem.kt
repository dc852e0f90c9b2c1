/*
 * Describes one expand entry: a data path and an optional nested query. It renders both as JSON
 * strings and leaves out the query key when query is null.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

class ExpandItem {

    lateinit var path: DataPath

    var query: DataQuery? = null

    /** The navigation property the path ends in. */
    val property: Property2 get() = path.property!!


    override fun toString(): String {
        val builder = JsonObjectBuilder()
        val map = builder.buffer
        map.put(StringValues.of("ExpandItem"), "@type")
        map.put(StringValues.of(path.toString()), "path")
        var query: DataQuery? = query
        if (query != null) {
            map.put(StringValues.of(query.toString()), "query")
        }
        return builder.toString()
    }
}
