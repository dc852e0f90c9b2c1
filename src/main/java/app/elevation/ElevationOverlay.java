/*
 * Tints a colour by elevation. The constructor reads theme attributes and the display density
 * once, and compositeOverlay blends the theme base colour into colours that match the theme
 * surface colour, optionally adding a faint overlay colour.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import colors.ColorBlender;

public final class ElevationOverlay {
   /**
    * Rounds to 5, the fixed alpha given to the overlay colour before it is composited.
    */
   public static final int overlayAlpha = (int)Math.round(5.1000000000000005);
   public final boolean enabled;
   public final int baseColor;
   public final int overlayColor;
   public final float displayDensity;
   public final int surfaceColor;

   public ElevationOverlay(Context context) {
      super();
      this.enabled = MaterialAttributes.resolveBoolean(context, 2130969371, false);
      this.baseColor = MaterialColors.getColor(context, 2130969370, 0);
      this.overlayColor = MaterialColors.getColor(context, 2130969369, 0);
      this.surfaceColor = MaterialColors.getColor(context, 2130969191, 0);
      this.displayDensity = context.getResources().getDisplayMetrics().density;
   }

   /**
    * Returns surfaceColor unchanged when the overlay is disabled, or when its opaque form differs
    * from the theme surface colour; only matching colours are tinted.
    */
   public final int compositeOverlay(int surfaceColor, float elevation) {
      float overlayAlphaFraction = 0.0F;
      int maskedColor = surfaceColor;
      if (this.enabled) {
         maskedColor = ColorBlender.withAlpha(surfaceColor, 255);
         if (maskedColor == this.surfaceColor) {
            if (!(this.displayDensity <= 0.0F) && !(elevation <= 0.0F)) {
               // Overlay strength grows logarithmically with elevation in dp, capped at 1
               float fraction = ((float)Math.log1p(elevation / this.displayDensity) * 4.5F + 2.0F) / 100.0F;
               // For example, an elevation of about 1.718 times the density gives log1p of 1, so
               // the fraction is (4.5 + 2) / 100 = 0.065.
               overlayAlphaFraction = Math.min(fraction, 1.0F);
            }

            int alpha = Color.alpha(surfaceColor);
            int blended = MaterialColors.layer(maskedColor, this.baseColor, overlayAlphaFraction);
            // The overlay step is skipped when there is no tint or the theme overlay colour is 0.
            if (overlayAlphaFraction > 0.0F && this.overlayColor != 0) {
               int overlay = ColorBlender.withAlpha(this.overlayColor, overlayAlpha);
               blended = ColorBlender.composite(overlay, blended);
            }

            // Puts back the caller's original alpha, since the blend worked on the opaque colour.
            maskedColor = ColorBlender.withAlpha(blended, alpha);
         } else {
            maskedColor = surfaceColor;
         }
      }

      return maskedColor;
   }
}
