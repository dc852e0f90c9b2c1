/*
 * Pairs a name with an Annotation2.
 */
package odata.query;

public final class NamedAnnotation {
    public String name;
    public Annotation2 annotation;
}
