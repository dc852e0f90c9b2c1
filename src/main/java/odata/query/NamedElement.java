package odata.query;

/**
 * QueryBuilder that carries a name. The name starts as null.
 */
public final class NamedElement extends QueryBuilder {

    public String name;
}
