package avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.objectheader.ShapeOutlineProvider;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.sap.ariba.ibx.R;

public final class AvatarView2 extends ViewGroup {
    public static final ShapeOutlineProvider ovalProvider;
    public static final ShapeOutlineProvider roundRectProvider;
    public AppCompatImageView imageView;
    public AppCompatTextView textView;
    public CharSequence imageCharacter;
    public Paint borderPaint;

    public int iconSize;
    public int shapeColor;
    public int textColor;
    public float strokeWidth;

    public boolean useIcon;
    public boolean useBorder;

    public int imageSize;
    public int imageOutlineShape;

    // Whether the child views are re-added to restore their drawing order
    public boolean shouldRefresh;

    public final void ensureImageView() {
        if (imageView == null) {
            imageView = new AppCompatImageView(this.getContext(), null);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if(!isChildAttached(imageView)) {
            addView(imageView);
        }

        // In icon mode the text view supplies the shaped background behind the icon.
        // ensureTextView also reorders the children and updates the appearance.
        if(useIcon && !isChildAttached(textView)) ensureTextView();
        else if(useIcon) bringViewsToFront();

        updateAppearance();
    }

    public final void ensureTextView() {
        if (textView == null) {
            textView = new AppCompatTextView(this.getContext(), null);
            textView.setLines(1);
            textView.setAllCaps(true);
            // 17 is Gravity.CENTER, so the character is centred both ways.
            textView.setGravity(17);
            textView.setTextColor(textColor);
            // The text size scales with imageSize against a dimension truncated to int. For
            // example, imageSize 96 with a dimension of 48 gives 96 * 24 / 48 = 48.
            textView.setTextSize(((float) imageSize * 24.0f) / ((float) ((int) getResources().getDimension(R.dimen.object_cell_image_size))));
        }

        if(!isChildAttached(textView)) {
            // Added as the first child, so its shaped background draws behind the image view.
            addView(textView, 0);
        }

        if(useIcon) bringViewsToFront();

        updateAppearance();
    }

    public final boolean isChildAttached(View child) {
        // This is null-safe, and it is true only when this view is the direct parent.
        return (child != null && child.getParent() == this);
    }

    /**
     * Removing and re-adding a child moves it to the end of the child list, so it draws on top.
     * The text view goes first and the image view last, leaving the icon above the text view's
     * shaped background. This only runs while shouldRefresh is set, which setImageCharacter turns
     * on.
     */
    public final void bringViewsToFront() {
        if(shouldRefresh) {
            if(isChildAttached(textView)) {
                removeView(textView);
                addView(textView);
            }
            if(isChildAttached(imageView)) {
                removeView(imageView);
                addView(imageView);
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The border is drawn after super.dispatchDraw so it sits over both children. It is sized
        // by imageSize, not by the measured width or height.
        if (useBorder) {
            if (imageOutlineShape == 1) {
                float center = imageSize / 2;
                // The half-pixel inset on the radius and the rect edges pulls the stroke inward
                // from the imageSize bounds.
                canvas.drawCircle(center, center, imageSize / 2.0f - 0.5f, borderPaint);
            } else if (imageOutlineShape == 2) {
                float roundRectRadius = getResources().getDimension(R.dimen.avatar_stack_corner_radius);

                canvas.drawRoundRect(0.5f, 0.5f, (float) imageSize - 0.5f, (float) imageSize - 0.5f, roundRectRadius, roundRectRadius, borderPaint);
            } else {
                canvas.drawRect(0f, 0f, (float) imageSize, (float) imageSize, borderPaint);
            }
        }
    }

    /**
     * Updates the appearance of the view based on the current `imageOutlineShape`.
     * Sets an oval or rounded rectangle outline provider on the `ImageView`, or clears the outline.
     * When a `TextView` exists or an icon is used, also applies the background drawable
     * matching the `imageOutlineShape` setting.
     */
    public final void updateAppearance() {
        if (imageView != null) {
            // Shape 1 clips to an oval and 2 to a rounded rectangle. Any other value turns
            // clipping off, so the shape is square. The providers are static and shared by every
            // instance.
            if (imageOutlineShape == 1) {
                imageView.setOutlineProvider(ovalProvider);
                imageView.setClipToOutline(true);
            } else if (imageOutlineShape == 2) {
                imageView.setOutlineProvider(roundRectProvider);
                imageView.setClipToOutline(true);
            } else {
                imageView.setOutlineProvider(null);
                imageView.setClipToOutline(false);
            }
        }
        // A background drawable is needed only when a text view exists or an icon is shown.
        // Otherwise only the image view's outline changes.
        if (textView != null || useIcon) {
            Drawable imageBackgroundDrawable;

            if (imageOutlineShape == 1) {
                imageBackgroundDrawable =
                        getContext().getResources().getDrawable(R.drawable.avatar_shape_rounded,
                                getContext().getTheme());
            } else if (imageOutlineShape == 2) {
                imageBackgroundDrawable =
                        getContext().getResources().getDrawable(R.drawable.avatar_shape_rect,
                                getContext().getTheme());
            } else {
                imageBackgroundDrawable =
                        getContext().getResources().getDrawable(R.drawable.avatar_shape_oval,
                                getContext().getTheme());
            }

            setImageBackgroundColors(imageBackgroundDrawable);
        }
    }


    public Paint getBorderPaint() {
        return this.borderPaint;
    }

    public int getIconSize() {
        return this.iconSize;
    }



    /**
     * Returns the drawable of the ImageView.
     */
    public Drawable getImage() {
        return imageView != null ? imageView.getDrawable() : null;
    }

    /**
     * Returns the character sequence shown by the TextView.
     */
    public CharSequence getImageCharacter() {
        return imageCharacter;
    }

    /**
     * Returns the size of the image.
     */
    public int getImageSize() {
        return imageSize;
    }

    /**
     * Returns the TextView.
     */
    public TextView getImageTextView() {
        return textView;
    }

    /**
     * Returns the ImageView.
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Returns the oval ViewOutlineProvider.
     */
    public ViewOutlineProvider getOvalProvider() {
        return ovalProvider;
    }

    /**
     * Returns the rounded rectangle ViewOutlineProvider.
     */
    public ViewOutlineProvider getRoundRectProvider() {
        return roundRectProvider;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // In icon mode the text view fills the square, and the image is centred at half that size.
        // For example, imageSize 48 gives iconSize 24 and offset 12, so the bounds are 12..36.
        if(useIcon) {
            if(isChildAttached(textView)) {
                textView.layout(0, 0, imageSize, imageSize);
            }
            if(isChildAttached(imageView)) {
                int offset = (imageSize - iconSize) / 2;
                imageView.layout(offset, offset, offset + iconSize, offset + iconSize);
            }
        } else {
            // Outside icon mode only one child is laid out. A drawable wins over a character, and
            // the character wins over an empty image view. A child that is not laid out keeps
            // whatever bounds it had before.
            if (isChildAttached(imageView) && imageView.getDrawable() != null) {
                imageView.layout(0, 0, imageSize, imageSize);
            } else if (!TextUtils.isEmpty(imageCharacter) && isChildAttached(textView)) {
                textView.layout(0, 0, imageSize, imageSize);
            } else if(isChildAttached(imageView)) {
                imageView.layout(0, 0, imageSize, imageSize);
            }
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        if (imageView != null) {
            imageView.measure(
                    MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY)
            );
        }
        if (textView != null) {
            // The text view is measured only while a character is set. This matches onLayout,
            // which only lays it out in that case when not in icon mode.
            if (!TextUtils.isEmpty(imageCharacter)) {
                textView.measure(
                        MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY)
                );
            }
        }
        setMeasuredDimension(
                resolveSizeAndState(
                        Math.max(imageSize, getSuggestedMinimumWidth()),
                        widthSpec,
                        MeasureSpec.EXACTLY
                ),
                resolveSizeAndState(
                        Math.max(imageSize, getSuggestedMinimumHeight()),
                        heightSpec,
                        MeasureSpec.EXACTLY
                )
        );
    }

    public void setImage(int res) {
        setImage(AppCompatResources.getDrawable(this.getContext(), res));
    }

    public void setImage(Drawable drawable) {
        if (drawable != null) {
            ensureImageView();
            imageView.setImageDrawable(drawable);
            setDrawableTint(textColor);
        } else if (imageView != null) {
            // The image view is detached but kept, so a later setImage reuses it.
            imageView.setImageDrawable(null);
            if (isChildAttached(imageView)) {
                removeView(imageView);
            }
        }
    }

    private void setDrawableTint(int color) {
        // Tinting only happens in icon mode, so a normal picture keeps its colours. The icon takes
        // textColor so it matches a character.
        if(!useIcon || imageView == null || imageView.getDrawable() == null) return;
        imageView.getDrawable().setTint(color);
    }

    /**
     * Tints the given drawable with the shape color and sets it as the `TextView` background.
     * If the view's background color matches the themed comparison color, a themed color filter
     * is applied to the drawable. The `ImageView` gets the shape color as its background color.
     *
     * @param imageBackgroundDrawable The new background drawable for the `TextView`
     */
    public void setImageBackgroundColors(Drawable imageBackgroundDrawable) {
        imageBackgroundDrawable.setTint(shapeColor);

        // The contrast filter only applies when the view's own background is a plain colour. That
        // colour, converted when ScreenQueries.isNightMode is true, must equal the themed colour. SRC_ATOP paints the
        // filter colour over the shape tint and keeps the drawable's alpha.
        if (getBackground() instanceof ColorDrawable) {

            int defaultColor = getResources().getColor(R.color.avatar_state_layer, null);
            int stateLayerColor = MaterialColors.getColor(getContext(), 2130970313, defaultColor);

            int currentViewBackgroundColor = ((ColorDrawable) getBackground()).getColor();
            int currentViewBackgroundComparableColor =
                    ScreenQueries.isNightMode(getContext())
                            ? ScreenQueries.elevatedSurfaceColor(getContext(), currentViewBackgroundColor)
                            : currentViewBackgroundColor;

            if (currentViewBackgroundComparableColor == stateLayerColor) {
                int backupTextColor = getResources().getColor(R.color.avatar_contrast_text, null);
                int contrastColor = MaterialColors.getColor(getContext(), 2130970314, backupTextColor);

                imageBackgroundDrawable.setColorFilter(contrastColor, PorterDuff.Mode.SRC_ATOP);
            }
        }

        if (textView != null) {
            textView.setBackground(imageBackgroundDrawable);
        }
        if (imageView != null) {
            imageView.setBackgroundColor(shapeColor);
        }
    }

    /**
     * Sets the text to be displayed by the TextView. If the text is null or empty,
     * the TextView is removed and the stored text is cleared. Otherwise, it ensures
     * the TextView exists and updates its content, letter spacing and text size.
     *
     * @param chars The character sequence to set as the text of the TextView.
     */
    public void setImageCharacter(CharSequence chars) {
        shouldRefresh = true;
        // Both null and empty input clear the character and drop the text view. ensureTextView
        // creates a fresh one on the next non-empty call.
        if (chars == null || chars.length() <= 0) {
            if (textView != null && isChildAttached(textView)) {
                removeView(textView);
            }
            textView = null;
            imageCharacter = null;
        } else {
            ensureTextView();
            textView.setText(chars);

            // Several characters use the smaller factor 16 and the theme's letter spacing. If the
            // attribute does not resolve, the spacing is 0. A single character uses factor 24 with
            // no spacing.
            if (chars.length() > 1) {
                TypedValue letterSpacing = new TypedValue();

                float letterSpacingValue = 0f;
                if (getContext().getTheme().resolveAttribute(2130970368, letterSpacing, true)) {
                    letterSpacingValue = letterSpacing.getFloat();
                }

                textView.setLetterSpacing(letterSpacingValue);
                textView.setTextSize(((float) imageSize * 16.0f) / ((float) ((int) getResources().getDimension(R.dimen.object_cell_image_size))));
            } else {
                textView.setLetterSpacing(0f);
                textView.setTextSize(((float) imageSize * 24.0f) / ((float) ((int) getResources().getDimension(R.dimen.object_cell_image_size))));
            }

            imageCharacter = chars;

        }
    }

    public void setImageOutlineShape(int outline) {
        if (imageOutlineShape != outline) {
            imageOutlineShape = outline;
            updateAppearance();
            // The border shape in dispatchDraw depends on imageOutlineShape, so a redraw is
            // needed.
            invalidate();
        }
    }

    public void setImageSize(int imageSize) {
        // The comparison is made before clamping, and negative sizes become 0. iconSize is always
        // half the image size, rounded down.
        if (this.imageSize != imageSize) {
            imageSize = Math.max(0, imageSize);
            this.imageSize = imageSize;
            this.iconSize = imageSize / 2;
            if (textView != null) {
                textView.setTextSize(((float) imageSize * 24.0f) / ((float) ((int) getResources().getDimension(R.dimen.object_cell_image_size))));
            }
            invalidate();
        }
    }


    /**
     * Updates and applies a new background color to the view's shape
     * and to the ImageView.
     */
    public void setShapeColor(int newColor) {
        this.shapeColor = newColor;
        updateAppearance();

        // This repeats the background colour because updateAppearance only sets it when a text
        // view exists or an icon is used.
        if (imageView != null) {
            imageView.setBackgroundColor(shapeColor);
        }
    }

    /**
     * Restores the drawing order of the children (while shouldRefresh is set) and redraws.
     */
    public void refresh() {
        bringViewsToFront();
        invalidate();
    }

    public void setShouldRefresh(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public void setTextColor(int newColor) {
        this.textColor = newColor;
        if (textView != null) {
            textView.setTextColor(newColor);
        }
    }

    public void setUseBorder(boolean useBorder) {
        if (this.useBorder != useBorder) {
            this.useBorder = useBorder;
            invalidate();
        }
    }

    public void setUseIcon(boolean useIcon) {
        if(this.useIcon != useIcon) {
            this.useIcon = useIcon;
            // Turning icon mode on creates the text view that provides the shaped background
            // behind the icon.
            if(useIcon) ensureTextView();
            updateAppearance();
            setDrawableTint(textColor);
            invalidate();
        }
    }

    public AvatarView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The border is an outline: dispatchDraw strokes it, half a pixel inside imageSize.
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    static {
        ovalProvider = new ShapeOutlineProvider(9);
        roundRectProvider =new ShapeOutlineProvider(10);
    }

}
