/*
 * Base for value comparisons; DEFAULT is the comparator that always throws.
 */
package odata.support;

public abstract class ValueComparator {
    public static final UndefinedComparator DEFAULT = new UndefinedComparator();

    public abstract int compare(Object obj, Object obj2);
}
