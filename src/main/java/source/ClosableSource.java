/*
 * Marker subtype of Source that adds no members of its own.
 */
package source;

public interface ClosableSource extends Source {
}
