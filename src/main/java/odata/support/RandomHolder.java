/*
 * Exposes a constant int named random, fixed at 0 during class initialization.
 */
package odata.support;

import java.util.Random;

public abstract class RandomHolder {
    public static final int random;

    static {
        random = 0;
        new Random();
    }
}
