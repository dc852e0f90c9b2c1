package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2

public class SelectItem {

    internal lateinit var path_: DataPath

    public val path: DataPath
        get() = path_

    /**
     * The text carries only the type tag and the path.
     */
    override fun toString(): String {
        val q: JsonObjectBuilder = JsonObjectBuilder()
        q.buffer.put(T3_2.a("SelectItem"), "@type")
        q.buffer.put(T3_2.a(path.toString()), "path")
        return q.toString()
    }
}
