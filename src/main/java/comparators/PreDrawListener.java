package comparators;

import android.view.ViewTreeObserver;

import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;

/**
 * Pre-draw listener shared by several views; kind selects the owner. Kind 1: a consent screen,
 * whose page transition counts as done once the new page is about to be drawn.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final int kind;
    private final Object owner;

    public PreDrawListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        if (kind == 1) {
            ((ConsentScreen) owner).animating = false;
        }
        // Drawing always goes ahead.
        return true;
    }
}
