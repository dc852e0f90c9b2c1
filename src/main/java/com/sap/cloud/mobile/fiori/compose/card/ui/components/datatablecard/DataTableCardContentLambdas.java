/*
 * Creates seventeen a_2 objects, in source order, when the class is first initialized, and exposes
 * each one through a public static final field. The nth field wraps the INSTANCE singleton of
 * ComposableSingletons$DataTableCardContentKt$lambda_n$1 together with its own int key and false.
 * Every read of a field therefore yields the same object for the life of the class.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard;

import androidx.compose.runtime.internal.a_2;

/**
 * Abstract, so it cannot be instantiated directly; its static fields are its whole surface.
 */
public abstract class DataTableCardContentLambdas {
    /**
     * No field reads another field of this class. Changing a key or a paired singleton therefore
     * affects only that one field.
     */
    public static final a_2 dataTableCardContentLambda1 = new a_2(135760233, ComposableSingletons$DataTableCardContentKt$lambda_1$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda2 = new a_2(-88281295, ComposableSingletons$DataTableCardContentKt$lambda_2$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda3 = new a_2(-793878818, ComposableSingletons$DataTableCardContentKt$lambda_3$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda4 = new a_2(210540584, ComposableSingletons$DataTableCardContentKt$lambda_4$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda5 = new a_2(1693744160, ComposableSingletons$DataTableCardContentKt$lambda_5$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda6 = new a_2(-1489002105, ComposableSingletons$DataTableCardContentKt$lambda_6$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda7 = new a_2(-887175870, ComposableSingletons$DataTableCardContentKt$lambda_7$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda8 = new a_2(222437669, ComposableSingletons$DataTableCardContentKt$lambda_8$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda9 = new a_2(-745994129, ComposableSingletons$DataTableCardContentKt$lambda_9$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda10 = new a_2(-1758904439, ComposableSingletons$DataTableCardContentKt$lambda_10$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda11 = new a_2(1732757208, ComposableSingletons$DataTableCardContentKt$lambda_11$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda12 = new a_2(-1597875473, ComposableSingletons$DataTableCardContentKt$lambda_12$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda13 = new a_2(-166965375, ComposableSingletons$DataTableCardContentKt$lambda_13$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda14 = new a_2(-821680060, ComposableSingletons$DataTableCardContentKt$lambda_14$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda15 = new a_2(-1456954412, ComposableSingletons$DataTableCardContentKt$lambda_15$1.INSTANCE, false);

    public static final a_2 dataTableCardContentLambda16 = new a_2(-954947611, ComposableSingletons$DataTableCardContentKt$lambda_16$1.INSTANCE, false);

    /**
     * Last in source order, so it is the last object built during class initialization; a field
     * added below it would be built after it.
     */
    public static final a_2 dataTableCardContentLambda17 = new a_2(-1751815885, ComposableSingletons$DataTableCardContentKt$lambda_17$1.INSTANCE, false);
}
