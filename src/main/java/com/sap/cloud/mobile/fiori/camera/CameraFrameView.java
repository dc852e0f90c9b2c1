/*
 * Draws a viewfinder overlay: a scrim over the whole view with a rounded window cut out of it and
 * outlined. The constructor resolves the colors, stroke width and corner radius from the theme,
 * falling back to library resources. onDraw then paints three layers in a fixed order and uses
 * frameRect as the bounds of the window.
 */
package com.sap.cloud.mobile.fiori.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.R;

import crop.ActionButton;

/**
 * Creating the background and FrameView for Android devices
 **/
public class CameraFrameView extends View {

    public final Paint backgroundPaint, strokePaint, clearPaint;
    public final RectF frameRect;
    public final int cornerRadius ;

    public CameraFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software drawing lets the CLEAR-mode paint in onDraw leave transparent pixels where it
        // covers the scrim. That is what lets whatever lies behind the view show through the
        // window.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        backgroundPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ScreenQueries.themeColor(context, 2130970426, R.color.fiori_camera_frame_scrim));
        backgroundPaint.setStyle(Paint.Style.FILL);
        clearPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(ScreenQueries.themeColor(context, 2130969555, R.color.fiori_camera_frame_scrim));
        clearPaint.setStyle(Paint.Style.FILL);
        // CLEAR sets every covered pixel to transparent whatever the paint color is. So clearPaint
        // only removes what backgroundPaint drew inside frameRect.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Themed dimensions fall back to the default dimension when the attribute is not set
        Resources.Theme theme = context.getTheme();
        TypedValue strokeValue = new TypedValue();
        theme.resolveAttribute(2130969556, strokeValue, true);
        // resourceId is 0 when the attribute is missing or resolves to a literal value rather than
        // a resource reference. In both cases the library dimension is used.
        int strokeId = strokeValue.resourceId <= 0 ? R.dimen.fiori_camera_frame_stroke_width : strokeValue.resourceId;
        strokePaint.setStrokeWidth(context.getResources().getDimension(strokeId));
        strokePaint.setColor(ScreenQueries.themeColor(context, 2130969555, R.color.fiori_camera_frame_stroke));

        Resources.Theme cornerRadiusTheme = context.getTheme();
        TypedValue cornerRadiusValue = new TypedValue();
        cornerRadiusTheme.resolveAttribute(2130969245, cornerRadiusValue, true);
        int cornerRadiusId = cornerRadiusValue.resourceId <= 0 ? R.dimen.fiori_camera_frame_corner_radius : cornerRadiusValue.resourceId;
        // The cast truncates the pixel size, so 12.75 becomes 12. The same value serves as both
        // the x and the y radius in onDraw.
        cornerRadius = (int) context.getResources().getDimension(cornerRadiusId);

        // The rectangle starts as all zeros, so until its bounds are set, onDraw shows the full
        // scrim with no visible window.
        frameRect=new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(frameRect !=null){
            // The order matters: scrim first, then the window cleared, then the outline. Clearing
            // after stroking would erase the inner half of the stroke, which straddles the
            // rectangle edge.
            canvas.drawPaint(backgroundPaint);
            canvas.drawRoundRect(frameRect,cornerRadius,cornerRadius,clearPaint);
            canvas.drawRoundRect(frameRect,cornerRadius,cornerRadius,strokePaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed,left,top,right,bottom);
    }

    public void setCropRectCreator(ActionButton action){}
}
