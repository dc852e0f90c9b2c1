/*
 * Pairs a data path with its annotations and renders both as a JSON object in toString.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues;

public final class PathAnnotations {
    public DataPath path;
    public AnnotationMap annotations;

    @Override
    public final String toString() {
        // path must be non-null here, because its toString is called directly.
        final JsonObjectBuilder json = new JsonObjectBuilder();
        json.buffer.put(StringValues.of("PathAnnotations"), "@type");
        json.buffer.put(StringValues.of(this.path.toString()), "path");
        AnnotationMap annotations;
        synchronized (this) {
            annotations = this.annotations;
        }
        // A missing map is created and stored under the lock, keeping any map another thread
        // stored first, so calling toString leaves the field set.
        if (annotations == null) {
            annotations = new AnnotationMap();
            synchronized (this) {
                if (this.annotations == null) {
                    this.annotations = annotations;
                } else {
                    annotations = this.annotations;
                }
            }
        }
        json.buffer.put(annotations, "annotations");
        return json.toString();
    }
}
