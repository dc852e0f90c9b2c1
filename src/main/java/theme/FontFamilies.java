/*
 * Two shared font families, brand and plain, each read from a static field of u_2.
 */
package theme;

import androidx.compose.ui.text.font.u_2;

public abstract class FontFamilies {
    public static final u_2 brandFontFamily = u_2.k;

    public static final u_2 plainFontFamily = u_2.j;
}
