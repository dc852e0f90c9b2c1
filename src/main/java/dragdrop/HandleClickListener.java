package dragdrop;

import android.view.View;

/**
 * Click listener of a drag handle. Kind 0: the click is taken by the handle and does nothing, so
 * a tap on the handle does not toggle its row.
 */
public final class HandleClickListener implements View.OnClickListener {
    public final int kind;

    public HandleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
