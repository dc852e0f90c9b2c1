/*
 * Property description with name, namespace, alias, description, length, nullability and primitive
 * type; its getters return the public fields directly.
 */
package odata.query;

public class EdmProperty extends Property2 {

    public String alias;

    public String namespace;

    public String description;

    public String name;

    public int maxLength;

    public boolean nullable;

    /**
     * Defaults to QueryParameters.EMPTY, so getPrimitiveType gives that value rather than null
     * until the field is reassigned; nullable starts false and maxLength starts at 0.
     */
    public QueryParameters primitiveType = QueryParameters.EMPTY;

    public EdmProperty() { }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isNullable() {
        return this.nullable;
    }

    @Override
    public final int getMaxLength() {
        return this.maxLength;
    }

    @Override
    public final QueryParameters getPrimitiveType() {
        return this.primitiveType;
    }
}
