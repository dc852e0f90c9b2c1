package logging;

/**
 * A class's logger: the SLF4J logging API.
 */
public interface Logger2 extends org.slf4j.Logger {
}
