/*
 * A view group that shows an AvatarView2 image with an optional badge in its bottom end corner.
 * The image child is made in the constructor and decides this view's measured size. The badge
 * child exists only while a badge drawable is set, and is measured and laid out as a badgeSize
 * square. Most image getters and setters simply forward to the AvatarView2. When the cut-out is on
 * and a badge exists, dispatchDraw draws the image into an offscreen layer, clears a circle a
 * little larger than the badge, then draws the badge on top.
 */
package avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An avatar: the image, character or icon of an {@link AvatarView2} with an optional badge at its
 * bottom end. isSingle tells whether the avatar stands alone or is part of a stack.
 */
public class AvatarView extends ViewGroup {
    public final AvatarView2 avatarImage;
    public AppCompatImageView badgeView;
    public Drawable badge;
    public int badgeSize;
    public boolean useBadgeCutOut;
    public boolean isSingle = true;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarImage = new AvatarView2(context, attrs, 0, 0);
        addView(avatarImage);
        // The default badge is 12 dp turned into pixels, so a display density of 2 gives 24 px.
        badgeSize = Math.round(12 * getResources().getDisplayMetrics().density);
    }

    public AvatarView2 getAvatarImage() {
        return avatarImage;
    }

    public Drawable getImage() {
        return avatarImage.getImage();
    }

    public void setImage(Drawable drawable) {
        avatarImage.setImage(drawable);
    }

    public void setImage(int res) {
        avatarImage.setImage(res);
    }

    public ImageView getImageView() {
        return avatarImage.getImageView();
    }

    public TextView getImageTextView() {
        return avatarImage.getImageTextView();
    }

    public CharSequence getImageCharacter() {
        return avatarImage.getImageCharacter();
    }

    public void setImageCharacter(CharSequence chars) {
        avatarImage.setImageCharacter(chars);
    }

    public int getImageOutlineShape() {
        return avatarImage.imageOutlineShape;
    }

    public void setImageOutlineShape(int outline) {
        avatarImage.setImageOutlineShape(outline);
    }

    public void setImageSize(int imageSize) {
        avatarImage.setImageSize(imageSize);
        // A layout pass is requested because onMeasure takes this view's size from the image
        // child.
        requestLayout();
    }

    public boolean getUseIcon() {
        return avatarImage.useIcon;
    }

    public void setUseIcon(boolean useIcon) {
        avatarImage.setUseIcon(useIcon);
    }

    public void setUseBorder(boolean useBorder) {
        avatarImage.setUseBorder(useBorder);
    }

    public void setShapeColor(int color) {
        avatarImage.setShapeColor(color);
    }

    public void setTextColor(int color) {
        avatarImage.setTextColor(color);
    }

    public Drawable getBadge() {
        return badge;
    }

    public ImageView getBadgeView() {
        return badgeView;
    }

    /**
     * Shows the drawable as the badge, or removes the badge when it is null.
     */
    public void setBadge(Drawable badge) {
        this.badge = badge;
        if (badge == null) {
            if (badgeView != null) {
                removeView(badgeView);
                badgeView = null;
            }
        } else {
            if (badgeView == null) {
                badgeView = new AppCompatImageView(getContext());
                addView(badgeView);
            }
            badgeView.setImageDrawable(badge);
        }
        // Adding or removing the badge child changes what onMeasure and onLayout must place, so a
        // new layout pass is needed either way.
        requestLayout();
    }

    public void setBadgeSize(int badgeSize) {
        // Negative sizes become 0; a 0 size measures the badge as 0 by 0, and the cut-out shrinks
        // to the bare 2 dp ring.
        this.badgeSize = Math.max(0, badgeSize);
        requestLayout();
    }

    /**
     * With the cut-out, the image leaves a transparent ring around the badge.
     */
    public void setUseBadgeCutOut(boolean useBadgeCutOut) {
        this.useBadgeCutOut = useBadgeCutOut;
        // The cut-out changes only drawing, not size, so a redraw is enough here.
        invalidate();
    }

    /**
     * Draws the drawable into a new bitmap of the given size.
     */
    public Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // Bitmap.createBitmap rejects zero or negative sizes, so each side is raised to at least 1
        // px. The drawable is stretched over the whole bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the source to the given size and cuts it to the avatar's outline shape (1 oval, 2
     * rounded rectangle, otherwise the square). An icon is kept whole, only scaled.
     */
    public Bitmap cropBitmap(Bitmap source, int width, int height, boolean isIcon) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
        int shape = getImageOutlineShape();
        // Icons, and outline shapes other than 1 and 2, come back merely scaled, with no mask.
        if (isIcon || (shape != 1 && shape != 2)) {
            return scaled;
        }
        Bitmap result = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        if (shape == 1) {
            path.addOval(0, 0, width, height, Path.Direction.CW);
        } else {
            // The corner radius is an eighth of the shorter side: a 96 by 64 image gets 8 px
            // corners.
            float radius = Math.min(width, height) / 8f;
            path.addRoundRect(0, 0, width, height, radius, radius, Path.Direction.CW);
        }
        // The path is painted first as an opaque mask; with SRC_IN the bitmap then survives only
        // where that mask was drawn.
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, 0, 0, paint);
        return result;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!useBadgeCutOut || badgeView == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer keeps the CLEAR below from punching through to whatever lies behind
        // this view; it erases only the image pixels drawn into the layer.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        drawChild(canvas, avatarImage, getDrawingTime());
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        float ring = 2 * getResources().getDisplayMetrics().density;
        // The cleared circle is centred on the badge. For a 24 px badge at density 2 its radius is
        // 12 + 4 = 16 px, which leaves a 4 px transparent ring.
        canvas.drawCircle(badgeView.getLeft() + badgeSize / 2f, badgeView.getTop() + badgeSize / 2f, badgeSize / 2f + ring, clear);
        canvas.restoreToCount(save);
        // The badge is drawn after the layer is restored, so the clear does not erase it.
        drawChild(canvas, badgeView, getDrawingTime());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The image gets the parent's specs unchanged, while the badge is forced to an exact
        // badgeSize square.
        avatarImage.measure(widthMeasureSpec, heightMeasureSpec);
        if (badgeView != null) {
            int spec = MeasureSpec.makeMeasureSpec(badgeSize, MeasureSpec.EXACTLY);
            badgeView.measure(spec, spec);
        }
        setMeasuredDimension(avatarImage.getMeasuredWidth(), avatarImage.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        avatarImage.layout(0, 0, width, height);
        if (badgeView != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The badge hugs the end edge: in LTR with width 80 and badgeSize 24 its left is 56,
            // and its top is always height minus badgeSize.
            int left = rtl ? 0 : width - badgeSize;
            badgeView.layout(left, height - badgeSize, left + badgeSize, height);
        }
    }
}
