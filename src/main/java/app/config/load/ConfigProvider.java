package app.config.load;

/**
 * A source of the app configuration that ConfigLoaderThread tries in turn (ResourceProvider reads
 * it from a raw resource).
 */
public interface ConfigProvider {
}
