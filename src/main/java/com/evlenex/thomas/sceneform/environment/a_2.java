/*
 * Groups one scene environment's lighting: an indirect light, the spherical-harmonics array that
 * goes with it, and a skybox. a() and close() release them both ways in one step: the light and
 * skybox are passed to b_2.a for destruction, and all three fields are cleared. Because it
 * implements Closeable, an instance can be released by try-with-resources.
 */
package com.evlenex.thomas.sceneform.environment;

import com.google.android.filament.IndirectLight;
import com.google.android.filament.Skybox;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class a_2 implements Closeable {
    public IndirectLight a;
    /**
     * The caller's array itself, not a copy, so later writes by the caller show up here.
     */
    public float[] b;
    public Skybox c;

    /**
     * Nine entries in coefficient order. d is built from them once, when the class loads.
     */
    private static final float[] shBandFactors = {
            0.282095F,
            -0.325735F, 0.325735F, -0.325735F,
            0.273137F, -0.273137F, 0.078848F, -0.273137F, 0.136569F
    };

    // Entries 6 and 7 trade places
    public static final ArrayList<Float> d =
            IntStream.range(0, 9)
                    .mapToObj(i -> shBandFactors[i == 6 ? 7 : (i == 7 ? 6 : i)])
                    .collect(Collectors.toCollection(ArrayList::new));

    public a_2(
            float[] sphericalHarmonics,
            IndirectLight indirectLight,
            Skybox skybox) {
        this.a = indirectLight;
        // The array reference is kept as given; nothing is copied or checked for null.
        this.b = sphericalHarmonics;
        this.c = skybox;
    }

    /**
     * A second call finds a and c already null, skips both destroy calls and leaves every field
     * null.
     */
    public void a() {
        if (a != null)
            com.evlenex.thomas.sceneform.b_2.a.destroyIndirectLight(a);
        this.a = null;

        this.b = null;

        if (c != null) com.evlenex.thomas.sceneform.b_2.a.destroySkybox(c);
        this.c = null;
    }

    @Override
    public final void close() {
        // Delegates to a(), so closing and calling a() have the same effect.
        a();
    }
}
