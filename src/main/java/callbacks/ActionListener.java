package callbacks;

import kotlin.jvm.functions.Function1;

/**
 * A callback that takes one value: the value a form input was set to, or whether a dialog shows.
 * Kotlin lambdas convert to it, and Kotlin code calls it as a function.
 */
public interface ActionListener extends Function1<Object, Object> {
}
