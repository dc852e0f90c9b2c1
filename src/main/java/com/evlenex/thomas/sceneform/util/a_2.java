/*
 * Holds one shared l_2 instance, created when the class loads.
 */
package com.evlenex.thomas.sceneform.util;

import com.github.kittinunf.fuel.core.l_2;

public abstract class a_2 {

    public static final l_2 a = new l_2();
}
