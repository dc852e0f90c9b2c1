package qf;

/**
 * Creates the class loggers of the libraries' code.
 */
public final class d_2 {
    private d_2() {}

    /** The logger of the given class, tagged with its simple name. */
    public static b_2 b(Class<?> cls) {
        return new b_2(cls.getSimpleName());
    }
}
