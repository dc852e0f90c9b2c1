package actions;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A callback that takes nothing and gives the view a store reaches (the form's input layout);
 * Kotlin lambdas convert to it, and Kotlin code calls it as a function.
 */
public interface ActionCallback extends Function0<View> {
}
