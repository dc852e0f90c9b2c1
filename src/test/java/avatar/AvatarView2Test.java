/*
 * Renders AvatarView2 under Robolectric to check its drawn border and the stacking of its image
 * view.
 */
package avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvatarView2Test {
    @Test
    public void aBorderedAvatarDrawsItsOutline() {
        Context context = ApplicationProvider.getApplicationContext();
        AvatarView2 avatar = new AvatarView2(context, null, 0, 0);
        avatar.setImageSize(40);
        avatar.setUseBorder(true);
        // The avatar is measured and laid out at exactly 40 by 40, the image size, so its drawing
        // covers the whole bitmap.
        int spec = View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY);
        avatar.measure(spec, spec);
        avatar.layout(0, 0, 40, 40);

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The bitmap starts transparent, so any painted pixel differs from TRANSPARENT.
        avatar.draw(new Canvas(bitmap));
        // The square outline's edge is drawn; its inside stays clear.
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(0, 20));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(20, 20));
    }

    @Test
    public void anIconTurnedOnAfterItsImageDrawsAboveTheShape() {
        AvatarView2 avatar = new AvatarView2(ApplicationProvider.getApplicationContext(), null, 0, 0);
        avatar.setImage(new ColorDrawable(Color.RED));
        // The icon is turned on after the image is set, so the image view must end up as the last
        // child.
        avatar.setUseIcon(true);
        // The child drawn last is on top: the icon, not the text view's opaque shape.
        assertSame(avatar.getImageView(), avatar.getChildAt(avatar.getChildCount() - 1));
    }
}
