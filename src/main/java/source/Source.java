package source;

/**
 * A source of data; the interfaces built on it add their own members.
 */
public interface Source {
}
