package app.ui.motion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.banner.Banner;
import com.sap.cloud.mobile.fiori.object.ObjectCell;

/**
 * Animator listener whose callbacks act on {@code target} according to {@code kind}: 6 an
 * {@link ObjectCell}, 13 a {@link Banner}. The other kinds of the merged listener were the
 * animator listeners that Material, AppCompat and Compose create for their own internals (sheet
 * settling, hide-on-scroll, action bar overlay, slider tooltips, progress colours); the real
 * libraries bring those themselves, and nothing here creates them.
 */
public final class MotionListener extends AnimatorListenerAdapter {

  /**
   * Selects the branch each callback runs. Kinds a callback does not list fall through to the
   * adapter's empty default.
   */
  public final int kind;
  /**
   * Each branch casts this to the type its kind expects, so a mismatched target throws
   * ClassCastException.
   */
  public final Object target;

  public MotionListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    switch (kind) {
      case 6:
        ObjectCell cell = (ObjectCell) target;
        cell.isAnimating = false;
        return;
      case 13:
        Banner banner = (Banner) target;
        // animating is true only from start to end. Android also calls onAnimationEnd after a
        // cancel, so it is cleared on both paths.
        banner.animating = false;
        // A pending hide is consumed here and the banner is hidden once.
        if (banner.hiding) {
          banner.hiding = false;
          banner.setIsShown(false);
        }
        return;
      default:
        super.onAnimationEnd(animation);
        return;
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    switch (kind) {
      case 6:
        ObjectCell cell = (ObjectCell) target;
        // isAnimating is true from start to end. The end branch resets it.
        cell.isAnimating = true;
        cell.setPaddingRelative(0, cell.getPaddingTop(), ScreenQueries.sideMargin(cell.getContext()), cell.getPaddingBottom());
        return;
      case 13:
        Banner banner = (Banner) target;
        banner.animating = true;
        return;
      default:
        super.onAnimationStart(animation);
        return;
    }
  }
}
