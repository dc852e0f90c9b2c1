/*
 * Holds the parts of one entity container and creates its annotation map lazily on first request.
 */
package odata.query;

public final class EntityContainer {
    public DataMethodMap entityMeta;
    public EntitySetMap entitySets;
    public boolean isDefault;
    public AnnotationMap lazyMeta;
    public String namespace;
    public EntitySetMap functionImports;
    public String name;

    /**
     * The map is built outside the lock, between two locked steps. If two threads race, each may
     * build a map, but both get the one that was stored first.
     */
    public final AnnotationMap getMetadata() {
        AnnotationMap obj;
        synchronized (this) {
            obj = this.lazyMeta;
        }
        if (obj == null) {
            obj = new AnnotationMap();
            synchronized (this) {
                if (this.lazyMeta == null) {
                    this.lazyMeta = obj;
                } else {
                    obj = this.lazyMeta;
                }
            }
        }
        return obj;
    }
}
