package app.objectheader;

import android.view.View;

import androidx.compose.runtime.changelist.D_2;

import com.sap.cloud.mobile.fiori.object.ObjectCell2;

import java.util.Map;
import java.util.NoSuchElementException;

import util.LinkList;

/*
 * Working state for layout calculation
 *
 */
public final class ObjectLayoutState {
    /**
     * kind records which constructor ran and so which methods apply: 0 for measure, 1 for
     * intAt/objectAt, 4 for the parameter derivation. toString returns "" only for kind 2.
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
     * Leaves width, height and measuredState at 0 until the caller sets them.
     */
    public ObjectLayoutState(D_2 owner) {
        kind = 1;
        source = owner;
    }

  /**
   * Derives the parameters for the given tree digest; fails when no OID is known for the digest.
   *
   * @param treeDigest Tree digest.
   */
  public ObjectLayoutState(LinkList treeDigest) {
    // The fields are reused here: width holds n, measuredState holds w = 16 and height holds len.
    kind = 4;
    if (treeDigest == null) {
      throw new NullPointerException("treeDigest == null");
    }

    this.source = treeDigest;
    org.bouncycastle.crypto.e_2 digest = org.bouncycastle.pqc.crypto.xmss.c_2.a(treeDigest);
    int n = 0;
    if (digest.g().equals("SHAKE128")) {
      n = 32;
    } else if (digest.g().equals("SHAKE256")) {
      n = 64;
    } else {
      n = digest.h();
    }
    this.width = n;
    int w = 16;
    this.measuredState = w;
    int mdsize = n;

    int logWmax = 16;
    int lgw = 0;
    while ((logWmax >>= 1) != 0) {
      lgw++;
    }
    // Example for n = 32: lgw = 4, len1 = 256 / 4 = 64, len2 = 960 so logLen2 = 9, logWcnt = 4,
    // and len = 64 + 9 / 4 + 1 = 67.
    int len1 = (int) Math.ceil(((double) (8 * mdsize)) / lgw);
    int len2 = len1 * (16 - 1);
    int logLen2 = 0;
    while ((len2 >>= 1) != 0) {
      logLen2++;
    }
    int logWcnt = 0;
    while ((w >>= 1) != 0) {
      logWcnt++;
    }
    // logLen2 / logWcnt is integer division, so Math.floor has nothing left to round.
    int len = len1 + (int) Math.floor(logLen2 / logWcnt) + 1;
    this.height = len;

    String algorithmName = digest.g();
    if (algorithmName == null) {
      Map oidTable = org.bouncycastle.pqc.crypto.xmss.i.b;
      throw new NullPointerException("algorithmName == null");
    }
    // Throws IllegalArgumentException when no entry matches the (n, len, algorithmName) key.
    org.bouncycastle.pqc.crypto.xmss.i oid = (org.bouncycastle.pqc.crypto.xmss.i) org.bouncycastle.pqc.crypto.xmss.i.b.get(
            org.bouncycastle.pqc.crypto.xmss.i.a(n, len, algorithmName));
    if (oid == null) {
      throw new IllegalArgumentException(
              "cannot find OID for digest algorithm: " + digest.g());
    }
  }


    public ObjectLayoutState(int kind) {
        this.kind = kind;
    }


    public int size() {
        return height - measuredState;
    }

    /**
     * source must be a D_2 or the cast throws. Indexes are offset by measuredState for ints and by
     * height for objects.
     */
    public int intAt(int index) {
        return ((D_2)source).c[measuredState + index];
    }
    public Object objectAt(int index) {
        return ((D_2)source).e[height + index];
    }

    /**
     * source must be an ObjectCell2. Widens width by spacing plus avatar width, or by
     * imageTotalSize when only the spacing is preserved, and merges child measured states so
     * too-small flags propagate.
     */
    public void measure() {
        final ObjectCell2 owner = (ObjectCell2) source;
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
                int w = width + owner.detailImageSpacing + owner.avatarStack.getMeasuredWidth();
                int h = owner.avatarStack.getMeasuredHeight();
                height = h;
                width = w;
                measuredState = View.combineMeasuredStates(measuredState, owner.avatarStack.getMeasuredState());
            } else if (owner.preserveDetailImageSpacing) {
                width = width + owner.imageTotalSize;
                height = owner.imageSize;
            }
            // Single-line layouts get a different padding depending on whether the detail area is
            // present.
            if (owner.getLayoutLines() == 1) {
                owner.linesPadding = (int) owner.getResources()
                        .getDimension(2131166685);
            }
        } else {
            if (owner.getLayoutLines() == 1) {
                owner.linesPadding = (int) owner.getResources().getDimension(
                        2131166686);
            }
        }
    }

    /**
     * Circular buffer read: width is the head index, height the wrap mask and measuredState the
     * remaining count. Wrapping is correct when the long[] length is a power of two and height is
     * that length minus one. For example, head 7 with mask 7 moves to 0.
     */
    public long poll() {
        if (measuredState == 0) {
            throw new NoSuchElementException();
        }
        long result = ((long[]) source)[width];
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
