/*
 * Defines a type scale of fifteen text roles: Display, Headline, Title, Body and Label, each in
 * Large, Medium and Small, with a font family, weight, size, line height and tracking for every
 * role. All 75 fields are blank finals filled in one static block, so they hold values only after
 * class initialization, and the order of the assignments matters. Each weight is copied along a
 * chain that starts at BodyLarge, so every role shares k_2.b. Families chain the same way: Label,
 * TitleMedium and TitleSmall end up with the brand family, and every other role gets the plain
 * family.
 */
package theme;

import androidx.compose.ui.text.font.k_2;
import androidx.compose.ui.text.font.u_2;
import androidx.compose.ui.text.font.w_2;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2;

import textunit.TextUnits;

public abstract class TypeScaleTokens {
    /**
     * Display roles take their weight and family from BodySmall, and only DisplayLarge's tracking
     * is computed by negation.
     */
    public static final u_2 DisplayLargeFontFamily;

    public static final w_2 DisplayLargeFontWeight;

    public static final long DisplayLargeFontSize;

    public static final long DisplayLargeLineHeight;

    public static final long DisplayLargeTracking;
    public static final u_2 DisplayMediumFontFamily;

    public static final w_2 DisplayMediumFontWeight;

    public static final long DisplayMediumFontSize;

    public static final long DisplayMediumLineHeight;

    public static final long DisplayMediumTracking;
    public static final u_2 DisplaySmallFontFamily;

    public static final w_2 DisplaySmallFontWeight;

    public static final long DisplaySmallFontSize;

    public static final long DisplaySmallLineHeight;

    public static final long DisplaySmallTracking;
    /**
     * Headline roles continue the chain from DisplaySmall, and all of them have 0.0 tracking.
     */
    public static final u_2 HeadlineLargeFontFamily;

    public static final w_2 HeadlineLargeFontWeight;

    public static final long HeadlineLargeFontSize;

    public static final long HeadlineLargeLineHeight;

    public static final long HeadlineLargeTracking;
    public static final u_2 HeadlineMediumFontFamily;

    public static final w_2 HeadlineMediumFontWeight;

    public static final long HeadlineMediumFontSize;

    public static final long HeadlineMediumLineHeight;

    public static final long HeadlineMediumTracking;
    public static final u_2 HeadlineSmallFontFamily;

    public static final w_2 HeadlineSmallFontWeight;

    public static final long HeadlineSmallFontSize;

    public static final long HeadlineSmallLineHeight;

    public static final long HeadlineSmallTracking;
    /**
     * Title roles take their weight from LabelSmall; TitleLarge takes its family from
     * HeadlineSmall, while TitleMedium and TitleSmall take theirs from LabelSmall.
     */
    public static final u_2 TitleLargeFontFamily;

    public static final w_2 TitleLargeFontWeight;

    public static final long TitleLargeFontSize;

    public static final long TitleLargeLineHeight;

    public static final long TitleLargeTracking;
    public static final u_2 TitleMediumFontFamily;

    public static final w_2 TitleMediumFontWeight;

    public static final long TitleMediumFontSize;

    public static final long TitleMediumLineHeight;

    public static final long TitleMediumTracking;
    public static final u_2 TitleSmallFontFamily;

    public static final w_2 TitleSmallFontWeight;

    public static final long TitleSmallFontSize;

    public static final long TitleSmallLineHeight;

    public static final long TitleSmallTracking;
    /**
     * Body roles are assigned first, and BodyLarge's weight and family seed the chains that the
     * other roles copy.
     */
    public static final u_2 BodyLargeFontFamily;

    public static final w_2 BodyLargeFontWeight;
    public static final long BodyLargeFontSize;
    public static final long BodyLargeLineHeight;
    public static final long BodyLargeTracking;
    public static final u_2 BodyMediumFontFamily;

    public static final w_2 BodyMediumFontWeight;
    public static final long BodyMediumFontSize;
    public static final long BodyMediumLineHeight;
    public static final long BodyMediumTracking;
    public static final u_2 BodySmallFontFamily;

    public static final w_2 BodySmallFontWeight;
    public static final long BodySmallFontSize;
    public static final long BodySmallLineHeight;
    public static final long BodySmallTracking;
    /**
     * Label roles are the only ones that read FontFamilies.brandFontFamily directly.
     */
    public static final u_2 LabelLargeFontFamily;

    public static final w_2 LabelLargeFontWeight;

    public static final long LabelLargeFontSize;

    public static final long LabelLargeLineHeight;

    public static final long LabelLargeTracking;
    public static final u_2 LabelMediumFontFamily;

    public static final w_2 LabelMediumFontWeight;

    public static final long LabelMediumFontSize;

    public static final long LabelMediumLineHeight;

    public static final long LabelMediumTracking;
    public static final u_2 LabelSmallFontFamily;

    public static final w_2 LabelSmallFontWeight;

    public static final long LabelSmallFontSize;

    public static final long LabelSmallLineHeight;

    public static final long LabelSmallTracking;

    static {
        // triggers FontFamilies initialization
        u_2 brandFamily = FontFamilies.brandFontFamily;
        // Changing this single weight changes all fifteen roles, because every other weight field
        // copies it through the chain below.
        BodyLargeFontWeight = k_2.b;
        // Line heights and trackings are built by J2_2.c from doubles, and font sizes by J2_2.d
        // from ints; for example, BodyLarge is size 16 on a 24.0 line height.
        BodyLargeLineHeight = J2_2.c(24.0);
        BodyLargeFontSize = J2_2.d(16);
        BodyLargeTracking = J2_2.c(0.5);
        BodyLargeFontFamily = FontFamilies.plainFontFamily;
        // Each copy reads a field assigned earlier in this block. The compiler rejects a
        // simple-name read of a blank final before its assignment, so reordering these lines can
        // break compilation.
        BodyMediumFontWeight = BodyLargeFontWeight;
        BodyMediumLineHeight = J2_2.c(20.0);
        BodyMediumFontSize = J2_2.d(14);
        BodyMediumTracking = J2_2.c(0.2);
        BodyMediumFontFamily = BodyLargeFontFamily;
        BodySmallFontWeight = BodyMediumFontWeight;
        BodySmallLineHeight = J2_2.c(16.0);
        BodySmallFontSize = J2_2.d(12);
        BodySmallTracking = J2_2.c(0.4);
        BodySmallFontFamily = BodyMediumFontFamily;
        // By this point BodySmall's weight and family equal BodyLarge's, so the Display roles
        // inherit k_2.b and the plain family.
        DisplayLargeFontWeight = BodySmallFontWeight;
        DisplayLargeLineHeight = J2_2.c(64.0);
        DisplayLargeFontSize = J2_2.d(57);
        // Built from 0.2 like the other trackings, but used only to derive DisplayLarge's tracking
        // below.
        long tracking = J2_2.c(0.2);
        J2_2.a(tracking);
        // negated tracking: the unit type bits are kept, the value changes sign
        DisplayLargeTracking = J2_2.f(tracking & 0xff00000000L, -TextUnits.value(tracking));
        DisplayLargeFontFamily = BodySmallFontFamily;
        DisplayMediumFontWeight = DisplayLargeFontWeight;
        DisplayMediumLineHeight = J2_2.c(52.0);
        DisplayMediumFontSize = J2_2.d(45);
        // From here through HeadlineSmall, every tracking is 0.0.
        DisplayMediumTracking = J2_2.c(0.0);
        DisplayMediumFontFamily = DisplayLargeFontFamily;
        DisplaySmallFontWeight = DisplayMediumFontWeight;
        DisplaySmallLineHeight = J2_2.c(44.0);
        DisplaySmallFontSize = J2_2.d(36);
        DisplaySmallTracking = J2_2.c(0.0);
        DisplaySmallFontFamily = DisplayMediumFontFamily;
        // Headline roles copy their weight and family from DisplaySmall, which still hold k_2.b
        // and the plain family.
        HeadlineLargeFontWeight = DisplaySmallFontWeight;
        HeadlineLargeLineHeight = J2_2.c(40.0);
        HeadlineLargeFontSize = J2_2.d(32);
        HeadlineLargeTracking = J2_2.c(0.0);
        HeadlineLargeFontFamily = DisplaySmallFontFamily;
        HeadlineMediumFontWeight = HeadlineLargeFontWeight;
        HeadlineMediumLineHeight = J2_2.c(36.0);
        HeadlineMediumFontSize = J2_2.d(28);
        HeadlineMediumTracking = J2_2.c(0.0);
        HeadlineMediumFontFamily = HeadlineLargeFontFamily;
        HeadlineSmallFontWeight = HeadlineMediumFontWeight;
        HeadlineSmallLineHeight = J2_2.c(32.0);
        HeadlineSmallFontSize = J2_2.d(24);
        HeadlineSmallTracking = J2_2.c(0.0);
        HeadlineSmallFontFamily = HeadlineMediumFontFamily;
        LabelLargeFontWeight = HeadlineSmallFontWeight;
        LabelLargeLineHeight = J2_2.c(20.0);
        LabelLargeFontSize = J2_2.d(14);
        LabelLargeTracking = J2_2.c(0.1);
        // The family switches to brand here; LabelMedium and LabelSmall copy it, and TitleMedium
        // later copies it from LabelSmall.
        LabelLargeFontFamily = FontFamilies.brandFontFamily;
        LabelMediumFontWeight = LabelLargeFontWeight;
        LabelMediumLineHeight = J2_2.c(16.0);
        LabelMediumFontSize = J2_2.d(12);
        LabelMediumTracking = J2_2.c(0.5);
        LabelMediumFontFamily = LabelLargeFontFamily;
        LabelSmallFontWeight = LabelMediumFontWeight;
        LabelSmallLineHeight = J2_2.c(16.0);
        LabelSmallFontSize = J2_2.d(11);
        LabelSmallTracking = J2_2.c(0.5);
        LabelSmallFontFamily = LabelMediumFontFamily;
        // Title weights come from LabelSmall, which still holds k_2.b.
        TitleLargeFontWeight = LabelSmallFontWeight;
        TitleLargeLineHeight = J2_2.c(28.0);
        TitleLargeFontSize = J2_2.d(22);
        TitleLargeTracking = J2_2.c(0.0);
        // TitleLarge reaches back to HeadlineSmall for the plain family, unlike the two smaller
        // Title roles.
        TitleLargeFontFamily = HeadlineSmallFontFamily;
        TitleMediumFontWeight = TitleLargeFontWeight;
        TitleMediumLineHeight = J2_2.c(24.0);
        TitleMediumFontSize = J2_2.d(16);
        TitleMediumTracking = J2_2.c(0.2);
        // Copying LabelSmall gives TitleMedium, and through it TitleSmall, the brand family;
        // changing this source changes both.
        TitleMediumFontFamily = LabelSmallFontFamily;
        TitleSmallFontWeight = TitleMediumFontWeight;
        TitleSmallLineHeight = J2_2.c(20.0);
        TitleSmallFontSize = J2_2.d(14);
        TitleSmallTracking = J2_2.c(0.1);
        TitleSmallFontFamily = TitleMediumFontFamily;
    }

}
