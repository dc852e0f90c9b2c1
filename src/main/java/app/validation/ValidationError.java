/*
 * Shared base for validation errors; it passes the message resource and the type to ErrorMessage
 * unchanged.
 */
package app.validation;

public abstract class ValidationError extends ErrorMessage {

    public ValidationError(int msgRes, int type) {
        super(msgRes, type);
    }

}
