/*
 * Draws debug line segments on a RecyclerView canvas, one per entry in keylines, casting the
 * layout manager to CarouselLayoutManager for each entry, so any other manager type throws
 * ClassCastException. Each pass first resets the shared paint's stroke width. It then draws a
 * vertical segment at x=0 when K0() is true, or a horizontal one at y=0 otherwise.
 */
package app.carousel.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Z_2;
import androidx.recyclerview.widget.o0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import color.ColorBlender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends Z_2 {
    public final Paint keylinePaint;
    public final List<EmptyStateImage> keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.keylinePaint = paint;
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override // androidx.recyclerview.widget.Z_2
    public final void f(Canvas canvas, RecyclerView recyclerView, o0_2 state) {
        float n;
        float h;
        Paint paint = this.keylinePaint;
        // Overrides the constructor's 5 px width on every call.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(2131165990));
        for (EmptyStateImage emptyStateImage : this.keylines) {
            // Acts only as a null check: getClass() throws NullPointerException for a null entry.
            emptyStateImage.getClass();
            // The arguments never vary, so each entry gets the same color.
            paint.setColor(ColorBlender.blend(-65281, 0.0f, -16776961));
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).K0()) {
                n = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.n();
                h = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.h();
                canvas.drawLine(0.0f, n, 0.0f, h, paint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.k(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.l(), 0.0f, paint);
            }
        }
    }
}
