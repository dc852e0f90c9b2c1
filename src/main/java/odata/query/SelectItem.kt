/*
 * Holds the data path of one selected item and renders it as a small JSON object with its type
 * name and path.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

public class SelectItem {

    internal lateinit var path_: DataPath

    public val path: DataPath
        get() = path_

    override fun toString(): String {
        val q: JsonObjectBuilder = JsonObjectBuilder()
        q.buffer.put(StringValues.of("SelectItem"), "@type")
        q.buffer.put(StringValues.of(path.toString()), "path")
        return q.toString()
    }
}
