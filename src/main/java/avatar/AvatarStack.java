/*
 * Draws a group of AvatarView children either as two overlapping avatars offset diagonally inside
 * one square (layoutMode 0) or as a horizontal row of overlapping avatars (layoutMode 1), mirrored
 * for right-to-left layouts. setAvatars, setImageSize and setMaxAvatars all end in setLayoutMode,
 * which rebuilds the child list and gives each avatar its size. onMeasure and onLayout then size
 * and place those children. When useCutOut is on, dispatchDraw does not draw the children itself.
 * It repaints them into an offscreen bitmap and clears a thin gap around each later avatar, so
 * that overlaps read as cut-outs.
 */
package avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.color.MaterialColors;
import com.sap.ariba.ibx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Child views are detached and re-added on each mode change, so the avatars list, not the child
 * list, is the source of truth for what is shown.
 */
public final class AvatarStack extends ViewGroup {
    /**
     * Counter avatar showing "+N" in the last row slot when layoutMode 1 has more avatars than
     * maxAvatars; it is created lazily and dropped in layoutMode 0.
     */
    public AvatarView extraAvatar;
    /**
     * Side of the square the whole stack fills in layoutMode 0, and the size given to a lone
     * avatar.
     */
    public int imageSize;
    /**
     * Side of each avatar when two are stacked in layoutMode 0; setImageSize keeps it at 60% of
     * imageSize, but the constructor loads it from a dimension instead.
     */
    public int borderWidth;
    /**
     * Side of every avatar slot in layoutMode 1 and the height of that row.
     */
    public final int compactSize;
    /**
     * Anti-aliased paint with a CLEAR transfer mode, so any shape drawn with it turns those pixels
     * transparent instead of painting them.
     */
    public final Paint paint;
    /**
     * Only 0 and 1 are handled; with any other value no child is laid out and onMeasure reports
     * just the suggested minimum size.
     */
    public int layoutMode;
    /**
     * Number of row slots in layoutMode 1, counting the "+N" counter slot.
     */
    public int maxAvatars = 5;
    /**
     * Holds AvatarView instances; setAvatars copies the caller's list, so later changes to that
     * list are not seen here.
     */
    public ArrayList avatars;
    public boolean useCutOut;

    /**
     * Returns null rather than throwing when there are no avatars.
     */
    public final AvatarView firstAvatar() {
        return avatars.size() > 0 ? (AvatarView)avatars.get(0) : (AvatarView)null;
    }

    /**
     * Only the avatars that can actually be shown are checked: the first two in layoutMode 0,
     * otherwise the first maxAvatars.
     */
    public final boolean hasVisibleImage() {
        int count = layoutMode == 0 ? 2 : maxAvatars;

        for(int i = 0; i < avatars.size() && i < count; ++i) {
            AvatarView avatarView = (AvatarView)avatars.get(i);
            if (avatarView.getImage() != null || avatarView.getImageTextView() != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Cut-out drawing renders avatar content from each view's drawing cache or image into a
        // private bitmap, because clearing pixels directly on the window canvas would also erase
        // whatever lies behind this view.
        if (useCutOut) {
            boolean isRtl = false;
            // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL, which mirrors every placement
            // below.
            if (getLayoutDirection() == 1) {
                isRtl = true;
            }

            int shapeColor;
            View textView;
            int iconSize;
            Bitmap bitmap2;
            AvatarView avatarView2;
            float padding;
            if (layoutMode == 0) {
                // Offscreen bitmap covering the whole imageSize square; the first avatar is
                // painted into it, a gap is punched out, then the second avatar is painted over
                // it.
                Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap);
                float offset = getResources().getDimension(R.dimen.avatar_stack_gap_offset);
                // In LTR, start is the centre of the second avatar, which sits in the bottom-right
                // corner. With imageSize 40 and borderWidth 24 that centre is at 28.
                float mid = imageSize;
                float start = mid - (float)((double)borderWidth / 2.0D);
                // The clear rectangle spans the second avatar's square grown by offset on each
                // side; with offset 2 it runs from 14 to 42, and the part past 40 simply falls
                // outside the bitmap.
                float offsetStart = (float)imageSize - (float)borderWidth - offset;
                float offsetEnd = (float)imageSize + offset;
                // Used as the radius of the clear circle: half the avatar plus the gap. With
                // borderWidth 24 and offset 2 the radius is 14, which leaves a 2-pixel transparent
                // ring around a 12-radius avatar.
                float offsetBottom = (float)((double)borderWidth / 2.0D) + offset;
                float radius = getResources().getDimension(R.dimen.avatar_stack_corner_radius);
                // With one avatar there is nothing to cut, so the child is drawn normally.
                if (avatars.size() <= 1) {
                    super.dispatchDraw(canvas);
                    return;
                }

                AvatarView avatarView1 = (AvatarView)avatars.get(0);
                avatarView2 = (AvatarView)avatars.get(1);
                // Icon avatars take two passes: first the text view's cached bitmap supplies the
                // background shape, then the icon is drawn centred on top. The RTL branches place
                // the first avatar at the top-right, x = imageSize - borderWidth.
                if (avatarView1.getUseIcon() && avatarView1.getImageTextView() != null && avatarView1.getImage() != null) {
                    textView = avatarView1.getImageTextView();
                    textView.setDrawingCacheEnabled(true);
                    textView.buildDrawingCache();
                    shapeColor = borderWidth;
                    bitmap2 = avatarView1.cropBitmap(textView.getDrawingCache(), shapeColor, shapeColor, false);
                    if (isRtl) {
                        canvas1.drawBitmap(bitmap2, offsetStart + offset, 0.0F, (Paint)null);
                    } else {
                        canvas1.drawBitmap(bitmap2, 0.0F, 0.0F, (Paint)null);
                    }

                    iconSize = avatarView1.getAvatarImage().getIconSize();
                    bitmap2 = avatarView1.cropBitmap(avatarView1.drawableToBitmap(avatarView1.getImage(), iconSize, iconSize), iconSize, iconSize, true);
                    // Centres the icon inside the avatar. For example, borderWidth 24 and iconSize
                    // 16 give a 4-pixel inset on both axes.
                    padding = (float)(borderWidth - iconSize) / 2.0F;
                    if (isRtl) {
                        canvas1.drawBitmap(bitmap2, offsetStart + offset + padding, padding, (Paint)null);
                    } else {
                        canvas1.drawBitmap(bitmap2, padding, padding, (Paint)null);
                    }
                } else if (avatarView1.getImage() != null) {
                    bitmap2 = avatarView1.drawableToBitmap(avatarView1.getImage(), borderWidth, borderWidth);
                    shapeColor = borderWidth;
                    bitmap2 = avatarView1.cropBitmap(bitmap2, shapeColor, shapeColor, false);
                    if (isRtl) {
                        canvas1.drawBitmap(bitmap2, offsetStart + offset, 0.0F, (Paint)null);
                    } else {
                        canvas1.drawBitmap(bitmap2, 0.0F, 0.0F, (Paint)null);
                    }
                } else if (!TextUtils.isEmpty(avatarView1.getImageCharacter()) && avatarView1.getImageTextView() != null) {
                    textView = avatarView1.getImageTextView();
                    textView.setDrawingCacheEnabled(true);
                    textView.buildDrawingCache();
                    shapeColor = borderWidth;
                    bitmap2 = avatarView1.cropBitmap(textView.getDrawingCache(), shapeColor, shapeColor, false);
                    if (isRtl) {
                        canvas1.drawBitmap(bitmap2, offsetStart + offset, 0.0F, (Paint)null);
                    } else {
                        canvas1.drawBitmap(bitmap2, 0.0F, 0.0F, (Paint)null);
                    }
                }

                // The labelled block lets the icon branch skip the other ways of drawing the
                // second avatar once it has drawn it.
                label250: {
                    // Clear the second avatar's outline out of the first one before drawing it
                    shapeColor = avatarView2.getImageOutlineShape();
                    // The clear shape follows the second avatar's outline: 1 clears a circle, 2 a
                    // rounded rectangle, and any other value a plain rectangle. Each is grown by
                    // offset so the gap stays the same width all round.
                    if (shapeColor == 1) {
                        if (isRtl) {
                            // In RTL the second avatar sits bottom-left, so the circle centre
                            // moves to x = borderWidth / 2 while y stays at start.
                            canvas1.drawCircle((float)borderWidth / 2.0F, start, offsetBottom, paint);
                        } else {
                            canvas1.drawCircle(start, start, offsetBottom, paint);
                        }
                    } else if (shapeColor == 2) {
                        if (isRtl) {
                            canvas1.drawRoundRect(-offset, offsetStart, (float)borderWidth + offset, offsetEnd, radius, radius, paint);
                        } else {
                            canvas1.drawRoundRect(offsetStart, offsetStart, offsetEnd, offsetEnd, radius, radius, paint);
                        }
                    } else if (isRtl) {
                        canvas1.drawRect(-offset, offsetStart, (float)borderWidth + offset, offsetEnd, paint);
                    } else {
                        canvas1.drawRect(offsetStart, offsetStart, offsetEnd, offsetEnd, paint);
                    }

                    // The second avatar is drawn only after the clear, so the gap cuts into the
                    // first avatar alone. In RTL it goes to the bottom-left corner (0, imageSize -
                    // borderWidth), in LTR to the bottom-right.
                    if (avatarView2.getUseIcon() && avatarView2.getImageTextView() != null && avatarView2.getImage() != null) {
                        textView = avatarView2.getImageTextView();
                        textView.setDrawingCacheEnabled(true);
                        textView.buildDrawingCache();
                        shapeColor = borderWidth;
                        bitmap2 = avatarView2.cropBitmap(textView.getDrawingCache(), shapeColor, shapeColor, false);
                        if (isRtl) {
                            canvas1.drawBitmap(bitmap2, 0.0F, offsetStart + offset, (Paint)null);
                        } else {
                            padding = offsetStart + offset;
                            canvas1.drawBitmap(bitmap2, padding, padding, (Paint)null);
                        }

                        iconSize = avatarView2.getAvatarImage().getIconSize();
                        bitmap2 = avatarView2.cropBitmap(avatarView2.drawableToBitmap(avatarView2.getImage(), iconSize, iconSize), iconSize, iconSize, true);
                        padding = (float)(borderWidth - iconSize) / 2.0F;
                        if (isRtl) {
                            canvas1.drawBitmap(bitmap2, padding, offsetStart + offset + padding, (Paint)null);
                        } else {
                            float x = offsetStart + offset + padding;
                            canvas1.drawBitmap(bitmap2, x, x, (Paint)null);
                        }
                        break label250;
                    }

                    if (avatarView2.getImage() != null) {
                        bitmap2 = avatarView2.drawableToBitmap(avatarView2.getImage(), borderWidth, borderWidth);
                        shapeColor = borderWidth;
                        bitmap2 = avatarView2.cropBitmap(bitmap2, shapeColor, shapeColor, false);
                        if (isRtl) {
                            canvas1.drawBitmap(bitmap2, 0.0F, offsetStart + offset, (Paint)null);
                        } else {
                            padding = offsetStart + offset;
                            canvas1.drawBitmap(bitmap2, padding, padding, (Paint)null);
                        }
                    } else if (!TextUtils.isEmpty(avatarView2.getImageCharacter()) && avatarView2.getImageTextView() != null) {
                        textView = avatarView2.getImageTextView();
                        textView.setDrawingCacheEnabled(true);
                        textView.buildDrawingCache();
                        shapeColor = borderWidth;
                        bitmap2 = avatarView2.cropBitmap(textView.getDrawingCache(), shapeColor, shapeColor, false);
                        if (isRtl) {
                            canvas1.drawBitmap(bitmap2, 0.0F, offsetStart + offset, (Paint)null);
                        } else {
                            padding = offsetStart + offset;
                            canvas1.drawBitmap(bitmap2, padding, padding, (Paint)null);
                        }
                    }
                }

                // The finished composite is copied onto the real canvas in one step. The
                // children's own drawing is never dispatched on this path.
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, (Paint)null);
                return;
            }

            // The row cut-out needs at least two avatars and two slots; otherwise the children
            // draw themselves without gaps.
            if (layoutMode == 1 && avatars.size() > 1 && maxAvatars > 1) {
                // The bitmap spans the measured row width and one slot's height, so every slot is
                // composited in a single pass.
                Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), compactSize, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap);
                float offset = getResources().getDimension(R.dimen.avatar_stack_gap_offset);
                // mStart, mRight and mEnd track the current slot's clear box and its circle
                // centre. In LTR the first box runs from -offset to compactSize + offset, and the
                // circle centre x is compactSize / 2.
                float start = 0.0F - offset;
                float mid = (float)compactSize / 2.0F;
                float end = (float)compactSize + offset;
                // The clear circle is one slot radius plus the gap, matching the box grown by
                // offset on each side.
                float circleRadius = mid + offset;
                float radius = getResources().getDimension(R.dimen.avatar_stack_corner_radius);
                float overlap = getResources().getDimension(R.dimen.avatar_stack_overlap);
                float mStart;
                float mEnd;
                float mRight;
                float shift;
                if (isRtl) {
                    // In RTL the first slot sits flush with the right edge. For example, a width
                    // of 120 with compactSize 24 gives a slot centre of 108 and a box from 96 -
                    // offset to 120 + offset.
                    int measuredWidth = getMeasuredWidth();
                    mStart = measuredWidth - compactSize - offset;
                    mEnd = (float)measuredWidth - (float)compactSize / 2.0F;
                    mRight = (float)measuredWidth + offset;
                } else {
                    mStart = start;
                    mRight = end;
                    mEnd = mid;
                }

                // Each slot first clears its own outline out of the avatars already painted to its
                // start side, then draws itself. Later avatars therefore appear on top, with a gap
                // cut into the one before.
                for(int i = 0; i < avatars.size() && i < maxAvatars; ++i) {
                    AvatarView avatarView = (AvatarView)avatars.get(i);
                    // Clear this avatar's outline out of the previously drawn ones
                    shapeColor = avatarView.getImageOutlineShape();
                    if (shapeColor == 1) {
                        canvas2.drawCircle(mEnd, mid, circleRadius, paint);
                    } else if (shapeColor == 2) {
                        canvas2.drawRoundRect(mStart, start, mRight, end, radius, radius, paint);
                    } else {
                        canvas2.drawRect(mStart, start, mRight, end, paint);
                    }

                    // The final slot shows the counter instead of the avatar at that index
                    // whenever some avatars are left over.
                    if (i == maxAvatars - 1 && avatars.size() > maxAvatars) {
                        if (extraAvatar != null) {
                            textView = extraAvatar.getImageTextView();
                            textView.setDrawingCacheEnabled(true);
                            textView.buildDrawingCache();
                            shapeColor = compactSize;
                            bitmap2 = extraAvatar.cropBitmap(textView.getDrawingCache(), shapeColor, shapeColor, false);
                            // Avatars are drawn at mStart + offset because the clear box starts
                            // offset before the slot.
                            canvas2.drawBitmap(bitmap2, mStart + offset, start + offset, (Paint)null);
                        }
                    } else if (avatarView.getUseIcon() && avatarView.getImageTextView() != null && avatarView.getImage() != null) {
                        textView = avatarView.getImageTextView();
                        textView.setDrawingCacheEnabled(true);
                        textView.buildDrawingCache();
                        shapeColor = compactSize;
                        bitmap2 = avatarView.cropBitmap(textView.getDrawingCache(), shapeColor, shapeColor, false);
                        float x = mStart + offset;
                        float y = start + offset;
                        canvas2.drawBitmap(bitmap2, x, y, (Paint)null);
                        iconSize = avatarView.getAvatarImage().getIconSize();
                        bitmap2 = avatarView.cropBitmap(avatarView.drawableToBitmap(avatarView.getImage(), iconSize, iconSize), iconSize, iconSize, true);
                        padding = (float)(compactSize - iconSize) / 2.0F;
                        canvas2.drawBitmap(bitmap2, x + padding, padding + y, (Paint)null);
                    } else if (avatarView.getImage() != null) {
                        bitmap2 = avatarView.drawableToBitmap(avatarView.getImage(), compactSize, compactSize);
                        shapeColor = compactSize;
                        bitmap2 = avatarView.cropBitmap(bitmap2, shapeColor, shapeColor, false);
                        canvas2.drawBitmap(bitmap2, mStart + offset, 0.0F, (Paint)null);
                    } else if (!TextUtils.isEmpty(avatarView.getImageCharacter()) && avatarView.getImageTextView() != null) {
                        textView = avatarView.getImageTextView();
                        textView.setDrawingCacheEnabled(true);
                        textView.buildDrawingCache();
                        shapeColor = compactSize;
                        bitmap2 = avatarView.cropBitmap(textView.getDrawingCache(), shapeColor, shapeColor, false);
                        canvas2.drawBitmap(bitmap2, mStart + offset, start + offset, (Paint)null);
                    }

                    // Each slot advances by compactSize minus the overlap. With compactSize 24 and
                    // overlap 8 the step is 16, so slot two is drawn at x 16 and its clear box
                    // starts at 14, cutting into the first avatar's last 10 pixels.
                    if (isRtl) {
                        shift = (float)compactSize - overlap;
                        mStart -= shift;
                        mEnd -= shift;
                        mRight -= shift;
                    } else {
                        shift = (float)compactSize - overlap;
                        mStart += shift;
                        mEnd += shift;
                        mRight += shift;
                    }
                }

                canvas.drawBitmap(bitmap, 0.0F, 0.0F, (Paint)null);
            } else {
                super.dispatchDraw(canvas);
            }

        } else {
            super.dispatchDraw(canvas);
        }
    }

    public AvatarView getExtraAvatar() {
        return this.extraAvatar;
    }

    public int getImageSize() {
        return this.imageSize;
    }

    /**
     * Placement must match the order used when drawing: in layoutMode 0 the first avatar goes to
     * the top corner and the second steps down and across; in layoutMode 1 the slots step along
     * the row.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean isRtl = false;
        if (getLayoutDirection() == 1) {
            isRtl = true;
        }

        int currentEnd;
        int currentStart;
        AvatarView avatarView;
        if (layoutMode == 0) {
            // A lone avatar fills the whole imageSize square.
            if (avatars.size() == 1) {
                avatarView = (AvatarView)avatars.get(0);
                int size = imageSize;
                avatarView.layout(0, 0, size, size);
                return;
            }

            currentEnd = imageSize;
            currentStart = 0;
            int currentTop = 0;

            for(int i = 0; i < avatars.size() && i < 2; ++i) {
                avatarView = (AvatarView)avatars.get(i);
                if (isRtl) {
                    avatarView.layout(currentEnd - borderWidth, currentTop, currentEnd, borderWidth + currentTop);
                    // The diagonal step is imageSize times a factor just below 0.4, truncated. For
                    // imageSize 40 that is 15, so a 24-pixel second avatar occupies 15 to 39.
                    currentEnd -= (int)((float)imageSize * 0.39999998F);
                } else {
                    avatarView.layout(currentStart, currentTop, currentStart + borderWidth, borderWidth + currentTop);
                    currentStart += (int)((float)imageSize * 0.39999998F);
                }

                currentTop += (int)((float)imageSize * 0.39999998F);
            }
        } else {
            if (layoutMode != 1) {
                return;
            }

            // In RTL, currentEnd starts at the row's measured width, min(count, maxAvatars) *
            // compactSize, and moves toward the start edge.
            currentEnd = Math.min(avatars.size(), maxAvatars) * compactSize;
            currentStart = 0;

            for(int i = 0; i < avatars.size(); ++i) {
                int max = maxAvatars;
                if (i >= max) {
                    return;
                }

                // The last slot is given to extraAvatar when avatars overflow, matching the slot
                // setLayoutMode reserved for it.
                if (i == max - 1 && avatars.size() > maxAvatars) {
                    avatarView = extraAvatar;
                    if (avatarView != null) {
                        if (isRtl) {
                            avatarView.layout(currentEnd - compactSize, 0, currentEnd, compactSize);
                        } else {
                            avatarView.layout(currentStart, 0, currentStart + compactSize, compactSize);
                        }
                    }
                } else {
                    avatarView = (AvatarView)avatars.get(i);
                    if (isRtl) {
                        avatarView.layout(currentEnd - compactSize, 0, currentEnd, compactSize);
                    } else {
                        avatarView.layout(currentStart, 0, currentStart + compactSize, compactSize);
                    }
                }

                // Both edges move by compactSize minus the overlap dimension, so the start side of
                // each slot overlaps the one before it by that amount.
                currentStart += compactSize - (int)getResources().getDimension(R.dimen.avatar_stack_overlap);
                currentEnd -= compactSize - (int)getResources().getDimension(R.dimen.avatar_stack_overlap);
            }

        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured at exact sizes; the value 1073741824 is MeasureSpec.EXACTLY.
        int desiredWidth = 0;
        int desiredHeight = 0;
        // layoutMode 0 always asks for an imageSize square, and measures each of the first two
        // avatars at imageSize.
        if (this.layoutMode == 0) {
            desiredHeight = this.imageSize;
            desiredWidth = this.imageSize;

            for(int i = 0; i < this.avatars.size() && i < 2; ++i) {
                AvatarView avatarView = (AvatarView)this.avatars.get(i);
                int imgSize = this.imageSize;
                int widthSpec = MeasureSpec.makeMeasureSpec(imgSize, 1073741824);
                int heightSpec = MeasureSpec.makeMeasureSpec(imgSize, 1073741824);
                avatarView.measure(widthSpec, heightSpec);
            }
        } else if (this.layoutMode == 1) {
            if (this.avatars != null && this.avatars.size() > 0) {
                // The row width ignores the overlap. For example, seven avatars with maxAvatars 5
                // and compactSize 24 ask for 120 pixels by 24.
                desiredWidth = Math.min(this.avatars.size(), this.maxAvatars) * this.compactSize;
                desiredHeight = this.compactSize;

                for(int i = 0; i < this.avatars.size() && i < this.maxAvatars; ++i) {
                    AvatarView avatarView = (AvatarView)this.avatars.get(i);
                    int size = this.compactSize;
                    int widthSpec = MeasureSpec.makeMeasureSpec(size, 1073741824);
                    int heightSpec = MeasureSpec.makeMeasureSpec(size, 1073741824);
                    avatarView.measure(widthSpec, heightSpec);
                }
            }

            // The counter is measured whenever it exists, even if the current list no longer
            // overflows.
            if (this.extraAvatar != null) {
                int size = this.compactSize;
                int widthSpec = MeasureSpec.makeMeasureSpec(size, 1073741824);
                int heightSpec = MeasureSpec.makeMeasureSpec(size, 1073741824);
                this.extraAvatar.measure(widthSpec, heightSpec);
            }
        }

        // The suggested minimum wins when it is larger, and the parent's constraints are then
        // applied by resolveSizeAndState.
        desiredWidth = Math.max(desiredWidth, this.getSuggestedMinimumWidth());
        desiredHeight = Math.max(desiredHeight, this.getSuggestedMinimumHeight());
        this.setMeasuredDimension(resolveSizeAndState(desiredWidth, widthMeasureSpec, 1073741824), resolveSizeAndState(desiredHeight, heightMeasureSpec, 1073741824));
    }

    /**
     * A null argument empties the current list instead of replacing it. An empty result gets a
     * placeholder AvatarView, so the stack always has at least one entry to draw.
     */
    public void setAvatars(List<AvatarView> avatars) {
        if (avatars != null) {
            this.avatars = new ArrayList(avatars);
        } else {
            this.avatars.clear();
        }

        if (this.avatars.size() == 0) {
            AvatarView defaultAvatar = new AvatarView(this.getContext());
            this.addView((View)defaultAvatar);
            this.avatars.add(defaultAvatar);
        }

        // Reapplying the current mode rebuilds the children from the new list and resizes them.
        this.setLayoutMode(this.layoutMode);
    }

    public void setImageSize(int size) {
        if (this.imageSize != size) {
            this.imageSize = size;
            // Keeps the stacked avatar size at 60% of the square. For example, size 40 gives
            // borderWidth 24. It runs only when the size actually changes.
            this.borderWidth = (int)(size * 0.6F);
            this.setLayoutMode(this.layoutMode);
        }

    }

    /**
     * Reuses ViewGroup's setLayoutMode name but stores the stack's own mode value, and removes and
     * re-adds child views for that mode.
     */
    @Override
    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
        // Mode 0 has no counter, so any existing one is detached and forgotten.
        if (mode == 0) {
            if (this.extraAvatar != null) {
                if (this.extraAvatar.getParent() == this) {
                    this.removeView((View)this.extraAvatar);
                }

                this.extraAvatar = null;
            }

            this.removeAllViews();

            for(int i = 0; i < this.avatars.size() && i < 2; ++i) {
                AvatarView avatarView = (AvatarView)this.avatars.get(i);
                // A single avatar fills the square at imageSize; when there are two, each gets
                // borderWidth. isSingle is changed and the view redrawn only when the value
                // actually changes.
                avatarView.setImageSize(this.avatars.size() == 1 ? imageSize : borderWidth);
                boolean single = false;
                if (this.avatars.size() == 1) {
                    single = true;
                }

                if (avatarView.isSingle != single) {
                    avatarView.isSingle = single;
                    avatarView.invalidate();
                }

                // addView throws if the view already has a parent, so a view already attached
                // here, for example one listed twice, is detached first.
                if (avatarView.getParent() == this) {
                    this.removeView((View)avatarView);
                }

                this.addView((View)avatarView);
            }
        } else if (mode == 1) {
            this.removeAllViews();

            for(int i = 0; i < this.avatars.size(); ++i) {
                // Slots past maxAvatars are never attached, so overflowing avatars have no view in
                // the hierarchy.
                if (i >= this.maxAvatars) {
                    return;
                }

                if (i == this.maxAvatars - 1 && this.avatars.size() > this.maxAvatars) {
                    // The last slot shows a "+N" counter for the remaining avatars
                    if (this.extraAvatar == null) {
                        this.extraAvatar = new AvatarView(this.getContext());
                        int color = this.getResources().getColor(R.color.object_cell_status, null);
                        this.extraAvatar.setShapeColor(MaterialColors.getColor(this.getContext(), 2130970353, color));
                    }

                    if (this.extraAvatar == null || this.extraAvatar.getParent() != this) {
                        this.addView((View)this.extraAvatar);
                    }

                    // The counter stands for every avatar not shown plus the one its slot
                    // replaces. With 8 avatars and maxAvatars 5, slots 0 to 3 show avatars and the
                    // counter reads "+4".
                    String count = Integer.toString(this.avatars.size() - this.maxAvatars + 1);
                    this.extraAvatar.setImageCharacter("+" + count);
                    this.extraAvatar.setImageSize(this.compactSize);
                } else {
                    AvatarView avatarView = (AvatarView)this.avatars.get(i);
                    avatarView.setImageSize(this.compactSize);
                    if (avatarView.isSingle) {
                        avatarView.isSingle = false;
                        avatarView.invalidate();
                    }

                    if (avatarView.getParent() == this) {
                        this.removeView((View)avatarView);
                    }

                    this.addView((View)avatarView);
                }
            }
        }
    }

    /**
     * Rebuilds the children only when the limit actually changes.
     */
    public void setMaxAvatars(int max) {
        if (this.maxAvatars != max) {
            this.maxAvatars = max;
            this.setLayoutMode(this.layoutMode);
        }
    }

    /**
     * Only a redraw is needed: the cut-out affects drawing but not measurement or layout.
     */
    public void setUseCutOut(boolean useCutOut) {
        if (this.useCutOut != useCutOut) {
            this.useCutOut = useCutOut;
            this.invalidate();
        }

    }

    public AvatarStack(Context context) {
        super(context, null, 0, 0);
        this.avatars = new ArrayList();
        this.useCutOut = true;
        this.paint = new Paint();
        // The list has just been created empty, so a placeholder avatar is always attached as both
        // child and first entry.
        if (this.avatars.size() == 0) {
            AvatarView defaultAvatar = new AvatarView(this.getContext());
            this.addView((View)defaultAvatar);
            this.avatars.add(defaultAvatar);
        }

        this.imageSize = (int)this.getResources().getDimension(R.dimen.object_cell_image_size);
        this.borderWidth = (int)this.getResources().getDimension(R.dimen.avatar_stack_border_width);
        this.compactSize = (int)this.getResources().getDimension(R.dimen.object_cell_progress_bar_height);
        // CLEAR mode is what makes the outline shapes in dispatchDraw erase pixels instead of
        // painting them.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.paint.setAntiAlias(true);
        this.setWillNotDraw(false);
    }
}
