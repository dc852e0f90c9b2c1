package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2;

/**
 * Represents an OData Schema element.
 */
public final class DataSchema {
    public String name = "";


    public final StructuredValue entityTypes = new StructuredValue();

    public final DataMethodMap complexTypes = new DataMethodMap();

    public final SimpleTypeMap entityContainers = new SimpleTypeMap();

    public final EnumTypeMap associations = new EnumTypeMap();

    public final ComplexPropertyMap actionImports = new ComplexPropertyMap();

    public final StructuredValue functionImports = new StructuredValue();

    public final EntitySetMap entitySets = new EntitySetMap();

    public final EntitySetMap singletons = new EntitySetMap();

    public final EntityContainerBag typeDefinitions = new EntityContainerBag();

    public final DataMethodMap terms = new DataMethodMap();

    public final EntitySetMap actions = new EntitySetMap();

    public final EntitySetMap functions = new EntitySetMap();

    public AnnotationMap annotations;

    public String alias;

    public String namespace = "";

    /*
     * Type bin: Getters and setters
     */
    public final SimpleTypeMap getEntityContainers() {
        return this.entityContainers;
    }

    /**
     * Created on first use, so the result is never null. The lock only guards each read and each
     * write of the field.
     */
    public final AnnotationMap getAnnotations() {
        AnnotationMap annotations;
        synchronized (this) {
            annotations = this.annotations;
        }
        if (annotations == null) {
            annotations = new AnnotationMap();
            synchronized (this) {
                this.annotations = annotations;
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
        json.buffer.put(T3_2.a("DataSchema"), "@type");
        json.buffer.put(T3_2.a(this.namespace), "namespace");
        final String alias = this.alias;
        if (alias != null) {
            json.buffer.put(T3_2.b(alias), "alias");
        }
        return json.toString();
    }
}
