/*
 * Marker subtype of ClosableSource that adds no members of its own.
 */
package source;

public interface ManagedSource extends ClosableSource {
}
