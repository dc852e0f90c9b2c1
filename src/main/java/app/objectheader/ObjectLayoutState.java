/*
 * Mutable working state shared by two unrelated uses, told apart by kind. With the ObjectCell2
 * constructor, measure() grows width and height for the cell's detail image area and merges child
 * measured states. With the int constructor, poll() reads source as a long[] ring buffer in which
 * width is the read index, height the index mask and measuredState the number of items left.
 */
package app.objectheader;

import android.view.View;
import com.sap.ariba.ibx.R;

import com.sap.cloud.mobile.fiori.object.ObjectCell2;

import java.util.NoSuchElementException;

/*
 * Working state for layout calculation
 *
 */
public final class ObjectLayoutState {
    /**
     * kind records which constructor ran and so which methods apply: 0 for measure. toString
     * returns "" only for kind 2. (The merged state's other kinds were Compose's change-list
     * iterator and Bouncy Castle's WOTS+ parameters, which those libraries bring themselves.)
     */
    public final int kind;
    public Object source;
    public int width;
    public int height;
    public int measuredState; // initialized by calling code

    public ObjectLayoutState(ObjectCell2 owner, int state) {
        kind = 0;
        source = owner;
        width = 0;
        height = 0;
        measuredState = state;
    }

    /**
     * Leaves source null and the counters at zero, so poll throws until measuredState and the
     * array are set.
     */
    public ObjectLayoutState(int kind) {
        this.kind = kind;
    }


    public int size() {
        return height - measuredState;
    }

    public void measure() {
        final ObjectCell2 owner = (ObjectCell2) source;
        // Nothing is measured unless the avatar stack or progress bar is shown or image spacing is
        // preserved; otherwise only linespadding is set.
        if (owner.isViewShown(owner.avatarStack) || owner.preserveDetailImageSpacing || owner.isViewShown(owner.detailProgressBar)) {
            if (owner.isViewShown(owner.detailProgressBar)) {
                owner.measureExactly(owner.detailProgressBar, owner.descriptionTopPadding,
                        owner.descriptionTopPadding);
                measuredState = View.combineMeasuredStates(measuredState, owner.detailProgressBar.getMeasuredState());
            }
            if (owner.isViewShown(owner.avatarStack)) {
                int ms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int msh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                owner.avatarStack.measure(ms, msh);
                // Example: width 0, detailImageSpacing 16 and a 40-wide stack give width 56;
                // height is replaced, not added to.
                int w = width + owner.detailImageSpacing + owner.avatarStack.getMeasuredWidth();
                int h = owner.avatarStack.getMeasuredHeight();
                height = h;
                width = w;
                measuredState = View.combineMeasuredStates(measuredState, owner.avatarStack.getMeasuredState());
            } else if (owner.preserveDetailImageSpacing) {
                width = width + owner.imageTotalSize;
                height = owner.imageSize;
            }
            if (owner.getLayoutLines() == 1) {
                owner.linespadding = (int) owner.getResources()
                        .getDimension(R.dimen.object_cell_lines_padding_detail);
            }
        } else {
            if (owner.getLayoutLines() == 1) {
                owner.linespadding = (int) owner.getResources().getDimension(
                        R.dimen.object_cell_lines_padding);
            }
        }
    }

    public long poll() {
        if (measuredState == 0) {
            throw new NoSuchElementException();
        }
        long result = ((long[]) source)[width];
        // Wraps by masking, so height must be a power of two minus one; e.g. height 7 and width 7
        // give 8 & 7 = 0.
        width = (width + 1) & height;
        --measuredState;
        return result;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 2: {
                return "";
            }
        }
    }
}
