package drawing;

import android.view.ViewTreeObserver;

import com.sap.cloud.mobile.onboarding.consent.ConsentScreenHolder;

/**
 * Pre-draw listener whose work is chosen by kind. Kind 3 (the consent screen): on the first draw
 * after a page is shown, the next label is hidden while the page still has unread text.
 */
public final class DrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public DrawListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreDraw() {
        switch (kind) {
            case 3: {
                ConsentScreenHolder views = (ConsentScreenHolder) target;
                if (views.visible) {
                    views.visible = false;
                    if (ConsentScreenHolder.hasUnreadContent(views)) {
                        views.setLabelVisible(false);
                    }
                }
                return true;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
