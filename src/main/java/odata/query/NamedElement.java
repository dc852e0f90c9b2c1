package odata.query;

/**
 * QueryBuilder that carries a name. The name starts as null.
 */
public final class NamedElement extends QueryBuilder {

    public String name;

    /** Whether reading this element must give a value (a parcel's entity is required). */
    public boolean required;

    /** The entity type to read the element as: the query's entity type. */
    public EntityType getTable() {
        return getEntityType();
    }

    public void setTable(EntityType table) {
        setEntityType(table);
    }

    // The same flag, entity set and type under the names that the proxy classes' parcel readers use.
    public boolean getEnabled() { return required; }
    public void setEnabled(boolean value) { required = value; }
    public boolean getGenerated() { return required; }
    public void setGenerated(boolean value) { required = value; }
    public boolean getResolved() { return required; }
    public void setResolved(boolean value) { required = value; }
    public boolean getGeneratedDefaults() { return required; }
    public void setGeneratedDefaults(boolean value) { required = value; }
    public boolean getActive() { return required; }
    public void setActive(boolean value) { required = value; }
    public boolean getHasStream() { return required; }
    public void setHasStream(boolean value) { required = value; }
    public boolean isNew() { return required; }
    public void setNew(boolean value) { required = value; }

    public void setKeys(EntitySet set) { setEntitySet(set); }
    public void setNamedSet(EntitySet set) { setEntitySet(set); }
    public void setEs(EntitySet set) { setEntitySet(set); }
    public void attachSet(EntitySet set) { setEntitySet(set); }
    public void setKeySet(EntitySet set) { setEntitySet(set); }
    public void expectType(EntityType type) { setEntityType(type); }

    public EntityType getTarget() { return getEntityType(); }
    public void setTarget(EntityType type) { setEntityType(type); }
    public EntityType getUi() { return getEntityType(); }
    public void setUi(EntityType type) { setEntityType(type); }
    public EntityType getType() { return getEntityType(); }
    public void setType(EntityType type) { setEntityType(type); }
    public EntityType getEntityTable() { return getEntityType(); }
    public void setEntityTable(EntityType type) { setEntityType(type); }
}
