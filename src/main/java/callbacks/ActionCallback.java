package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that takes nothing: a button press, a dismissal, a back press. Kotlin lambdas convert
 * to it, and Kotlin code calls it as a function (it is a {@code () -> Unit}).
 */
public interface ActionCallback extends Function0<Unit> {
}
