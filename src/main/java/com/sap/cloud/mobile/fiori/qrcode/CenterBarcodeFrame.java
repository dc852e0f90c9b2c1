package com.sap.cloud.mobile.fiori.qrcode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sap.cloud.mobile.fiori.R;

/**
 * The square frame in the middle of the QR code reader, with a scan line moving down through it.
 * QRCodeFrameAnalyzer reads only the part of each camera frame that lies inside it.
 */
public class CenterBarcodeFrame extends View {
    /** Size of the camera preview the frame is centred on. */
    public int containerWidth;
    public int containerHeight;
    public RectF frameRect = new RectF();
    /** Paint of the scan line; FrameAnimationListener sets its colour and alpha on each step. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int scanLineColor;
    public final int scanLineHeight;
    /** Top of the scan line, in this view's coordinates. */
    public int animationTop;
    public ValueAnimator animator;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();

    public CenterBarcodeFrame(Context context, AttributeSet attrs) {
        // The attributes are the reader screen's: only its colours are read, not its id.
        super(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FioriQRCodeReaderScreen);
        scanLineColor = a.getColor(R.styleable.FioriQRCodeReaderScreen_fQRCodeLineColor,
                QRCodeReaderScreen.defaultColor);
        float lineWidth = a.getDimension(R.styleable.FioriQRCodeReaderScreen_fQRCodeLineWidth,
                QRCodeReaderScreen.defaultDimension);
        a.recycle();
        scanLineHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(lineWidth);
        framePaint.setColor(scanLineColor);
        maskPaint.setColor(0x99000000);
        paint.setColor(scanLineColor);
        // Shown by QRCodeReaderScreen.setQRConfig.
        setVisibility(INVISIBLE);
    }

    /**
     * The frame: a square of two thirds of the container's shorter side, centred in it. A new
     * frame restarts the scan line.
     */
    public RectF calculateFrameRect() {
        float side = Math.min(containerWidth, containerHeight) * 2f / 3f;
        float left = (containerWidth - side) / 2f;
        float top = (containerHeight - side) / 2f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        return new RectF(left, top, left + side, top + side);
    }

    public RectF getFrameRectF() {
        return new RectF(frameRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameRect.isEmpty()) {
            return;
        }
        // dim everything outside the frame
        canvas.drawRect(0, 0, getWidth(), frameRect.top, maskPaint);
        canvas.drawRect(0, frameRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
        canvas.drawRect(frameRect.right, frameRect.top, getWidth(), frameRect.bottom, maskPaint);
        canvas.drawRect(frameRect, framePaint);
        canvas.drawRect(frameRect.left, animationTop, frameRect.right, animationTop + scanLineHeight, paint);
        if (animator == null) {
            startScanLine();
        }
    }

    private void startScanLine() {
        animator = ValueAnimator.ofObject(new TranslationAlphaEvaluator(),
                new TranslationAlpha(scanLineHeight, frameRect.top, 0f),
                new TranslationAlpha(scanLineHeight, frameRect.bottom - scanLineHeight, 255f));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new FrameAnimationListener(this, new RectF(frameRect)));
        animator.start();
    }
}
