/*
 * Defines shared text sizes as sp values plus two plain float spacings, all fixed during class
 * initialization. Each sizeN field stores what TextUnitKt.getSp returns for the number in its
 * name. Suffixed names such as size24Wide, size16Round or size28Compact carry no extra scaling:
 * each holds the same sp as the plain field with that number.
 */
package com.sap.cloud.mobile.fiori.compose.theme;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * This contains the common sizes to help with keeping sizes compatible across different screen
 * densities and responsive design.
 */
public abstract class FioriSizes {
    /**
     * Set by its own initializer, so it is assigned before the static block below runs, since Java
     * runs static initializers in source order.
     */
    public static final long size96 = TextUnitKt.getSp(96);
    /**
     * getSp returns a Compose TextUnit packed into a long, so these fields should be read as
     * TextUnit values; adding two of them as plain longs does not add their sp amounts.
     */
    public static final long size60;
    public static final long size48;
    public static final long size52;
    public static final long size34;
    public static final long size28;
    public static final long size40;
    public static final long size24;
    public static final long size28Compact;
    public static final long size20;
    public static final long size24Wide;
    public static final long size18;
    public static final long size16;
    public static final long size24Medium;
    public static final long size24Large;
    public static final long size16Wide;
    public static final long size24Thick;
    public static final long size16Thin;
    public static final long size24Small;
    public static final long size14;
    public static final long size20Wide;
    public static final long size16Tall;
    public static final long size24Max;
    public static final long size14Narrow;
    public static final long size20Tall;
    public static final long size16Round;
    public static final long size18Tall;
    public static final long size12;
    public static final long size16Tight;
    public static final long size12Round;

    /** DP size of 8. ******************************************************************************/
    public static final float spacingSmall;

    /** DP size of 16. *****************************************************************************/
    public static final float spacingLarge;

    static {
        TextUnitKt.getSp(100);
        size60 = TextUnitKt.getSp(60);
        TextUnitKt.getSp(68);
        size48 = TextUnitKt.getSp(48);
        size52 = TextUnitKt.getSp(52);
        size34 = TextUnitKt.getSp(34);
        TextUnitKt.getSp(40);
        // Fields declared without an initializer are assigned exactly once in this block, as final
        // static fields require.
        size28 = TextUnitKt.getSp(28);
        size40 = TextUnitKt.getSp(40);
        size24 = TextUnitKt.getSp(24);
        size28Compact = TextUnitKt.getSp(28);
        size20 = TextUnitKt.getSp(20);
        size24Wide = TextUnitKt.getSp(24);
        size18 = TextUnitKt.getSp(18);
        size16 = TextUnitKt.getSp(16);
        size24Medium = TextUnitKt.getSp(24);
        size24Large = TextUnitKt.getSp(24);
        size16Wide = TextUnitKt.getSp(16);
        size24Thick = TextUnitKt.getSp(24);
        size16Thin = TextUnitKt.getSp(16);
        size24Small = TextUnitKt.getSp(24);
        size14 = TextUnitKt.getSp(14);
        size20Wide = TextUnitKt.getSp(20);
        size16Tall = TextUnitKt.getSp(16);
        size24Max = TextUnitKt.getSp(24);
        size14Narrow = TextUnitKt.getSp(14);
        size20Tall = TextUnitKt.getSp(20);
        size16Round = TextUnitKt.getSp(16);
        size18Tall = TextUnitKt.getSp(18);
        size12 = TextUnitKt.getSp(12);
        size16Tight = TextUnitKt.getSp(16);
        size12Round = TextUnitKt.getSp(12);
        TextUnitKt.getSp(16);
        TextUnitKt.getSp(12);
        TextUnitKt.getSp(16);
        TextUnitKt.getSp(14);
        // The two spacing values are plain floats, 8 and 16, and are not sp values.
        spacingSmall = 8;
        spacingLarge = 16;
    }
}
