package app.validation;

/**
 * Sibling of ValidationError with a fixed message resource and type 0.
 */
public final class DefaultError extends ErrorMessage {

    public DefaultError() {
        super(2132017579, 0);
    }
}
