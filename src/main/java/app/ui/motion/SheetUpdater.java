/*
 * Holds a small tagged state whose meaning depends on kind. For kinds 0 and 2 it batches sheet
 * state changes: postStateUpdate keeps the latest state and posts the stored runnable on the sheet
 * view at most once while posted is set. attachPendingSpan treats target as a pending list and
 * callback as Bounds. It turns them into a row span placed after a node's rendered text, then
 * clears the list, so each list is used once. The flag and state fields are shared across these
 * uses, and what they mean depends on which constructor set kind.
 */
package app.ui.motion;

import app.contact.Bounds;
import app.player.base.BooleanValue;
import app.task.MultiTask;

import features.Feature;

import textbuild.TextOutput;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayList;

import validation.Requirements;

public final class SheetUpdater {

  /**
   * The no-argument constructor leaves kind at 3.
   */
  public int kind = 3;
  public Object target;
  public Object callback;
  public int state;
  public boolean posted;

  public SheetUpdater() {

  }

  public SheetUpdater(SheetUpdater updater, Feature[] features, boolean enabled, int state) {
    kind = 4;
    target = updater;
    kind = 4;
    callback = features;
    // The flag is set only when a feature array is given and enabled is true.
    posted = features != null && enabled;
    this.state = state;
  }

  public SheetUpdater build() {
    // Throws unless callback is set. The new kind-4 updater wraps this one, takes target as its
    // feature array, and takes posted as the enabled flag.
    Requirements.check("execute parameter required", callback != null);
    return new SheetUpdater(this, (Feature[]) target, posted, state);
  }

  public SheetUpdater(Bounds t) {
    kind = 1;
    callback = t;
  }

  /**
   * Visits the node's content, then appends a non-breaking space carrying the pending row span.
   */
  public static void attachPendingSpan(SheetUpdater b, visitors.RenderVisitor contentTypeTextBuilder, markup.AccountingSectionKt sdOperation) {
    int begin = contentTypeTextBuilder.position();
    contentTypeTextBuilder.visitChildren(sdOperation);
    if (((ArrayList) b.target) != null) {
      TextOutput builder = ((TextOutput) contentTypeTextBuilder.output);
      StringBuilder str = builder.text;
      int len = str.length();
      // True only when the text is non-empty and its last character is not a newline, so a newline
      // is added just then and empty text gets none.
      boolean lastHasNewline = len > 0 && '\n' != str.charAt(len - 1);
      if (lastHasNewline) {
        builder.append('\n');
      }
      builder.append('\u00A0');
      ArrayList sd = (ArrayList) b.target;
      // The span is marked odd when state is odd. Then, if posted is false, state counts up, so 3
      // becomes 4. If posted is true, state becomes 0.
      spans.RowSpan drawSpan = new spans.RowSpan((Bounds) b.callback, sd, b.posted,
          b.state % 2 == 1);
      // The counter restarts whenever the flag is set.
      b.state = !b.posted ? b.state + 1 : 0;
      // When a newline was appended, the span start moves one character later than the position
      // taken before visiting children.
      contentTypeTextBuilder.attachSpan(lastHasNewline ? begin + 1 : begin, drawSpan);
      // Clearing the list means a later call adds no span until a new list is set.
      b.target = null;
    }
  }

  public SheetUpdater(SideSheetBehavior<?> behavior) {
    kind = 0;
    target = behavior;
    callback = new BooleanValue(4, this);
  }

  public SheetUpdater(BottomSheetBehavior<?> behavior) {
    kind = 2;
    target = behavior;
    callback = new MultiTask(18, this);
  }

  public void postStateUpdate(int state) {
    switch (kind) {
      case 0:
        SideSheetBehavior<?> behavior = (SideSheetBehavior<?>) target;
        // Does nothing while the sheet view reference is missing or cleared. While posted is set,
        // further calls only replace state, so several updates lead to one posted run that sees
        // the latest value.
        if (behavior.p != null && behavior.p.get() != null) {
          this.state = state;
          if (!posted) {
            View sheet = behavior.p.get();
            BooleanValue runnable = (BooleanValue) callback;
            sheet.postOnAnimation(runnable);
            posted = true;
          }
        }
        break;
      default:
        BottomSheetBehavior<?> behavior2 = (BottomSheetBehavior<?>) target;
        if (behavior2.U != null && behavior2.U.get() != null) {
          this.state = state;
          if (!posted) {
            View sheet = behavior2.U.get();
            MultiTask runnable = (MultiTask) callback;
            sheet.postOnAnimation(runnable);
            posted = true;
          }
        }
        break;
    }
  }

}
