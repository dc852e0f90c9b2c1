/*
 * Holds seventy shared objects, one for each public static final field. Each object is built once,
 * when the class is initialized, and every reader then gets the same one. The static block is the
 * only place they are created. Each assignment passes three things to the a_2 constructor: an int
 * literal, a singleton read from the matching
 * ComposableSingletons$SectionHeaderFooterKt$lambda_N$1 class, and false. Nothing in this class
 * reads or changes the fields after that; callers use them by name. The class is abstract, so it
 * cannot be instantiated directly, and it serves only as a holder reached through its class name.
 */
package com.sap.cloud.mobile.fiori.compose.section;

/** Shared composable lambda instances used by the section header and footer composables. */
public abstract class SectionHeaderFooterLambdas {
    /**
     * Every field is static and final, so Java requires exactly one assignment to each in the
     * static block below. Declaring a field without assigning it there, or assigning it twice,
     * fails to compile.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda_1;

    /**
     * The number in each field name matches the number in the name of the class whose singleton it
     * wraps. For example, lambda_2 wraps ComposableSingletons$SectionHeaderFooterKt$lambda_2$1.
     * Keep the two in step when adding or renaming a field, or readers will get a different object
     * than the name suggests.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda_2;

    public static final androidx.compose.runtime.internal.a_2 lambda_3;

    public static final androidx.compose.runtime.internal.a_2 lambda_4;

    public static final androidx.compose.runtime.internal.a_2 lambda_5;

    public static final androidx.compose.runtime.internal.a_2 lambda_6;

    public static final androidx.compose.runtime.internal.a_2 lambda_7;

    public static final androidx.compose.runtime.internal.a_2 lambda_8;

    public static final androidx.compose.runtime.internal.a_2 lambda_9;

    public static final androidx.compose.runtime.internal.a_2 lambda_10;

    public static final androidx.compose.runtime.internal.a_2 lambda_11;

    public static final androidx.compose.runtime.internal.a_2 lambda_12;

    public static final androidx.compose.runtime.internal.a_2 lambda_13;

    public static final androidx.compose.runtime.internal.a_2 lambda_14;

    public static final androidx.compose.runtime.internal.a_2 lambda_15;

    public static final androidx.compose.runtime.internal.a_2 lambda_16;

    public static final androidx.compose.runtime.internal.a_2 lambda_17;

    public static final androidx.compose.runtime.internal.a_2 lambda_18;

    public static final androidx.compose.runtime.internal.a_2 lambda_19;

    public static final androidx.compose.runtime.internal.a_2 lambda_20;

    public static final androidx.compose.runtime.internal.a_2 lambda_21;

    public static final androidx.compose.runtime.internal.a_2 lambda_22;

    public static final androidx.compose.runtime.internal.a_2 lambda_23;

    public static final androidx.compose.runtime.internal.a_2 lambda_24;

    public static final androidx.compose.runtime.internal.a_2 lambda_25;

    public static final androidx.compose.runtime.internal.a_2 lambda_26;

    public static final androidx.compose.runtime.internal.a_2 lambda_27;

    public static final androidx.compose.runtime.internal.a_2 lambda_28;

    public static final androidx.compose.runtime.internal.a_2 lambda_29;

    public static final androidx.compose.runtime.internal.a_2 lambda_30;

    public static final androidx.compose.runtime.internal.a_2 lambda_31;

    public static final androidx.compose.runtime.internal.a_2 lambda_32;

    /**
     * The fields themselves carry nothing but a type and a name. The only per-field details set in
     * this class are the int literal and the singleton passed to the constructor in the static
     * block.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda_33;

    public static final androidx.compose.runtime.internal.a_2 lambda_34;

    public static final androidx.compose.runtime.internal.a_2 lambda_35;

    public static final androidx.compose.runtime.internal.a_2 lambda_36;

    public static final androidx.compose.runtime.internal.a_2 lambda_37;

    public static final androidx.compose.runtime.internal.a_2 lambda_38;

    public static final androidx.compose.runtime.internal.a_2 lambda_39;

    public static final androidx.compose.runtime.internal.a_2 lambda_40;

    public static final androidx.compose.runtime.internal.a_2 lambda_41;

    public static final androidx.compose.runtime.internal.a_2 lambda_42;

    public static final androidx.compose.runtime.internal.a_2 lambda_43;

    public static final androidx.compose.runtime.internal.a_2 lambda_44;

    public static final androidx.compose.runtime.internal.a_2 lambda_45;

    public static final androidx.compose.runtime.internal.a_2 lambda_46;

    public static final androidx.compose.runtime.internal.a_2 lambda_47;

    public static final androidx.compose.runtime.internal.a_2 lambda_48;

    public static final androidx.compose.runtime.internal.a_2 lambda_49;

    public static final androidx.compose.runtime.internal.a_2 lambda_50;

    public static final androidx.compose.runtime.internal.a_2 lambda_51;

    public static final androidx.compose.runtime.internal.a_2 lambda_52;

    public static final androidx.compose.runtime.internal.a_2 lambda_53;

    public static final androidx.compose.runtime.internal.a_2 lambda_54;

    public static final androidx.compose.runtime.internal.a_2 lambda_55;

    public static final androidx.compose.runtime.internal.a_2 lambda_56;

    public static final androidx.compose.runtime.internal.a_2 lambda_57;

    public static final androidx.compose.runtime.internal.a_2 lambda_58;

    public static final androidx.compose.runtime.internal.a_2 lambda_59;

    public static final androidx.compose.runtime.internal.a_2 lambda_60;

    public static final androidx.compose.runtime.internal.a_2 lambda_61;

    public static final androidx.compose.runtime.internal.a_2 lambda_62;

    public static final androidx.compose.runtime.internal.a_2 lambda_63;

    public static final androidx.compose.runtime.internal.a_2 lambda_64;

    public static final androidx.compose.runtime.internal.a_2 lambda_65;

    public static final androidx.compose.runtime.internal.a_2 lambda_66;

    public static final androidx.compose.runtime.internal.a_2 lambda_67;

    public static final androidx.compose.runtime.internal.a_2 lambda_68;

    public static final androidx.compose.runtime.internal.a_2 lambda_69;

    /**
     * The fields run from lambda_1 to lambda_70 with no gaps. A new one would continue the
     * sequence and needs its own assignment line in the static block, in the same three-argument
     * form.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda_70;

    static {
        // This block runs once, when the class is first initialized, which happens on the first
        // read of any of these fields. That single read constructs all seventy objects and loads
        // every referenced singleton class, not only the one that was asked for. Assignments run
        // top to bottom, starting with lambda_1, and none of them reads another field of this
        // class.
        lambda_1 = new androidx.compose.runtime.internal.a_2(349427305, ComposableSingletons$SectionHeaderFooterKt$lambda_1$1.instance, false);
        // Here the singleton is read through INSTANCE, while lambda_1 reads it through instance.
        // The name used on each line must match the field that the referenced class declares, or
        // the line will not compile. The spelling changes in runs, as the comments further down
        // mark.
        lambda_2 = new androidx.compose.runtime.internal.a_2(1382852756, ComposableSingletons$SectionHeaderFooterKt$lambda_2$1.INSTANCE, false);
        // The third argument is false on every one of the seventy lines. The first argument is an
        // int literal written directly on each line; nothing here derives it from the field's name
        // or position, so moving a line does not change its value.
        lambda_3 = new androidx.compose.runtime.internal.a_2(-1832987769, ComposableSingletons$SectionHeaderFooterKt$lambda_3$1.INSTANCE, false);
        // lambda_4 reads instance, between lambda_2 and lambda_3 before it and lambda_5 and
        // lambda_6 after it, which read INSTANCE. Each line has to be checked on its own rather
        // than assumed from its neighbours.
        lambda_4 = new androidx.compose.runtime.internal.a_2(-1305994238, ComposableSingletons$SectionHeaderFooterKt$lambda_4$1.instance, false);
        lambda_5 = new androidx.compose.runtime.internal.a_2(1890733422, ComposableSingletons$SectionHeaderFooterKt$lambda_5$1.INSTANCE, false);
        lambda_6 = new androidx.compose.runtime.internal.a_2(-838300112, ComposableSingletons$SectionHeaderFooterKt$lambda_6$1.INSTANCE, false);
        // From lambda_7 through lambda_17 the referenced classes are read through instance. The
        // spelling switches back to INSTANCE at lambda_18.
        lambda_7 = new androidx.compose.runtime.internal.a_2(315364508, ComposableSingletons$SectionHeaderFooterKt$lambda_7$1.instance, false);
        lambda_8 = new androidx.compose.runtime.internal.a_2(-365261770, ComposableSingletons$SectionHeaderFooterKt$lambda_8$1.instance, false);
        lambda_9 = new androidx.compose.runtime.internal.a_2(74612746, ComposableSingletons$SectionHeaderFooterKt$lambda_9$1.instance, false);
        lambda_10 = new androidx.compose.runtime.internal.a_2(653598085, ComposableSingletons$SectionHeaderFooterKt$lambda_10$1.instance, false);
        lambda_11 = new androidx.compose.runtime.internal.a_2(1637688049, ComposableSingletons$SectionHeaderFooterKt$lambda_11$1.instance, false);
        lambda_12 = new androidx.compose.runtime.internal.a_2(298473553, ComposableSingletons$SectionHeaderFooterKt$lambda_12$1.instance, false);
        lambda_13 = new androidx.compose.runtime.internal.a_2(1282563517, ComposableSingletons$SectionHeaderFooterKt$lambda_13$1.instance, false);
        lambda_14 = new androidx.compose.runtime.internal.a_2(983781005, ComposableSingletons$SectionHeaderFooterKt$lambda_14$1.instance, false);
        lambda_15 = new androidx.compose.runtime.internal.a_2(1752457330, ComposableSingletons$SectionHeaderFooterKt$lambda_15$1.instance, false);
        lambda_16 = new androidx.compose.runtime.internal.a_2(-2100492154, ComposableSingletons$SectionHeaderFooterKt$lambda_16$1.instance, false);
        lambda_17 = new androidx.compose.runtime.internal.a_2(-666468570, ComposableSingletons$SectionHeaderFooterKt$lambda_17$1.instance, false);
        // From lambda_18 through lambda_34 every line reads INSTANCE.
        lambda_18 = new androidx.compose.runtime.internal.a_2(-224450758, ComposableSingletons$SectionHeaderFooterKt$lambda_18$1.INSTANCE, false);
        lambda_19 = new androidx.compose.runtime.internal.a_2(1778112333, ComposableSingletons$SectionHeaderFooterKt$lambda_19$1.INSTANCE, false);
        lambda_20 = new androidx.compose.runtime.internal.a_2(141499155, ComposableSingletons$SectionHeaderFooterKt$lambda_20$1.INSTANCE, false);
        lambda_21 = new androidx.compose.runtime.internal.a_2(1220128270, ComposableSingletons$SectionHeaderFooterKt$lambda_21$1.INSTANCE, false);
        lambda_22 = new androidx.compose.runtime.internal.a_2(-1946717511, ComposableSingletons$SectionHeaderFooterKt$lambda_22$1.INSTANCE, false);
        lambda_23 = new androidx.compose.runtime.internal.a_2(-2008974297, ComposableSingletons$SectionHeaderFooterKt$lambda_23$1.INSTANCE, false);
        lambda_24 = new androidx.compose.runtime.internal.a_2(1728008936, ComposableSingletons$SectionHeaderFooterKt$lambda_24$1.INSTANCE, false);
        lambda_25 = new androidx.compose.runtime.internal.a_2(-1438836845, ComposableSingletons$SectionHeaderFooterKt$lambda_25$1.INSTANCE, false);
        lambda_26 = new androidx.compose.runtime.internal.a_2(727234778, ComposableSingletons$SectionHeaderFooterKt$lambda_26$1.INSTANCE, false);
        lambda_27 = new androidx.compose.runtime.internal.a_2(-2092271339, ComposableSingletons$SectionHeaderFooterKt$lambda_27$1.INSTANCE, false);
        lambda_28 = new androidx.compose.runtime.internal.a_2(1375462235, ComposableSingletons$SectionHeaderFooterKt$lambda_28$1.INSTANCE, false);
        lambda_29 = new androidx.compose.runtime.internal.a_2(-1444043882, ComposableSingletons$SectionHeaderFooterKt$lambda_29$1.INSTANCE, false);
        lambda_30 = new androidx.compose.runtime.internal.a_2(348973441, ComposableSingletons$SectionHeaderFooterKt$lambda_30$1.INSTANCE, false);
        lambda_31 = new androidx.compose.runtime.internal.a_2(-997116771, ComposableSingletons$SectionHeaderFooterKt$lambda_31$1.INSTANCE, false);
        lambda_32 = new androidx.compose.runtime.internal.a_2(-1114753540, ComposableSingletons$SectionHeaderFooterKt$lambda_32$1.INSTANCE, false);
        lambda_33 = new androidx.compose.runtime.internal.a_2(-502724943, ComposableSingletons$SectionHeaderFooterKt$lambda_33$1.INSTANCE, false);
        lambda_34 = new androidx.compose.runtime.internal.a_2(-1811503060, ComposableSingletons$SectionHeaderFooterKt$lambda_34$1.INSTANCE, false);
        // From lambda_35 through lambda_43 the lines read instance again.
        lambda_35 = new androidx.compose.runtime.internal.a_2(1561228433, ComposableSingletons$SectionHeaderFooterKt$lambda_35$1.instance, false);
        lambda_36 = new androidx.compose.runtime.internal.a_2(-1929139829, ComposableSingletons$SectionHeaderFooterKt$lambda_36$1.instance, false);
        lambda_37 = new androidx.compose.runtime.internal.a_2(1443591664, ComposableSingletons$SectionHeaderFooterKt$lambda_37$1.instance, false);
        lambda_38 = new androidx.compose.runtime.internal.a_2(2055620261, ComposableSingletons$SectionHeaderFooterKt$lambda_38$1.instance, false);
        lambda_39 = new androidx.compose.runtime.internal.a_2(-1145507759, ComposableSingletons$SectionHeaderFooterKt$lambda_39$1.instance, false);
        lambda_40 = new androidx.compose.runtime.internal.a_2(-1703491822, ComposableSingletons$SectionHeaderFooterKt$lambda_40$1.instance, false);
        lambda_41 = new androidx.compose.runtime.internal.a_2(-575370307, ComposableSingletons$SectionHeaderFooterKt$lambda_41$1.instance, false);
        lambda_42 = new androidx.compose.runtime.internal.a_2(2125944174, ComposableSingletons$SectionHeaderFooterKt$lambda_42$1.instance, false);
        lambda_43 = new androidx.compose.runtime.internal.a_2(-1598885670, ComposableSingletons$SectionHeaderFooterKt$lambda_43$1.instance, false);
        // From lambda_44 through lambda_61 the lines read INSTANCE.
        lambda_44 = new androidx.compose.runtime.internal.a_2(1383977462, ComposableSingletons$SectionHeaderFooterKt$lambda_44$1.INSTANCE, false);
        lambda_45 = new androidx.compose.runtime.internal.a_2(1878369290, ComposableSingletons$SectionHeaderFooterKt$lambda_45$1.INSTANCE, false);
        lambda_46 = new androidx.compose.runtime.internal.a_2(-1162511993, ComposableSingletons$SectionHeaderFooterKt$lambda_46$1.INSTANCE, false);
        lambda_47 = new androidx.compose.runtime.internal.a_2(-1720496056, ComposableSingletons$SectionHeaderFooterKt$lambda_47$1.INSTANCE, false);
        lambda_48 = new androidx.compose.runtime.internal.a_2(-592374541, ComposableSingletons$SectionHeaderFooterKt$lambda_48$1.INSTANCE, false);
        lambda_49 = new androidx.compose.runtime.internal.a_2(-546475812, ComposableSingletons$SectionHeaderFooterKt$lambda_49$1.INSTANCE, false);
        lambda_50 = new androidx.compose.runtime.internal.a_2(1807653783, ComposableSingletons$SectionHeaderFooterKt$lambda_50$1.INSTANCE, false);
        lambda_51 = new androidx.compose.runtime.internal.a_2(1401254621, ComposableSingletons$SectionHeaderFooterKt$lambda_51$1.INSTANCE, false);
        lambda_52 = new androidx.compose.runtime.internal.a_2(-539583080, ComposableSingletons$SectionHeaderFooterKt$lambda_52$1.INSTANCE, false);
        lambda_53 = new androidx.compose.runtime.internal.a_2(-1669663229, ComposableSingletons$SectionHeaderFooterKt$lambda_53$1.INSTANCE, false);
        lambda_54 = new androidx.compose.runtime.internal.a_2(1211556662, ComposableSingletons$SectionHeaderFooterKt$lambda_54$1.INSTANCE, false);
        lambda_55 = new androidx.compose.runtime.internal.a_2(1980232987, ComposableSingletons$SectionHeaderFooterKt$lambda_55$1.INSTANCE, false);
        lambda_56 = new androidx.compose.runtime.internal.a_2(-1912201963, ComposableSingletons$SectionHeaderFooterKt$lambda_56$1.INSTANCE, false);
        lambda_57 = new androidx.compose.runtime.internal.a_2(-1143525638, ComposableSingletons$SectionHeaderFooterKt$lambda_57$1.INSTANCE, false);
        lambda_58 = new androidx.compose.runtime.internal.a_2(-1872716497, ComposableSingletons$SectionHeaderFooterKt$lambda_58$1.INSTANCE, false);
        lambda_59 = new androidx.compose.runtime.internal.a_2(313120539, ComposableSingletons$SectionHeaderFooterKt$lambda_59$1.INSTANCE, false);
        lambda_60 = new androidx.compose.runtime.internal.a_2(276693952, ComposableSingletons$SectionHeaderFooterKt$lambda_60$1.INSTANCE, false);
        lambda_61 = new androidx.compose.runtime.internal.a_2(526795231, ComposableSingletons$SectionHeaderFooterKt$lambda_61$1.INSTANCE, false);
        // From lambda_62 through the last field, lambda_70, the lines read instance.
        lambda_62 = new androidx.compose.runtime.internal.a_2(-145951020, ComposableSingletons$SectionHeaderFooterKt$lambda_62$1.instance, false);
        lambda_63 = new androidx.compose.runtime.internal.a_2(2110036314, ComposableSingletons$SectionHeaderFooterKt$lambda_63$1.instance, false);
        lambda_64 = new androidx.compose.runtime.internal.a_2(-324855954, ComposableSingletons$SectionHeaderFooterKt$lambda_64$1.instance, false);
        lambda_65 = new androidx.compose.runtime.internal.a_2(-1748729864, ComposableSingletons$SectionHeaderFooterKt$lambda_65$1.instance, false);
        lambda_66 = new androidx.compose.runtime.internal.a_2(1545181561, ComposableSingletons$SectionHeaderFooterKt$lambda_66$1.instance, false);
        lambda_67 = new androidx.compose.runtime.internal.a_2(79021156, ComposableSingletons$SectionHeaderFooterKt$lambda_67$1.instance, false);
        lambda_68 = new androidx.compose.runtime.internal.a_2(190592306, ComposableSingletons$SectionHeaderFooterKt$lambda_68$1.instance, false);
        lambda_69 = new androidx.compose.runtime.internal.a_2(1988042769, ComposableSingletons$SectionHeaderFooterKt$lambda_69$1.instance, false);
        // This is the last assignment. If any constructor call or singleton class initializer in
        // this block throws, class initialization stops at that point and the first reader gets an
        // ExceptionInInitializerError. Every later read of any field in this class then fails with
        // NoClassDefFoundError, including fields whose lines ran before the failure.
        lambda_70 = new androidx.compose.runtime.internal.a_2(-874149562, ComposableSingletons$SectionHeaderFooterKt$lambda_70$1.instance, false);
    }
}
