/*
 * Base for named schema values with a namespace and an alias. prepare and finish are empty hooks
 * that subclasses may override, and the setters write the public fields directly.
 */
package odata.query;

public abstract class SchemaElement extends DataValue {

    public String namespace;

    public String alias;

    public String name;

    public SchemaElement() { }

    public void prepare() {
    }

    public void finish() {
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getAlias() {
        return this.alias;
    }

    /*
     * Type bin: Setters
     */
    public void setName(final String value) {
        this.name = value;
    }

    public void setAlias(final String value) {
        this.alias = value;
    }
}
