package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues;

/**
 * Represents an OData Schema element.
 */
public final class DataSchema {
    public String name = "";


    public final EntityTypeMap entityTypes = new EntityTypeMap();

    public final ComplexPropertyMap complexTypes = new ComplexPropertyMap();

    public final EntityContainerBag entityContainers = new EntityContainerBag();

    public final DataTypeMap dataTypes = new DataTypeMap(16);

    public final SimpleTypeMap simpleTypes = new SimpleTypeMap();

    public final EnumTypeMap enumTypes = new EnumTypeMap();

    public final DataMethodMap dataMethods = new DataMethodMap();

    public final SimpleTypeMap terms = new SimpleTypeMap();

    public AnnotationMap annotations;

    public String alias;

    public String namespace = "";

    /*
     * Type bin: Getters and setters
     */
    public final EntityContainerBag getEntityContainers() {
        return this.entityContainers;
    }

    /**
     * Created on first use, so the result is never null. The lock guards each read of the field and
     * the store, which keeps a map that another thread stored first.
     */
    public final AnnotationMap getAnnotations() {
        AnnotationMap annotations;
        synchronized (this) {
            annotations = this.annotations;
        }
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
        return annotations;
    }

    /*
     * Type bin: Public methods
     */
    @Override
    public final String toString() {
        final JsonObjectBuilder json = new JsonObjectBuilder();
        json.buffer.put(StringValues.of("DataSchema"), "@type");
        json.buffer.put(StringValues.of(this.namespace), "namespace");
        final String alias = this.alias;
        if (alias != null) {
            json.buffer.put(StringValues.ofNullable(alias), "alias");
        }
        return json.toString();
    }
}
