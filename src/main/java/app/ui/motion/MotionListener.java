package app.ui.motion;

import accounting.AccountingViewModel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewOverlay;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.gms.internal.mlkit_vision_document_scanner.v6_2;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.n_2;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.sap.cloud.mobile.fiori.banner.Banner;
import com.sap.cloud.mobile.fiori.object.ObjectCell;

import effects.EffectAnimation;

import fields.FioriSimpleTextFieldKt;

import java.util.ArrayList;

import loading.EdmTypes;
import loading.ElementAnimationCallback;

import ui.animation.property.AnimationState;

/**
 * Animator listener whose callbacks act on {@code target} according to {@code kind}.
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
      case 4:
        ((ExpandableTransformationBehavior) target).b = null;
        return;
      case 6:
        ObjectCell cell = (ObjectCell) target;
        cell.e3 = false;
        return;
      case 0:
        SideSheetBehavior<?> behavior = (SideSheetBehavior) target;
        // Calls x(5) before requesting layout. The layout request is skipped when either the
        // reference or its view is null.
        behavior.x(5);
        if (behavior.p != null && behavior.p.get() != null) {
          behavior.p.get().requestLayout();
        }
        return;
      case 12:
        BottomSheetBehavior<?> bottomSheet = (BottomSheetBehavior) target;
        // Calls O(5) before requesting layout, with the same null checks as the side sheet branch.
        bottomSheet.O(5);
        if (bottomSheet.U != null && bottomSheet.U.get() != null) {
          bottomSheet.U.get().requestLayout();
        }
        return;
      case 8:
        ActionBarOverlayLayout this$0 = (ActionBarOverlayLayout) target;
        this$0.w = null;
        this$0.j = false;
        return;
      case 3:
        ((AccountingViewModel) target).reset();
        ((AccountingViewModel) target).animator.start();
        return;
      case 16:
        layouts.AccountingSectionKt kkSlideLayout = (layouts.AccountingSectionKt) target;
        // The translation and the offset are both zeroed so the layout ends at rest.
        kkSlideLayout.contentView.setTranslationY(0.0f);
        kkSlideLayout.applyOffset(0.0f);
        return;
      case 15:
        FioriSimpleTextFieldKt textLine = (FioriSimpleTextFieldKt) target;
        textLine.phase = 0;
        textLine.runningAnimator = null;
        return;
      case 10:
        super.onAnimationEnd(animation);
        com.google.android.material.slider.e_2 tooltipDrawable = (com.google.android.material.slider.e_2) target;
        ViewGroup contentViewOrNull = n_2.e(tooltipDrawable);
        androidx.core.view.f_2 contentViewOverlay =
            contentViewOrNull == null ? null : new androidx.core.view.f_2(contentViewOrNull);
        for (tooltips.SliderTooltip tooltip : (ArrayList<tooltips.SliderTooltip>) tooltipDrawable.l) {
          ((ViewOverlay) contentViewOverlay.b).remove(tooltip);
        }
        return;
      case 11:
        ((HideBottomViewOnScrollBehavior) target).h = null;
        return;
      case 1:
        ((EffectAnimation) target).finish();
        // The listener detaches itself, so a later run of the same animator does not call finish()
        // again.
        animation.removeListener(this);
        return;
      case 14:
        ((fields.AnimatorHooks) target).onEnd();
        return;
      case 2:
        sections.AccountingSectionKt baseBottom = (sections.AccountingSectionKt) target;
        // The callbacks are copied and the size is read once, so callbacks that change the list
        // during the loop cannot disturb it.
        ArrayList<ElementAnimationCallback> callbacksCopy = new ArrayList<>(baseBottom.callbacks);
        int size = callbacksCopy.size();
        for (int i = 0; i < size; i++) {
          callbacksCopy.get(i).onAnimationEnd(baseBottom);
        }
        return;
      case 9:
        androidx.compose.runtime.saveable.i objectListener = ((androidx.compose.runtime.saveable.i) target);
        // Clears c only when it still refers to this animator. A newer animator stored there is
        // left alone.
        if (((ValueAnimator) objectListener.c) == animation) {
          objectListener.c = null;
        }
        return;
      case 13:
        Banner banner = (Banner) target;
        // v2 is true only from start to end. Android also calls onAnimationEnd after a cancel, so
        // v2 is cleared on both paths.
        banner.v2 = false;
        // A set x2 is consumed here and the banner is hidden once.
        if (banner.x2) {
          banner.x2 = false;
          banner.setIsShown(false);
        }
        return;
      case 5:
        popups.PopupTransition anchor = (popups.PopupTransition) target;
        // Acts only while pending. The transition is cleared before refresh() so the refresh does
        // not see it.
        if (anchor.pending) {
          popups.PopupController popup = anchor.popup;
          popup.transition = null;
          anchor.pending = false;
          popup.refresh();
        }
        return;
      default:
        super.onAnimationEnd(animation);
        return;
    }

  }

  @Override
  public void onAnimationCancel(Animator animation) {
    switch (kind) {
      case 7:
        super.onAnimationCancel(animation);
        // On cancel, every state goes back to position 0 and is marked dirty so it is recomputed.
        for (AnimationState state : (AnimationState[]) target) {
          state.position = 0f;
          state.dirty = true;
        }
        return;
      case 8:
        // This matches the end branch. Android calls end after cancel, so clearing twice is
        // harmless.
        ActionBarOverlayLayout this$0 = (ActionBarOverlayLayout) target;
        this$0.w = null;
        this$0.j = false;
        return;
      case 14:
        ((fields.AnimatorHooks) target).onCancel();
        return;
      default:
        super.onAnimationCancel(animation);
        return;
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    switch (kind) {
      case 6:
        ObjectCell cell = (ObjectCell) target;
        // e3 is true from start to end. The end branch resets it.
        cell.e3 = true;
        cell.setPaddingRelative(0, cell.getPaddingTop(), v6_2.d(cell.getContext()), cell.getPaddingBottom());
        return;
      case 14:
        ((fields.AnimatorHooks) target).onStart(animation);
        return;
      case 15:
        FioriSimpleTextFieldKt textLine = (FioriSimpleTextFieldKt) target;
        // The listener is told phase 0 before phase becomes 2. The end branch restores phase 0 and
        // drops the animator.
        textLine.phaseListener.onPhaseChanged(0, false);
        textLine.phase = 2;
        textLine.runningAnimator = animation;
        return;
      case 2:
        sections.AccountingSectionKt baseBottom = (sections.AccountingSectionKt) target;
        ArrayList<ElementAnimationCallback> callbacksCopy = new ArrayList<>(baseBottom.callbacks);
        int size = callbacksCopy.size();
        for (int i = 0; i < size; i++) {
          callbacksCopy.get(i).onAnimationStart(baseBottom);
        }
        return;
      case 13:
        Banner banner = (Banner) target;
        banner.v2 = true;
        return;
      case 5:
        ((popups.PopupTransition) target).cancelled = false;
        return;
      default:
        super.onAnimationStart(animation);
        return;
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    switch (kind) {
      case 17:
        super.onAnimationRepeat(animation);
        EdmTypes kkLoadingIndicator = (EdmTypes) target;
        kkLoadingIndicator.colorIndex =
            (kkLoadingIndicator.colorIndex + 1) % kkLoadingIndicator.spec.colors.length;
        kkLoadingIndicator.colorDirty = true;
        return;
      default:
        super.onAnimationRepeat(animation);
        return;
    }
  }

};
