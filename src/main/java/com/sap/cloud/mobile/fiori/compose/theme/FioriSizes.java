package com.sap.cloud.mobile.fiori.compose.theme;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2;

/**
 * This contains the common sizes to help with keeping sizes compatible across different screen
 * densities and responsive design.
 */
public abstract class FioriSizes {
    /**
     * size96 is set in its declaration, so it is ready before the static block below runs.
     */
    public static final long size96 = J2_2.d(96);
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
        // Fields are assigned here in textual order. Names that end in Wide, Medium, Round and so
        // on still pass the same number as the plain name; size24 through size24Max all pass 24.
        J2_2.d(100);
        size60 = J2_2.d(60);
        J2_2.d(68);
        size48 = J2_2.d(48);
        size52 = J2_2.d(52);
        size34 = J2_2.d(34);
        J2_2.d(40);
        size28 = J2_2.d(28);
        size40 = J2_2.d(40);
        size24 = J2_2.d(24);
        size28Compact = J2_2.d(28);
        size20 = J2_2.d(20);
        size24Wide = J2_2.d(24);
        size18 = J2_2.d(18);
        size16 = J2_2.d(16);
        size24Medium = J2_2.d(24);
        size24Large = J2_2.d(24);
        size16Wide = J2_2.d(16);
        size24Thick = J2_2.d(24);
        size16Thin = J2_2.d(16);
        size24Small = J2_2.d(24);
        size14 = J2_2.d(14);
        size20Wide = J2_2.d(20);
        size16Tall = J2_2.d(16);
        size24Max = J2_2.d(24);
        size14Narrow = J2_2.d(14);
        size20Tall = J2_2.d(20);
        size16Round = J2_2.d(16);
        size18Tall = J2_2.d(18);
        size12 = J2_2.d(12);
        size16Tight = J2_2.d(16);
        size12Round = J2_2.d(12);
        J2_2.d(16);
        J2_2.d(12);
        J2_2.d(16);
        J2_2.d(14);
        // The two spacing values are plain floats, 8 and 16, and do not go through J2_2.d.
        spacingSmall = 8;
        spacingLarge = 16;
    }
}
