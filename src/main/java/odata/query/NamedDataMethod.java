/*
 * Pairs a name with a DataMethod.
 */
package odata.query;

public final class NamedDataMethod {
    public String name;
    public DataMethod method;
}
