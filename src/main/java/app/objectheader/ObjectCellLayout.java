/*
 * Places an ObjectCell2's avatar stack against the start or end edge of a horizontal span, then
 * moves that edge inward past the stack plus detailImageSpacing. startX and endX act as cursors,
 * so after layout() they bound the room left for whatever is placed next, while top fixes the
 * stack's vertical position.
 */
package app.objectheader;

import android.view.View;

import com.sap.cloud.mobile.fiori.object.ObjectCell2;

/**
 * Class that holds the state for layout of the objectCell
 */
public final class ObjectCellLayout {
    public final boolean alignEnd;
    public final int top;
    public final ObjectCell2 owner;
    public int startX;
    public int endX;

    public ObjectCellLayout(ObjectCell2 owner, boolean end, int top, int startX, int endX) {
        this.owner =owner;  this.alignEnd = end; this.top = top;
        this.startX = startX; this.endX = endX;
    }

    public final void layout() {
        // Update the avatar stack's visibility
        if (owner.avatarStack != null) {
            // Done first so the shown checks below see the stack's visibility for this pass.
            owner.avatarStack.setVisibility(owner.avatarStack.hasVisibleImage() ? View.VISIBLE : View.GONE);
        }
        // With preserveDetailImageSpacing the stack is still measured, placed and given space even
        // when it is not shown.
        if (owner.isViewShown(owner.avatarStack) || (owner.avatarStack != null && owner.preserveDetailImageSpacing)) {
            // Measure unconstrained and place at the current start or end edge
            int msw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int msh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            owner.avatarStack.measure(msw, msh);
            int w = owner.avatarStack.getMeasuredWidth();
            int h = owner.avatarStack.getMeasuredHeight();
            if (alignEnd) {
                owner.avatarStack.layout(endX - w, top, endX, top + h);
            } else {
                owner.avatarStack.layout(startX, top, startX + w, top + h);
            }
        }
        if (owner.isViewShown(owner.avatarStack) || (owner.avatarStack != null && owner.preserveDetailImageSpacing)) {
            if (alignEnd) {
                // Example: endX 300, spacing 16 and a 40-wide stack put the stack at 260..300 and
                // leave endX at 244.
                endX = endX - (owner.detailImageSpacing + owner.avatarStack.getMeasuredWidth());
            } else {
                startX += owner.detailImageSpacing + owner.avatarStack.getMeasuredWidth();
            }
        }
    }


}
