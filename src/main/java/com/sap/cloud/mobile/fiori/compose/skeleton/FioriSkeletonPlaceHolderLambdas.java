/*
 * Builds fourteen a_2 wrappers once in its static initializer, each from a fixed int key, a
 * singleton lambda and false. Nine are kept in public final fields, and those for lambdas 4 and 11
 * to 14 are constructed without being stored.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.runtime.internal.a_2;

public abstract class FioriSkeletonPlaceHolderLambdas {

    /**
     * Field numbers follow the lambda index, so skeletonLambda5 holds lambda_5 and no
     * skeletonLambda4 exists. Renumbering the fields would break that match.
     */
    public static final a_2 skeletonLambda1;

    public static final a_2 skeletonLambda2;

    public static final a_2 skeletonLambda3;

    public static final a_2 skeletonLambda5;

    public static final a_2 skeletonLambda6;

    public static final a_2 skeletonLambda7;

    public static final a_2 skeletonLambda8;

    public static final a_2 skeletonLambda9;

    public static final a_2 skeletonLambda10;

    static {
        // Each field is assigned only here, so every reader sees these same instances once the
        // class has loaded.
        skeletonLambda1 = new a_2(-2056201307, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_1$1.INSTANCE, false);
        skeletonLambda2 = new a_2(-1896643897, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_2$1.INSTANCE, false);
        skeletonLambda3 = new a_2(983761905, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_3$1.INSTANCE, false);
        new a_2(-23314858, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_4$1.INSTANCE, false);
        skeletonLambda5 = new a_2(847201707, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_5$1.INSTANCE, false);
        skeletonLambda6 = new a_2(246658574, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_6$1.INSTANCE, false);
        skeletonLambda7 = new a_2(1391620087, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_7$1.INSTANCE, false);
        skeletonLambda8 = new a_2(1116509785, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_8$1.INSTANCE, false);
        skeletonLambda9 = new a_2(-850865, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_9$1.INSTANCE, false);
        skeletonLambda10 = new a_2(822106492, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_10$1.INSTANCE, false);
        new a_2(133962382, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_11$1.INSTANCE, false);
        new a_2(-1121041702, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_12$1.INSTANCE, false);
        new a_2(1274466712, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_13$1.INSTANCE, false);
        new a_2(19462628, ComposableSingletons$FioriSkeletonPlaceHolderKt$lambda_14$1.INSTANCE, false);
    }
}
