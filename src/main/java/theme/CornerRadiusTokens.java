/*
 * Five rounded corner shapes, ranging from 4.0 for extra small to 28.0 for extra large, each
 * created once when the class loads.
 */
package theme;

import shape.CornerShape;
import shape.CornerShapes;

public abstract class CornerRadiusTokens {
    public static final CornerShape cornerLarge = CornerShapes.rounded((float)16.0);

    public static final CornerShape cornerExtraLarge = CornerShapes.rounded((float)28.0);
    public static final CornerShape cornerExtraSmall = CornerShapes.rounded((float)4.0);

    /**
     * Declaration order does not follow size order; each shape stands alone, so reordering is
     * harmless.
     */
    public static final CornerShape cornerMedium = CornerShapes.rounded((float)12.0);
    public static final CornerShape cornerSmall = CornerShapes.rounded((float)8.0);
}
