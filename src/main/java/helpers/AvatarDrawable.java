/*
 * Draws a bitmap clipped to a circle: the constructor puts the bitmap into a clamped shader on an
 * anti-aliased paint, and draw scales the canvas from bitmap pixels to the drawable's bounds
 * before filling a circle with that paint.
 */
package helpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

/**
 * A bitmap drawn as a circle, as a toolbar shows an avatar icon. bitmap holds the last bitmap an
 * avatar drawable was made from.
 */
public final class AvatarDrawable extends BitmapDrawable {
    public static Bitmap bitmap;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        Bitmap source = getBitmap();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Scaling the canvas lets the circle be worked out in bitmap pixels, the same coordinates
        // the shader uses; a 100×100 bitmap in 50×50 bounds gets a factor of 0.5.
        canvas.scale(bounds.width() / (float) source.getWidth(), bounds.height() / (float) source.getHeight());
        float radius = Math.min(source.getWidth(), source.getHeight()) / 2f;
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, radius, paint);
        canvas.restore();
    }
}
