/*
 * Plain holder pairing a name with an entity set; it has no behavior.
 */
package odata.query;

public final class EntitySetMapEntry {
    public String name;
    public EntitySet entitySet;
}
