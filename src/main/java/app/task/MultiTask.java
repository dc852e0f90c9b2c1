package app.task;

import android.text.StaticLayout;
import android.view.View;

import com.sap.cloud.mobile.fiori.object.ObjectCell2;

/**
 * A task that kind picks. Kind 4: builds the full description layout of an ObjectCell2 off the
 * main thread, then shows it in place of the one-line placeholder.
 */
public final class MultiTask implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 4) {
            throw new IllegalStateException("No task of kind " + kind);
        }
        ObjectCell2 cell = (ObjectCell2) target;
        // A descriptionLines of 0 means "use getMaxLines()", as in the synchronous build.
        StaticLayout layout = cell.createStaticLayout(cell.description, cell.descriptionPaint, cell.getDescriptionWidth(),
                cell.descriptionLines > 0 ? cell.descriptionLines : cell.getMaxLines(), cell.descriptionSpacing);
        cell.post(() -> {
            cell.descriptionLayout = layout;
            cell.descriptionView = cell.obtainTextView(cell.descriptionView, layout);
            if (cell.descriptionId != View.NO_ID) {
                cell.descriptionView.setId(cell.descriptionId);
            }
            cell.descriptionView.setContentDescription(cell.description);
            cell.requestLayout();
            cell.invalidate();
        });
    }
}
