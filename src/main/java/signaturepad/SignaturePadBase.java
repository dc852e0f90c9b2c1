package signaturepad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import points.SignaturePoint;

/**
 * A view that captures a signature drawn with a finger or stylus. Each stroke is drawn into a
 * transparent bitmap, with a pen width between the minimum and maximum width that narrows as the
 * pen moves faster; the velocity is smoothed with the velocity filter weight.
 */
public class SignaturePadBase extends View {

    private final List<List<SignaturePoint>> strokes = new ArrayList<>();
    private final List<SignaturePoint> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private Bitmap signatureBitmap;
    private Bitmap pendingSignature;
    private SignaturePadListener listener;
    private List<SignaturePoint> stroke;
    private float minWidth;
    private float maxWidth;
    private float velocityFilterWeight = 0.9f;
    private float lastVelocity;
    private float lastWidth;
    private boolean empty = true;
    private boolean cleared;
    private boolean drawn;

    public SignaturePadBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        minWidth = 3 * density;
        maxWidth = 7 * density;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(SignaturePadListener listener) {
        this.listener = listener;
    }

    public void setPenColor(@ColorInt int color) {
        paint.setColor(color);
    }

    public void setPenColorRes(@ColorRes int colorRes) {
        setPenColor(getResources().getColor(colorRes, getContext().getTheme()));
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setVelocityFilterWeight(float velocityFilterWeight) {
        this.velocityFilterWeight = velocityFilterWeight;
    }

    /**
     * @return true until a stroke is drawn or a bitmap is set, and again after clear
     */
    public boolean isEmpty() {
        return empty;
    }

    /**
     * @return true once a stroke has been drawn by hand since the last clear
     */
    public boolean isDrawn() {
        return drawn;
    }

    public boolean isCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
    }

    /**
     * @return every touch point of the strokes drawn since the last clear
     */
    public List<SignaturePoint> getPoints() {
        return Collections.unmodifiableList(new ArrayList<>(points));
    }

    /**
     * Removes the signature, then tells the listener.
     */
    public void clear() {
        strokes.clear();
        points.clear();
        stroke = null;
        pendingSignature = null;
        drawn = false;
        empty = true;
        if (signatureBitmap != null) {
            signatureBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
        if (listener != null) {
            listener.onCleared();
        }
    }

    /**
     * @return the signature on a transparent background, the size of the pad
     */
    public Bitmap getTransparentSignatureBitmap() {
        return ensureBitmap();
    }

    /**
     * @return the signature on a white background, the size of the pad
     */
    public Bitmap getSignatureBitmap() {
        return getSignatureBitmap(false);
    }

    /**
     * @param trim whether the bitmap is cut to the drawn strokes
     * @return the signature on a white background
     */
    public Bitmap getSignatureBitmap(boolean trim) {
        Bitmap pen = getSignatureBitmapWithPen(trim);
        Bitmap result = Bitmap.createBitmap(pen.getWidth(), pen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(pen, 0f, 0f, null);
        return result;
    }

    /**
     * @param trim whether the bitmap is cut to the drawn strokes
     * @return the strokes in the pen colour on a transparent background
     */
    public Bitmap getSignatureBitmapWithPen(boolean trim) {
        Bitmap source = ensureBitmap();
        if (!trim || points.isEmpty()) {
            return Bitmap.createBitmap(source);
        }
        int pad = (int) Math.ceil(maxWidth);
        int left = Math.max(0, bounds.left - pad);
        int top = Math.max(0, bounds.top - pad);
        int right = Math.min(source.getWidth(), bounds.right + pad);
        int bottom = Math.min(source.getHeight(), bounds.bottom + pad);
        return Bitmap.createBitmap(source, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /**
     * Draws the given signature scaled into the pad, replacing what was there.
     */
    public void setSignatureBitmap(Bitmap signature) {
        strokes.clear();
        points.clear();
        stroke = null;
        if (getWidth() == 0 || getHeight() == 0) {
            pendingSignature = signature;
            empty = false;
            return;
        }
        pendingSignature = null;
        Bitmap target = ensureBitmap();
        target.eraseColor(Color.TRANSPARENT);
        new Canvas(target).drawBitmap(signature, null, new Rect(0, 0, target.getWidth(), target.getHeight()), null);
        empty = false;
        invalidate();
    }

    /**
     * @return the strokes drawn since the last clear as an SVG document, one path per stroke
     */
    public String getSignatureSvg() {
        StringBuilder svg = new StringBuilder();
        svg.append(String.format(Locale.ROOT,
                "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%d\" height=\"%d\" viewBox=\"0 0 %d %d\">",
                getWidth(), getHeight(), getWidth(), getHeight()));
        String color = String.format(Locale.ROOT, "#%06X", paint.getColor() & 0xFFFFFF);
        for (List<SignaturePoint> line : strokes) {
            svg.append("<path fill=\"none\" stroke=\"").append(color)
                    .append("\" stroke-linecap=\"round\" stroke-width=\"")
                    .append(String.format(Locale.ROOT, "%.1f", (minWidth + maxWidth) / 2)).append("\" d=\"");
            for (int i = 0; i < line.size(); i++) {
                SignaturePoint point = line.get(i);
                svg.append(i == 0 ? "M" : " L").append(String.format(Locale.ROOT, "%.1f %.1f", point.x, point.y));
            }
            svg.append("\"/>");
        }
        return svg.append("</svg>").toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        SignaturePoint point = new SignaturePoint(event.getX(), event.getY(), event.getEventTime());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                stroke = new ArrayList<>();
                strokes.add(stroke);
                lastVelocity = 0f;
                lastWidth = (minWidth + maxWidth) / 2;
                addPoint(point);
                if (listener != null) {
                    listener.onStartSigning();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    addPoint(point);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    addPoint(point);
                    stroke = null;
                    drawn = true;
                    empty = false;
                    if (listener != null) {
                        listener.onSigned();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && (signatureBitmap == null || signatureBitmap.getWidth() != w || signatureBitmap.getHeight() != h)) {
            Bitmap old = signatureBitmap;
            signatureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (old != null) {
                new Canvas(signatureBitmap).drawBitmap(old, 0f, 0f, null);
            }
        }
        if (pendingSignature != null) {
            Bitmap pending = pendingSignature;
            pendingSignature = null;
            setSignatureBitmap(pending);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0f, 0f, null);
        }
    }

    private void addPoint(SignaturePoint point) {
        if (!stroke.isEmpty()) {
            SignaturePoint previous = stroke.get(stroke.size() - 1);
            // The smoothed velocity narrows the pen: the faster the stroke, the thinner the line.
            float velocity = velocityFilterWeight * point.velocityFrom(previous) + (1 - velocityFilterWeight) * lastVelocity;
            float width = Math.max(maxWidth / (velocity + 1), minWidth);
            paint.setStrokeWidth((lastWidth + width) / 2);
            new Canvas(ensureBitmap()).drawLine(previous.x, previous.y, point.x, point.y, paint);
            lastVelocity = velocity;
            lastWidth = width;
            invalidate();
        }
        if (points.isEmpty()) {
            bounds.set((int) point.x, (int) point.y, (int) point.x, (int) point.y);
        } else {
            bounds.union((int) point.x, (int) point.y);
        }
        stroke.add(point);
        points.add(point);
    }

    private Bitmap ensureBitmap() {
        if (signatureBitmap == null) {
            signatureBitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        }
        return signatureBitmap;
    }
}
