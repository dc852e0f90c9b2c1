/*
 * A list-cell view built on ObjectCell2 that arranges several parts: a headline, subheadline and
 * footnote text column, a start-side icon stack, end-side status views and attribute icons, a row
 * of accessory views, an optional secondary action button, a selection checkbox, an unread marker,
 * a description and a progress bar. Child views are sorted into per-kind lists by the mode of
 * their CellLayoutParams in addView and taken out again in removeView. onMeasure measures the icon
 * stack and hands parts of the work to ObjectLayoutState and ObjectCellMeasurer. It then fixes the
 * text widths through setTextWidths, which rebuilds the footnote layout whenever the title width
 * changes. onLayout depends on that pass, because it reuses statusSpacing, the title width and
 * every measured size while moving its start and end x bounds inward column by column.
 */
package com.sap.cloud.mobile.fiori.object;

import app.objectheader.AttributedCellLayoutParams;
import app.objectheader.CellLayoutParams;
import app.objectheader.ObjectCellLayout;
import app.objectheader.ObjectCellMeasurer;
import app.objectheader.ObjectLayoutState;
import app.ui.motion.MotionListener;
import com.sap.cloud.mobile.fiori.R;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import avatar.TextLayoutView;

import logging.Logger2;
import logging.LogFactory;

public class ObjectCell extends ObjectCell2 {

    public static final Logger2 log = LogFactory.getLogger(ObjectCell.class);

    /**
     * Kept so the listener can be attached when the button is created later, and so the button is
     * focusable only while a listener is set.
     */
    public View.OnClickListener secondaryActionListener;
    /**
     * Written by onMeasure as the width of the end-side status area: status content or attribute
     * icon row, plus the action button and its gap. onLayout subtracts it from the accessory row's
     * width budget when the accessories would share vertical space with that area.
     */
    public int statusSpacing;
    /**
     * The contentWidth that ObjectCellMeasurer reported in the latest measure pass;
     * getMeasuredStatusWidth returns it.
     */
    public int measuredStatusWidth;
    /**
     * Line count of the description, filled by updateDescription only when asyncRendering is on.
     * onMeasure uses it in place of the view's own line count to size a side-placed description.
     */
    public int descriptionLineCount;
    /**
     * The last rectangle given to the TouchDelegate. onLayout compares against it so that a new
     * delegate is created only when the bounds move, and resets it to null when no action button
     * is shown.
     */
    public Rect touchBounds;
    /**
     * When true, onLayout shows and reserves room for the checkbox, and onMeasure adds the
     * checkbox width plus a gap to the used width. It also stops updateBackground from swapping
     * the detail image for the check icon.
     */
    public boolean isSelectable;
    public boolean isAnimating;
    public boolean isShown;
    /**
     * Current footnote text, null until set. Setters that restyle the footnote rebuild its layout
     * only while this is non-null.
     */
    public CharSequence footnote;
    /**
     * Created or reused by obtainTextView inside updateFootnoteLayout, so it stays null until the
     * first footnote layout is built.
     */
    public TextLayoutView footnoteView;
    /**
     * The paint the footnote layout is built with. setFootnoteTextAppearance replaces the
     * reference; the font, size and color setters change it in place.
     */
    public TextPaint footnotePaint;
    /**
     * Always the clamped value from setFootnoteLines. Zero means the footnote may use getMaxLines
     * lines.
     */
    public int footnoteLines;
    /**
     * The single-line width of the whole footnote, measured with footnotePaint in onMeasure,
     * regardless of the width the view is given.
     */
    public int footnoteTextWidth;
    /**
     * Created lazily by ensureSecondaryActionButton, so it is null until an icon, a non-empty
     * description or a listener needs it. It becomes a child only through setSecondaryActionIcon.
     */
    public AppCompatImageButton secondaryActionButton;
    /**
     * Children added with mode 2, in insertion order and without duplicates. Only the first
     * getIconLimit entries are measured and placed; the rest get an empty rect.
     */
    public final ArrayList iconViews;
    /**
     * Icon views taken out through removeView, dropped again when they are re-added. Neither list
     * is kept up to date when this view is an ObjectHeader.
     */
    public final ArrayList removedIconViews;
    /**
     * Children added with mode 1. layoutStatusRow stacks at most getStatusLimit of them (one or
     * two) at the end edge.
     */
    public final ArrayList statusViews;
    public final ArrayList removedStatusViews;
    /**
     * Optional label per status view, matched by list index in layoutStatusRow. An index with no
     * entry means that status has no label.
     */
    public final ArrayList statusLabelViews;
    /**
     * Starts with two zero entries, one for each of the at most two status rows.
     */
    public final ArrayList statusLabelWidths;
    // per status view: whether the label is placed before the status view
    public final ArrayList statusLabelInverted;
    public final ArrayList attributeIconViews;
    public final ArrayList removedAttributeIconViews;
    /**
     * Children added with mode 4, laid out left to right (right to left in RTL) in a single row
     * below the text column.
     */
    public final ArrayList accessoryViews;
    /**
     * addView appends a 0 here and to accessoryOffsets for every newly tracked accessory.
     */
    public final ArrayList accessoryMargins;
    public final ArrayList accessoryOffsets;
    /**
     * Values read from the styled attributes in the constructor. The non-final fields further down
     * start from them and can then be changed through setters.
     */
    public final int defaultFootnoteLines;
    public final int footnoteTextAppearance;
    public final int defaultStatusWidth;
    public final boolean defaultPreserveIconStackSpacing;
    public final boolean defaultPreserveIconImageContainer;
    public final boolean defaultDynamicStatusWidth;
    public final boolean defaultActionTopAlign;
    public final String footnoteText;
    public final Drawable defaultSecondaryActionIcon;
    public final String defaultSecondaryActionIconDescription;
    public final Drawable defaultUnreadIcon;
    public final int spacingSmall;
    /**
     * Starts at defaultStatusWidth; setStatusWidth replaces it and requests a layout.
     */
    public int statusWidth;
    public final float footnoteTextSize;
    public final int footnoteLineSpacing;
    public final int checkBoxSize;
    public final int iconSize;
    /**
     * Horizontal space one icon-stack column takes: the icon plus detailImageSpacing. For example,
     * a 16 px icon with 8 px spacing gives 24.
     */
    public final int iconColumnWidth;
    public final float statusTextSizeValue;
    public final int statusLineSpacing;
    public final int iconSpacing;
    public final int iconRowSpacing;
    public final int rowSpacing;
    public final int accessoryHeight;
    public final float accessoryTextSize;
    public final int defaultIconLabelColor;
    public final int defaultIconColor;
    /**
     * Resolved from the theme attribute, falling back to the status color resource when the theme
     * does not define it.
     */
    public int defaultStatusColor;
    public boolean preserveIconStackSpacing;
    public boolean preserveIconImageContainer;
    public boolean dynamicStatusWidth;
    public boolean actionTopAlign;
    /**
     * Assigned partway through the constructor, so it is still null before that point;
     * updateHeadlineTextAppearance checks for null because of this. onLayout always reserves its
     * slot, even while it is invisible.
     */
    public final ImageView unreadIcon;
    // The detail image kept while the check icon shows a selection.
    public Drawable savedDetailImage;
    // The gap below the progress bar at the bottom of the cell.
    public final int bottomSpacing;
    /**
     * Both offsets are recalculated by getStatusOffset from imageTotalSize on each call; the
     * constructor only seeds them.
     */
    public int baseOffset;
    public int extendedOffset;
    /**
     * Added as the first child and made non-focusable. onLayout switches it between visible and
     * invisible according to isSelectable.
     */
    public final AppCompatCheckBox checkBox;

    // ── ctor ──────────────────────────────────────────────────────────────────

    public ObjectCell(final Context context, final AttributeSet attrs) {
        // Delegates with this view's default style attribute and default style resource.
        this(context, attrs, 2130970040, 2132083318);
    }

    /**
     * Creates an empty {@code ObjectCell}.
     *
     * @param context  a {@link Context}.
     * @param attrs    The attributes of the XML tag that created the view.
     * @param defStyle The default style to apply to this view.
     */
    public ObjectCell(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        // The order below matters. The styled array is fully read before recycle; footnotePaint
        // exists before any footnote layout is built; setFootnoteLines runs before setFootnote;
        // unreadIcon exists before updateHeadlineTextAppearance sets its visibility.
        super(context, attrs, defStyle, defStyleRes);
        this.iconViews = new ArrayList();
        this.removedIconViews = new ArrayList();
        new ArrayList(Arrays.asList(new Integer[]{0, 0, 0}));
        this.statusViews = new ArrayList();
        this.removedStatusViews = new ArrayList();
        this.statusLabelViews = new ArrayList();
        // Sized for the two status rows that getStatusLimit can allow at most.
        this.statusLabelWidths = new ArrayList(Arrays.asList(new Integer[]{0, 0}));
        this.statusLabelInverted = new ArrayList(Arrays.asList(new Boolean[]{false, false}));
        this.attributeIconViews = new ArrayList();
        this.removedAttributeIconViews = new ArrayList();
        new ArrayList(Arrays.asList(new Integer[]{0, 0}));
        this.accessoryViews = new ArrayList();
        this.accessoryMargins = new ArrayList();
        this.accessoryOffsets = new ArrayList();
        new MotionListener(6, this);
        // Attributes are read by index from the ObjectCell styleable. Each getter falls back to
        // its given default when the attribute is absent.
        final TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.ObjectCell, defStyle, defStyleRes);
        this.defaultFootnoteLines = array.getInt(3, 1);
        this.footnoteTextAppearance = array.getResourceId(4, 0);
        this.defaultStatusWidth = array.getDimensionPixelSize(9, (int) this.getResources().getDimension(R.dimen.object_cell_status_width));
        this.defaultPreserveIconStackSpacing = array.getBoolean(6, false);
        this.defaultPreserveIconImageContainer = array.getBoolean(5, false);
        this.defaultDynamicStatusWidth = array.getBoolean(1, false);
        this.defaultActionTopAlign = array.getBoolean(0, false);
        this.footnoteText = array.getString(2);
        this.defaultSecondaryActionIcon = array.getDrawable(8);
        this.defaultSecondaryActionIconDescription = array.getString(7);
        this.defaultUnreadIcon = array.getDrawable(10);
        array.recycle();
        this.spacingSmall = (int) this.getResources().getDimension(R.dimen.object_cell_status_max_width);
        // Builds footnotePaint from the XML appearance. footnote is still null here, so no layout
        // is built yet.
        this.setFootnoteTextAppearance(this.footnoteTextAppearance);
        this.statusWidth = this.defaultStatusWidth;
        this.footnoteTextSize = this.getResources().getDimension(R.dimen.object_cell_footnote_text_size);
        this.footnoteLineSpacing = (int) this.getResources().getDimension(R.dimen.object_cell_footnote_line_spacing);
        this.checkBoxSize = (int) this.getResources().getDimension(R.dimen.object_cell_check_box_size);
        this.iconSize = (int) this.getResources().getDimension(R.dimen.object_cell_icon_size);
        this.iconColumnWidth = this.iconSize + this.detailImageSpacing;
        this.statusTextSizeValue = this.getResources().getDimension(R.dimen.object_cell_status_text_size);
        this.statusLineSpacing = (int) this.getResources().getDimension(R.dimen.object_cell_status_line_spacing);
        this.iconSpacing = (int) this.getResources().getDimension(R.dimen.object_cell_icon_spacing);
        this.iconRowSpacing = (int) this.getResources().getDimension(R.dimen.object_cell_icon_row_spacing);
        this.rowSpacing = (int) this.getResources().getDimension(R.dimen.object_cell_icon_spacing);
        this.accessoryHeight = (int) this.getResources().getDimension(R.dimen.object_cell_accessory_height);
        this.bottomSpacing = (int) this.getResources().getDimension(R.dimen.object_cell_bottom_spacing);
        this.accessoryTextSize = this.getResources().getDimension(R.dimen.object_cell_accessory_text_size);
        // The icon, icon label and status colors each use the same theme attribute, falling back
        // to their own color resource when the theme does not resolve it.
        final int color = this.getResources().getColor(R.color.object_cell_headline, this.getContext().getTheme());
        MaterialColors.getColor(this.getContext(), 2130970352, color);
        this.defaultIconLabelColor = MaterialColors.getColor(this.getContext(), 2130970352, this.getResources().getColor(R.color.object_cell_icon_label, null));
        this.defaultIconColor = MaterialColors.getColor(this.getContext(), 2130970352, this.getResources().getColor(R.color.object_cell_icon, null));
        this.defaultStatusColor = MaterialColors.getColor(this.getContext(), 2130970352, this.getResources().getColor(R.color.object_cell_status, null));
        this.preserveIconStackSpacing = this.defaultPreserveIconStackSpacing;
        this.preserveIconImageContainer = this.defaultPreserveIconImageContainer;
        this.dynamicStatusWidth = this.defaultDynamicStatusWidth;
        this.actionTopAlign = this.defaultActionTopAlign;
        final String footnoteText = this.footnoteText;
        // The clamp in setFootnoteLines depends on lines and getMaxLines. footnoteView is still
        // null, so this does not rebuild anything.
        this.setFootnoteLines(this.defaultFootnoteLines);
        // An XML footnote is only applied when headlineLines is below 2.
        if (super.headlineLines < 2 && !TextUtils.isEmpty(footnoteText)) {
            this.setFootnote(footnoteText);
        }
        final Drawable defaultSecondaryActionIcon = this.defaultSecondaryActionIcon;
        if (defaultSecondaryActionIcon != null) {
            this.setSecondaryActionIcon(defaultSecondaryActionIcon);
        }
        if (!TextUtils.isEmpty(this.defaultSecondaryActionIconDescription)) {
            this.setSecondaryActionIconDescription(this.defaultSecondaryActionIconDescription);
        }
        this.unreadIcon = new ImageView(this.getContext());
        final Drawable defaultUnreadIcon = this.defaultUnreadIcon;
        if (defaultUnreadIcon != null) {
            this.setUnreadIcon(defaultUnreadIcon);
        }
        // unreadIcon now exists, so this call can show or hide it according to the read state.
        this.updateHeadlineTextAppearance();
        // Example: imageTotalSize 56 and iconColumnWidth 24 give baseOffset 56 and extendedOffset
        // 80. getStatusOffset refreshes both later.
        this.baseOffset = this.imageTotalSize;
        this.extendedOffset = this.baseOffset + this.iconColumnWidth;
        // The checkbox never takes focus, and it is added as the first child so the rest of the
        // view tree keeps its order.
        this.checkBox = new AppCompatCheckBox(this.getContext(), null);
        this.checkBox.setFocusable(false);
        this.checkBox.setFocusableInTouchMode(false);
        this.checkBox.setButtonTintList(this.getResources().getColorStateList(R.color.object_cell_check_tint, this.getContext().getTheme()));
        super.addChildView(this.checkBox, 0);
    }

    public void setFootnote(final int resId) {
        this.setFootnote(this.getContext().getText(resId));
    }

    public void setFootnoteFont(final int resId) {
        this.setFootnoteFont(ResourcesCompat.getFont(this.getContext(), resId));
    }

    public void setSecondaryActionIcon(final int resId) {
        this.setSecondaryActionIcon(AppCompatResources.getDrawable(this.getContext(), resId));
    }

    public void setSecondaryActionIconDescription(final int resId) {
        this.setSecondaryActionIconDescription(this.getContext().getText(resId));
    }

    public void setFootnote(final CharSequence footnote) {
        // TextUtils.equals compares by content and treats two nulls as equal, so setting the same
        // text again skips the layout rebuild.
        if (TextUtils.equals(this.footnote, footnote)) {
            return;
        }
        this.footnote = footnote;
        // Rebuilding the layout also creates footnoteView on first use, which is why invalidate
        // can follow directly.
        this.updateFootnoteLayout();
        this.footnoteView.invalidate();
    }

    public void setFootnoteFont(final Typeface typeface) {
        // The paint changes even without a footnote, so a footnote set later is drawn with this
        // typeface.
        this.footnotePaint.setTypeface(typeface);
        if (this.footnote != null) {
            this.updateFootnoteLayout();
            this.footnoteView.invalidate();
        }
    }

    /** Sets the status width and requests a new layout. */
    public void setStatusWidth(final int statusWidth) {
        this.statusWidth = statusWidth;
        this.requestLayout();
    }

    @Override
    public void addView(final View child, final int index, ViewGroup.LayoutParams generatedLayoutParams) {
        // The mode is read from the params as passed in. super.addView can still convert them
        // afterwards through checkLayoutParams and generateLayoutParams. Views without
        // CellLayoutParams are added but not tracked in any list.
        if (generatedLayoutParams instanceof CellLayoutParams) {
            final int mode = ((CellLayoutParams) generatedLayoutParams).mode;
            // Mode 1 children join statusViews; if they are TextViews, they get the footnote text
            // size, line spacing and letter spacing.
            if (mode == 1) {
                if (child instanceof TextView) {
                    final TextView textView = (TextView) child;
                    textView.setGravity(8388611);
                    textView.setTextSize(0, this.footnoteTextSize);
                    // Extra spacing comes from ScreenQueries.lineSpacingExtra for the view's paint
                    // and target spacing; the multiplier stays 1.0.
                    textView.setLineSpacing(ScreenQueries.lineSpacingExtra(textView.getPaint(), this.footnoteLineSpacing), 1.0f);
                    textView.setLetterSpacing(Float.parseFloat(this.getResources().getString(R.string.form_cell_helper_letter_spacing)));
                }
                // The contains check keeps a view that is added again from appearing twice in the
                // list.
                if (!this.statusViews.contains(child)) {
                    this.statusViews.add(child);
                }
                if (!(this instanceof ObjectHeader)) {
                    this.removedStatusViews.remove(child);
                }
            }
            else if (mode == 2) {
                // Mode 2 children join iconViews; if they are TextViews, they get the status text
                // size, 0.1 letter spacing and status line spacing.
                if (child instanceof TextView) {
                    final TextView textView2 = (TextView) child;
                    textView2.setGravity(17);
                    textView2.setTextSize(0, this.statusTextSizeValue);
                    textView2.setLetterSpacing(0.1f);
                    textView2.setLineSpacing(ScreenQueries.lineSpacingExtra(textView2.getPaint(), this.statusLineSpacing), 1.0f);
                }
                if (!this.iconViews.contains(child)) {
                    this.iconViews.add(child);
                }
                if (!(this instanceof ObjectHeader)) {
                    this.removedIconViews.remove(child);
                }
            }
            else if (mode == 3) {
                if (!this.attributeIconViews.contains(child)) {
                    this.attributeIconViews.add(child);
                }
                if (!(this instanceof ObjectHeader)) {
                    this.removedAttributeIconViews.remove(child);
                }
            }
            else if (mode == 4) {
                // Mode 4 children must be TextViews, since they are cast without a check before
                // being styled as accessories.
                final TextView textView3 = (TextView) child;
                textView3.setTextSize(0, this.accessoryTextSize);
                textView3.setLineSpacing(ScreenQueries.lineSpacingExtra(textView3.getPaint(), this.accessoryHeight), 1.0f);
                textView3.setLetterSpacing(Float.parseFloat(this.getResources().getString(R.string.object_cell_accessory_letter_spacing)));
                textView3.setGravity(16);
                // The margin and offset lists only grow when the accessory is newly tracked, so
                // they stay in step with accessoryViews for re-added views.
                if (!this.accessoryViews.contains(child)) {
                    this.accessoryViews.add(child);
                    this.accessoryMargins.add(0);
                    this.accessoryOffsets.add(0);
                }
            }
        }
        super.addView(child, index, generatedLayoutParams);
    }

    @Override
    public boolean checkLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        // Only AttributedCellLayoutParams pass. Any other params are converted through
        // generateLayoutParams when the child is added.
        return super.checkLayoutParams(layoutParams) && layoutParams instanceof AttributedCellLayoutParams;
    }

    @Override
    public void removeView(final View view) {
        // A null view is ignored. Otherwise the view's layout params must be CellLayoutParams or
        // null, because they are cast directly.
        if (view == null) {
            return;
        }
        // This mirrors addView: the view leaves its mode's list and, unless this is an
        // ObjectHeader, is recorded in the matching removed list before the real removal.
        final CellLayoutParams cellLayoutParams = (CellLayoutParams) view.getLayoutParams();
        if (cellLayoutParams != null) {
            final int mode = cellLayoutParams.mode;
            if (mode == 1) {
                this.statusViews.remove(view);
                if (!(this instanceof ObjectHeader)) {
                    this.removedStatusViews.add(view);
                }
            }
            else if (mode == 2) {
                this.iconViews.remove(view);
                if (!(this instanceof ObjectHeader)) {
                    this.removedIconViews.add(view);
                }
            }
            else if (mode == 3) {
                this.attributeIconViews.remove(view);
                if (!(this instanceof ObjectHeader)) {
                    this.removedAttributeIconViews.add(view);
                }
            }
            else if (mode == 4) {
                this.accessoryViews.remove(view);
            }
        }
        super.removeView(view);
    }

    public static int countAttributeIcons(final ObjectCell objectCell) {
        // Static access to the private count of attribute icons that currently have a row.
        return objectCell.getNonNullAttributeIconCount();
    }

    public void setCheckBoxListener(final View.OnClickListener onClickListener) {
        // Clicks on the checkbox go to this listener; isSelectable still decides whether the
        // checkbox is shown.
        this.checkBox.setOnClickListener(onClickListener);
    }

    public void setIsChecked(final boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public boolean getIsChecked() {
        return this.checkBox.isChecked();
    }

    public CheckBox getCheckBox() {
        return this.checkBox;
    }

    public void setUnreadIcon(final Drawable image) {
        // A non-null drawable makes the unread icon a child once. Null removes it from the
        // children but keeps the ImageView for later.
        if (image != null) {
            if (!this.hasChildView(this.unreadIcon)) {
                super.addChildView(this.unreadIcon, 0);
            }
        }
        else {
            final ImageView unreadIcon = this.unreadIcon;
            if (unreadIcon != null && this.hasChildView(unreadIcon)) {
                this.removeView(this.unreadIcon);
            }
        }
        // Applied in both cases, so after clearing, the detached view also holds no drawable.
        this.unreadIcon.setImageDrawable(image);
    }

    public void setIsSelectable(final boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    public boolean getIsSelectable() {
        return this.isSelectable;
    }

    public void setSecondaryActionOnClickListener(final View.OnClickListener onClickListener) {
        this.secondaryActionListener = onClickListener;
        // A null listener does not create the button. If the button already exists, the listener
        // is cleared and the button stops being focusable.
        if (onClickListener != null) {
            this.ensureSecondaryActionButton();
        }
        final View secondaryActionButton = this.secondaryActionButton;
        if (secondaryActionButton != null) {
            secondaryActionButton.setOnClickListener(this.secondaryActionListener);
            this.secondaryActionButton.setFocusable(this.secondaryActionListener != null);
        }
    }

    public View getSecondaryActionView() {
        return this.secondaryActionButton;
    }

    public void setSecondaryActionIcon(final Drawable imageDrawable) {
        // A non-null icon creates the button if needed and adds it as a child once. Null detaches
        // the button but keeps it, along with its listener and description.
        if (imageDrawable != null) {
            this.ensureSecondaryActionButton();
            if (!this.hasChildView(this.secondaryActionButton)) {
                super.addChildView(this.secondaryActionButton, 0);
            }
        }
        else {
            final AppCompatImageButton secondaryActionButton = this.secondaryActionButton;
            if (secondaryActionButton != null && this.hasChildView(secondaryActionButton)) {
                this.removeView(this.secondaryActionButton);
            }
        }
        final AppCompatImageButton secondaryActionButton2 = this.secondaryActionButton;
        if (secondaryActionButton2 != null) {
            secondaryActionButton2.setImageDrawable(imageDrawable);
            // The background drawable is reapplied on every call, including the call that clears
            // the icon.
            this.secondaryActionButton.setBackground(this.getContext().getResources().getDrawable(R.drawable.secondary_action_background, this.getContext().getTheme()));
        }
    }

    public Drawable getSecondaryActionIcon() {
        final AppCompatImageButton secondaryActionButton = this.secondaryActionButton;
        if (secondaryActionButton != null) {
            return secondaryActionButton.getDrawable();
        }
        return null;
    }

    public ImageView getUnreadIcon() {
        return this.unreadIcon;
    }

    public void setSecondaryActionIconDescription(final CharSequence imageDescription) {
        // An empty description does not create the button, but it still replaces the description
        // on an existing one.
        if (!TextUtils.isEmpty(imageDescription)) {
            this.ensureSecondaryActionButton();
        }
        final View secondaryActionButton = this.secondaryActionButton;
        if (secondaryActionButton != null) {
            secondaryActionButton.setContentDescription(imageDescription);
        }
    }

    /** Returns how many lines of the given line height fit into the given height, at most 3. */
    public static int getIconCountForSize(final int n, final float n2) {
        // Each threshold is truncated to int. Example with a line height of 16: a height of 40
        // reaches 40 and gives 3; 30 reaches 24 and gives 2; 7 is below 8 and gives 0.
        int n3;
        if (n >= (int) (2.5f * n2)) {
            n3 = 3;
        }
        else if (n >= (int) (1.5f * n2)) {
            n3 = 2;
        }
        else if (n >= (int) (0.5f * n2)) {
            n3 = 1;
        }
        else {
            n3 = 0;
        }
        return n3;
    }

    public void setIsShown(final boolean isShown) {
        this.isShown = isShown;
    }

    public static void measureAtMost(final int maxWidth, final int parentHeightSpec, final int usedHeight, final View view) {
        // The view's params must be MarginLayoutParams. Width is measured AT_MOST maxWidth; height
        // comes from getChildMeasureSpec with the used height plus the view's vertical margins,
        // then passes through clampMeasureSpec.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, Integer.MIN_VALUE),
                ObjectCell2.clampMeasureSpec(ViewGroup.getChildMeasureSpec(parentHeightSpec,
                        usedHeight + layoutParams.topMargin + layoutParams.bottomMargin, layoutParams.height), -2));
    }

    public static void measureWithExactHeight(final View view, final int maxWidth, final int height) {
        // Width is AT_MOST maxWidth and height is EXACTLY the given value. Callers in this class
        // pass -1 as the width.
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, Integer.MIN_VALUE),
                View.MeasureSpec.makeMeasureSpec(height, 1073741824));
    }

    private int getIconLimit() {
        // Only one icon fits when the cell lays out a single line and neither the avatar stack nor
        // preserved detail-image spacing gives the cell more height. Otherwise the icon stack may
        // show two.
        if (this.getLayoutLines() == 1 && !this.isViewShown(this.avatarStack) && !this.preserveDetailImageSpacing) {
            return 1;
        }
        this.getLayoutLines();
        return 2;
    }

    private int getNonNullAttributeIconCount() {
        final int lines = this.lines;
        int index = 0;
        // With lines at 0 (no fixed line count), every non-null attribute icon counts. Visibility
        // is not checked here.
        if (lines == 0) {
            int count = 0;
            while (true) {
                final ArrayList attributeIconViews = this.attributeIconViews;
                if (index >= attributeIconViews.size()) {
                    return count;
                }
                if (attributeIconViews.get(index) != null) {
                    count++;
                }
                index++;
            }
        }
        // With a fixed line count, the attribute icon row needs a layout line left after the shown
        // status rows. Example: 2 layout lines and 2 statuses with a limit of 2 leave 0, so the
        // count is 0 and the icons are not laid out.
        final int statusLimit = Math.min(2, this.getStatusLimit());
        final int statusCount = Math.min(this.statusViews.size(), statusLimit);
        if (this.getLayoutLines() - statusCount > 0) {
            int count = 0;
            while (true) {
                final ArrayList attributeIconViews = this.attributeIconViews;
                if (index >= attributeIconViews.size()) {
                    return count;
                }
                if (attributeIconViews.get(index) != null) {
                    count++;
                }
                index++;
            }
        }
        return 0;
    }

    public int getVerticalOffset(final View view, final int top, final int baseline) {
        // Text views are aligned to the headline baseline. Example: top 0, baseline 30 and view
        // baseline 12 give 18.
        if (view instanceof TextView && baseline > 0) {
            return baseline - view.getBaseline() + top;
        }
        if (view != null) {
            // Other views are centered within one headline line. Example: line spacing 24, view
            // height 16 and top 10 give 14. A null view stays at top.
            return (int) ((this.headlineLineSpacing - view.getMeasuredHeight()) / 2.0F + top);
        }
        return top;
    }

    /**
     * A footnoteLines of 0 or less uses getMaxLines(). The footnote width follows titleWidth.
     */
    public void updateFootnoteLayout() {
        // The text direction is applied first, so the static layout built next follows the
        // footnote's script direction.
        this.applyTextDirection(this.footnote);
        final CharSequence footnote = this.footnote;
        final TextPaint footnotePaint = this.footnotePaint;
        final int footnoteWidth = this.getFootnoteWidth();
        final int footnoteLines = this.footnoteLines;
        final StaticLayout layout = this.createStaticLayout(footnote, footnotePaint, footnoteWidth,
                footnoteLines <= 0 ? this.getMaxLines() : footnoteLines, this.footnoteLineSpacing);
        (this.footnoteView = this.obtainTextView(this.footnoteView, layout)).setGravity(16);
        // The full footnote text is the accessibility description, even when the layout truncates
        // it to fewer lines.
        this.footnoteView.setContentDescription(this.footnote);
    }

    public boolean hasRoomForLine(final int lineIndex) {
        return this.getLines() == 0 && lineIndex < this.getMaxLines() || this.getLines() > lineIndex;
    }

    public final int layoutStatusRow(final boolean isRtl, int left, int right, int top, final int statusLimit, final int baseline) {
        final ArrayList statusViews = this.statusViews;
        // Only the first statusLimit status views are placed; gone ones are skipped without moving
        // top. In LTR the right bound stays fixed and left is derived from each view's width; in
        // RTL left stays fixed and right is derived.
        int visibleCount = Math.min(statusLimit, statusViews.size());
        for (int index = 0; index < visibleCount; index++) {
            final View view = (View) statusViews.get(index);
            if (view != null && view.getVisibility() != 8) {
                final ViewGroup.MarginLayoutParams layoutParams = (CellLayoutParams) view.getLayoutParams();
                final int viewTop = this.getVerticalOffset(view, top, baseline);
                if (isRtl) {
                    // Example in RTL: left 16 and a measured width 80 give right 96 for this view.
                    right = view.getMeasuredWidth() + left;
                }
                else {
                    left = right - view.getMeasuredWidth();
                }
                final int viewBottom = view.getMeasuredHeight() + viewTop;
                if (view instanceof TextView) {
                    view.layout(left, viewTop, right, viewBottom);
                    // The next row starts one text line plus iconRowSpacing below this view's top,
                    // using the line height and not the view's full height.
                    final int lineTop = viewTop + layoutParams.bottomMargin;
                    top = ((TextView) view).getLineHeight() + lineTop + this.iconRowSpacing;
                    // After the last shown row, the trailing gap is removed unless an attribute
                    // icon row follows below the statuses.
                    if (index == visibleCount - 1
                            && (this.getLayoutLines() - Math.min(statusLimit, statusViews.size()) <= 0 || this.getNonNullAttributeIconCount() <= 0)) {
                        top -= this.iconRowSpacing;
                    }
                }
                else {
                    final ArrayList statusLabelViews = this.statusLabelViews;
                    View labelView;
                    if (index < statusLabelViews.size()) {
                        labelView = (View) statusLabelViews.get(index);
                    }
                    else {
                        labelView = null;
                    }
                    // This spacing is resolved from resources on every non-text status view.
                    final int labelSpacing = (int) this.getResources().getDimension(R.dimen.object_cell_status_label_spacing);
                    if (labelView != null) {
                        final ArrayList statusLabelInverted = this.statusLabelInverted;
                        if (isRtl) {
                            // Not inverted in RTL: the view sits at the left bound and its label
                            // follows to the right. Inverted: the label takes the left bound and
                            // the view follows after it.
                            if (!(Boolean) statusLabelInverted.get(index)) {
                                view.layout(left, viewTop, right, viewBottom);
                                final int labelLeft = labelSpacing + right;
                                labelView.layout(labelLeft, viewTop, labelView.getMeasuredWidth() + labelLeft, labelView.getMeasuredHeight() + viewTop);
                            }
                            else {
                                final int viewLeft = labelView.getMeasuredWidth() + left + labelSpacing;
                                final int labelRight = labelView.getMeasuredWidth() + left;
                                view.layout(viewLeft, viewTop, view.getMeasuredWidth() + labelRight + labelSpacing, viewBottom);
                                labelView.layout(left, viewTop, labelView.getMeasuredWidth() + left, labelView.getMeasuredHeight() + viewTop);
                            }
                        }
                        else if (!(Boolean) statusLabelInverted.get(index)) {
                            // Not inverted in LTR: the view sits at the right bound and its label
                            // goes to its left. Inverted: the label takes the right bound and the
                            // view goes left of it. Example: right 300, label 40, spacing 4 and
                            // view 24 put the view at 232..256.
                            view.layout(left, viewTop, right, viewBottom);
                            final int labelRight = left - labelSpacing;
                            labelView.layout(labelRight - labelView.getMeasuredWidth(), viewTop, labelRight, labelView.getMeasuredHeight() + viewTop);
                        }
                        else {
                            view.layout(right - labelView.getMeasuredWidth() - labelSpacing - view.getMeasuredWidth(), viewTop,
                                    right - labelView.getMeasuredWidth() - labelSpacing, viewBottom);
                            labelView.layout(right - labelView.getMeasuredWidth(), viewTop, right, labelView.getMeasuredHeight() + viewTop);
                        }
                    }
                    else {
                        view.layout(left, viewTop, right, viewBottom);
                    }
                    // Non-text rows advance by the view's full height plus its bottom margin and
                    // iconRowSpacing.
                    top = viewBottom + layoutParams.bottomMargin + this.iconRowSpacing;
                    if (index == visibleCount - 1
                            && (this.getLayoutLines() - Math.min(statusLimit, statusViews.size()) <= 0 || this.getNonNullAttributeIconCount() <= 0)) {
                        top -= this.iconRowSpacing;
                    }
                }
            }
        }
        // Status views past the limit get an empty rect, so no earlier bounds remain drawn.
        for (; visibleCount < statusViews.size(); visibleCount++) {
            final View view = (View) statusViews.get(visibleCount);
            if (view != null) {
                view.layout(0, 0, 0, 0);
            }
        }
        return top;
    }

    /** Returns the horizontal space reserved for the detail image and icon stack columns. */
    public final int getStatusOffset() {
        // Also refreshes baseOffset and extendedOffset from the current imageTotalSize, so
        // onLayout must call this after any change to the image container. One column, whether the
        // icon stack or the detail image, returns baseOffset; both columns return extendedOffset
        // (base plus one icon column); no column returns 0. preserveIconImageContainer always
        // reserves both.
        final int offset = this.extendedOffset = (this.baseOffset = this.imageTotalSize) + this.iconColumnWidth;
        if (this.preserveIconImageContainer) {
            return offset;
        }
        int columns;
        // The icon column counts while any icon view is shown or its spacing is preserved.
        if (!this.anyViewShown(this.iconViews) && !this.preserveIconStackSpacing) {
            columns = 0;
        }
        else {
            columns = 1;
        }
        if (this.isViewShown(this.avatarStack) || this.preserveDetailImageSpacing) {
            columns++;
        }
        if (columns == 1) {
            return this.baseOffset;
        }
        if (columns == 2) {
            return this.extendedOffset;
        }
        return 0;
    }

    @Override
    public void setTextWidths(final int titleWidth, final int descriptionWidth) {
        final int previousWidth = this.titleWidth;
        super.setTextWidths(titleWidth, descriptionWidth);
        // The footnote layout depends on titleWidth, so it is rebuilt only when that width
        // actually changed.
        if (this.titleWidth != previousWidth) {
            this.updateFootnoteLayout();
        }
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        boolean isRtl;
        // Layout direction 1 is right-to-left. From here on, start and end are the left and right
        // x coordinates, not logical start and end.
        if (this.getLayoutDirection() == 1) {
            isRtl = true;
        }
        else {
            isRtl = false;
        }
        // Width comes from the layout bounds, while height comes from getHeight.
        final int width = right - left;
        final int height = this.getHeight();
        final int startPadding = this.paddingStartValue;
        final int endPadding = ScreenQueries.sideMargin(this.getContext());
        final int paddingTop = this.getPaddingTop();
        final int paddingBottom = this.getPaddingBottom();
        int start;
        if (isRtl) {
            start = endPadding;
        }
        else {
            start = startPadding;
        }
        // In RTL the padding sides swap: the side margin applies on the left and paddingStartValue
        // on the right.
        int end = width - (isRtl ? startPadding : endPadding);
        int baseline;
        // A baseline of 0 turns off baseline alignment for the icon stack and the status rows.
        if (this.isViewShown(this.headlineView)) {
            baseline = this.headlineView.getBaseline();
        }
        else {
            baseline = 0;
        }
        // The checkbox sits at the top padding, offset by the check_box_end dimension. Its width
        // is then taken off the free span on its side.
        if (this.isSelectable) {
            this.checkBox.setVisibility(0);
            if (isRtl) {
                final int checkBoxEnd = end - (int) this.getResources().getDimension(R.dimen.object_cell_check_box_end);
                this.checkBox.layout(checkBoxEnd - this.checkBoxSize, paddingTop, this.detailImageMargin + checkBoxEnd, this.checkBoxSize + paddingTop);
                end = checkBoxEnd - this.checkBoxSize;
            }
            else {
                final int checkBoxStart = start + (int) this.getResources().getDimension(R.dimen.object_cell_check_box_end);
                final int checkBoxLeft = checkBoxStart - this.detailImageMargin;
                this.checkBox.layout(checkBoxLeft, paddingTop, checkBoxStart + this.checkBoxSize, this.checkBoxSize + paddingTop);
                start = checkBoxStart + this.checkBoxSize;
            }
        }
        else {
            // Invisible rather than gone, so the checkbox stays a laid-out child.
            this.checkBox.setVisibility(4);
        }
        // The unread icon slot is always reserved, whether or not the icon is visible. Example in
        // LTR: start 16, margin 8 and headlineStartMargin 8 give unreadIconStart 24 and a new
        // start of 40.
        final int unreadIconSize = (int) this.getResources().getDimension(R.dimen.object_cell_unread_icon_size);
        if (isRtl) {
            final int unreadIconEnd = end - (this.preserveDetailImageSpacing ? this.headlineStartMargin : this.detailImageMargin);
            this.unreadIcon.layout(unreadIconEnd - this.headlineStartMargin, paddingTop, unreadIconSize + unreadIconEnd, (int) this.headlineLineSpacing + paddingTop);
            end = unreadIconEnd - (this.headlineStartMargin + (this.preserveDetailImageSpacing ? this.headlineStartMargin : this.detailImageMargin));
        }
        else {
            final int unreadIconStart = start + (this.preserveDetailImageSpacing ? this.headlineStartMargin : this.detailImageMargin);
            this.unreadIcon.layout(unreadIconStart - unreadIconSize, paddingTop, this.headlineStartMargin + unreadIconStart, (int) this.headlineLineSpacing + paddingTop);
            start = unreadIconStart + (this.headlineStartMargin + (this.preserveDetailImageSpacing ? this.headlineStartMargin : this.detailImageMargin));
        }
        // With preserveIconImageContainer and no avatar stack, the empty image area still takes
        // imageSize plus headlineStartMargin.
        if (this.preserveIconImageContainer && !this.isViewShown(this.avatarStack)) {
            final int offset = this.imageSize + this.headlineStartMargin;
            if (isRtl) {
                end -= offset;
            }
            else {
                start += offset;
            }
        }
        final int iconLimit = this.getIconLimit();
        final ArrayList iconViews = this.iconViews;
        // At most getIconLimit icons go into the stack; the first text icon shifts the stack once
        // to the headline baseline. Example: paddingTop 12, headline baseline 20 and icon baseline
        // 14 move iconTop to 18.
        int visibleIconCount = Math.min(iconLimit, iconViews.size());
        boolean alignToBaseline = true;
        int iconTop = paddingTop;
        for (int index = 0; index < visibleIconCount; index++) {
            final View view = (View) iconViews.get(index);
            if (view != null && view.getVisibility() != 8) {
                final ViewGroup.MarginLayoutParams layoutParams = (CellLayoutParams) view.getLayoutParams();
                if (alignToBaseline && view instanceof TextView && baseline > 0) {
                    iconTop = baseline - ((TextView) view).getBaseline() + iconTop;
                    alignToBaseline = false;
                }
                final int iconBottom = view.getMeasuredHeight() + iconTop;
                if (isRtl) {
                    view.layout(end - this.iconSize, iconTop, end, iconBottom);
                }
                else {
                    view.layout(start, iconTop, this.iconSize + start, iconBottom);
                }
                // Icons stack downward with their bottom margin and iconSpacing between them.
                iconTop = iconBottom + layoutParams.bottomMargin + this.iconSpacing;
            }
        }
        // Icons beyond the limit get an empty rect.
        for (; visibleIconCount < iconViews.size(); visibleIconCount++) {
            final View view = (View) iconViews.get(visibleIconCount);
            if (view != null) {
                view.layout(0, 0, 0, 0);
            }
        }
        // Each of these two conditions reserves one icon column on its own, so both together
        // reserve two.
        if (this.anyViewShown(iconViews) || this.preserveIconStackSpacing) {
            if (isRtl) {
                end -= this.iconColumnWidth;
            }
            else {
                start += this.iconColumnWidth;
            }
        }
        if (this.preserveIconImageContainer && !this.anyViewShown(iconViews)) {
            if (isRtl) {
                end -= this.iconColumnWidth;
            }
            else {
                start += this.iconColumnWidth;
            }
        }
        // ObjectCellLayout lays out its part inside the remaining span and reports startX and
        // endX. Then one side is recomputed from the padding, the check_box_end dimension and
        // getStatusOffset, which also refreshes baseOffset and extendedOffset.
        final ObjectCellLayout cellLayout = new ObjectCellLayout(this, isRtl, paddingTop, start, end);
        cellLayout.layout();
        int contentStart = cellLayout.startX;
        int contentEnd = cellLayout.endX;
        final int statusOffset = this.getStatusOffset();
        if (isRtl) {
            contentEnd = width - startPadding - (int) this.getResources().getDimension(R.dimen.object_cell_check_box_end) - statusOffset;
        }
        else {
            contentStart = startPadding + (int) this.getResources().getDimension(R.dimen.object_cell_check_box_end) + statusOffset;
        }
        // Matches the width onMeasure reserved for a selectable cell: the checkbox plus
        // titleSpacing or detailImageSpacing.
        if (this.isSelectable) {
            if (isRtl) {
                contentEnd -= this.checkBoxSize + (this.preserveDetailImageSpacing ? this.titleSpacing : this.detailImageSpacing);
            }
            else {
                contentStart += this.checkBoxSize + (this.preserveDetailImageSpacing ? this.titleSpacing : this.detailImageSpacing);
            }
        }
        // The text column is getTitleWidth wide, as fixed by setTextWidths in onMeasure. It starts
        // at contentStart in LTR and ends at contentEnd in RTL.
        int textEnd = this.getTitleWidth() + contentStart;
        int textStart;
        if (isRtl) {
            textStart = contentEnd - this.getTitleWidth();
            textEnd = contentEnd;
        }
        else {
            textStart = contentStart;
        }
        int lineCount;
        int textBottom;
        // The headline, subheadline and footnote stack from the top padding with rowSpacing
        // between them. The later two are placed only while hasRoomForLine allows, the same rule
        // onMeasure uses, or else they get an empty rect.
        if (this.isViewShown(this.headlineView)) {
            final ViewGroup.MarginLayoutParams layoutParams = (CellLayoutParams) this.headlineView.getLayoutParams();
            final int headlineBottom = this.headlineView.getMeasuredHeight() + paddingTop;
            this.headlineView.layout(textStart, paddingTop, textEnd, headlineBottom);
            textBottom = layoutParams.bottomMargin + headlineBottom;
            lineCount = 1;
        }
        else {
            textBottom = paddingTop;
            lineCount = 0;
        }
        if (this.isViewShown(this.subheadlineView)) {
            if (this.hasRoomForLine(lineCount)) {
                final ViewGroup.MarginLayoutParams layoutParams = (CellLayoutParams) this.subheadlineView.getLayoutParams();
                final int subheadlineTop = textBottom + this.rowSpacing;
                final int subheadlineBottom = this.subheadlineView.getMeasuredHeight() + subheadlineTop;
                this.subheadlineView.layout(textStart, subheadlineTop, textEnd, subheadlineBottom);
                textBottom = layoutParams.bottomMargin + subheadlineBottom;
                lineCount++;
            }
            else {
                this.subheadlineView.layout(0, 0, 0, 0);
            }
        }
        if (this.isViewShown(this.footnoteView)) {
            if (this.hasRoomForLine(lineCount)) {
                final ViewGroup.MarginLayoutParams layoutParams = (CellLayoutParams) this.footnoteView.getLayoutParams();
                final int footnoteTop = textBottom + this.rowSpacing;
                final int footnoteBottom = this.footnoteView.getMeasuredHeight() + footnoteTop;
                this.footnoteView.layout(textStart, footnoteTop, textEnd, footnoteBottom);
                textBottom = footnoteBottom + layoutParams.bottomMargin;
            }
            else {
                this.footnoteView.layout(0, 0, 0, 0);
            }
        }
        // A side description goes next to the text column, offset by detailImageSpacing. It runs
        // from the headline's baseline alignment down to the bottom padding, plus its bottom
        // margin.
        if (this.preserveDetailImageSpacing && this.descriptionWidthPercent > 0.0F && this.isViewShown(this.descriptionView)
                && !TextUtils.isEmpty(this.getDescription())) {
            final ViewGroup.MarginLayoutParams layoutParams = (CellLayoutParams) this.descriptionView.getLayoutParams();
            int descriptionRight;
            int descriptionLeft;
            if (isRtl) {
                descriptionRight = textStart - this.detailImageSpacing;
                descriptionLeft = descriptionRight - this.descriptionView.getMeasuredWidth();
            }
            else {
                descriptionLeft = textEnd + this.detailImageSpacing;
                descriptionRight = this.descriptionView.getMeasuredWidth() + descriptionLeft;
            }
            final int descriptionBottom = height - paddingBottom + layoutParams.bottomMargin;
            this.descriptionView.setGravity(48);
            final int descriptionTop = this.isViewShown(this.headlineView)
                    ? this.headlineView.getBaseline() - this.descriptionView.getBaseline() + paddingTop : paddingTop;
            this.descriptionView.layout(descriptionLeft, descriptionTop, descriptionRight, descriptionBottom);
        }
        final ArrayList accessoryViews = this.accessoryViews;
        final boolean hasAccessories = this.anyViewShown(accessoryViews);
        final ArrayList statusViews = this.statusViews;
        if (hasAccessories) {
            // The accessory budget runs from the text start to the end padding in LTR, or from the
            // text end back to the end padding in RTL.
            int availableWidth = (isRtl ? textEnd : width - textStart) - endPadding;
            if (!this.preserveDetailImageSpacing) {
                int textLines;
                if (this.isViewShown(this.headlineView)) {
                    textLines = getIconCountForSize(this.headlineView.getMeasuredHeight(), this.headlineLineSpacing);
                }
                else {
                    textLines = 0;
                }
                if (this.isViewShown(this.subheadlineView)) {
                    textLines += getIconCountForSize(this.subheadlineView.getMeasuredHeight(), this.subheadlineLineSpacing);
                }
                if (this.isViewShown(this.footnoteView)) {
                    textLines += getIconCountForSize(this.footnoteView.getMeasuredHeight(), this.footnoteLineSpacing);
                }
                // statusSpacing is subtracted only when the text lines plus the accessory row do
                // not outnumber the status rows plus an attribute icon row. Example: a one-line
                // headline plus accessories is 2, and two statuses with no icons is 2, so the
                // budget shrinks.
                if ((this.anyViewShown(accessoryViews) ? textLines + 1 : textLines)
                        <= Math.min(this.getStatusLimit(), statusViews.size()) + (this.getNonNullAttributeIconCount() > 0 ? 1 : 0)) {
                    availableWidth -= this.statusSpacing;
                }
            }
            else {
                availableWidth -= this.statusSpacing;
            }
            // A side description takes its width plus detailImageSpacing from the budget. With
            // only its spacing preserved, the budget becomes the text column width.
            if (this.preserveDetailImageSpacing && this.descriptionWidthPercent > 0.0F && this.isViewShown(this.descriptionView)
                    && !TextUtils.isEmpty(this.getDescription())) {
                availableWidth -= this.descriptionView.getMeasuredWidth() + this.detailImageSpacing;
            }
            else if (this.preserveDetailImageSpacing && this.descriptionWidthPercent > 0.0F && this.getPreserveDescriptionSpacing()) {
                availableWidth = textEnd - textStart;
            }
            // Accessories go in one row, detailImageMargin below the text. Each one is placed only
            // if it fits the remaining budget; every accessory, placed or not, is charged its
            // width plus headlineStartMargin.
            final int accessoryTop = this.detailImageMargin + textBottom;
            int accessoryLeft = textStart;
            int accessoryRight = textEnd;
            for (int index = 0; index < accessoryViews.size(); index++) {
                final View view = (View) accessoryViews.get(index);
                final ViewGroup.MarginLayoutParams layoutParams = (CellLayoutParams) view.getLayoutParams();
                final int accessoryBottom = view.getMeasuredHeight() + accessoryTop;
                if (view.getMeasuredWidth() <= availableWidth) {
                    if (isRtl) {
                        accessoryLeft = accessoryRight - view.getMeasuredWidth();
                        view.layout(accessoryLeft, accessoryTop, accessoryRight, accessoryBottom);
                        accessoryRight = accessoryLeft - this.headlineStartMargin;
                    }
                    else {
                        accessoryRight = view.getMeasuredWidth() + accessoryLeft;
                        view.layout(accessoryLeft, accessoryTop, accessoryRight, accessoryBottom);
                        accessoryLeft = accessoryRight + this.headlineStartMargin;
                    }
                }
                else {
                    view.layout(0, 0, 0, 0);
                }
                // textBottom grows to cover the accessory row, so the footer below starts under
                // it.
                textBottom = Math.max(textBottom, accessoryBottom + layoutParams.bottomMargin);
                availableWidth -= view.getMeasuredWidth() + this.headlineStartMargin;
            }
        }
        // The status area spans the full width between the end-padding insets on both sides.
        int statusStart = endPadding;
        int statusEnd = width - endPadding;
        if (this.isViewShown(this.secondaryActionButton)) {
            final int buttonBottom = this.secondaryActionButton.getMeasuredHeight() + paddingTop;
            // Grows the tappable area to at least iconButtonMaxSize around the button. Example: a 24
            // px button with a 48 px target gives a 12 px inset on each side. The max(0, ...)
            // leaves larger buttons unchanged.
            final int horizontalInset = Math.max(0, (this.iconButtonMaxSize - this.secondaryActionButton.getMeasuredWidth()) / 2);
            final int verticalInset = Math.max(0, (this.iconButtonMaxSize - this.secondaryActionButton.getMeasuredHeight()) / 2);
            if (isRtl) {
                // In RTL the button takes the left content edge and the status area starts after
                // it. In LTR it takes the right content edge and the status area ends before it,
                // with headlineStartMargin as the gap.
                contentEnd = this.secondaryActionButton.getMeasuredWidth() + contentStart;
                this.secondaryActionButton.layout(contentStart, paddingTop, contentEnd, buttonBottom);
                statusStart = this.headlineStartMargin + contentEnd;
            }
            else {
                contentStart = contentEnd - this.secondaryActionButton.getMeasuredWidth();
                this.secondaryActionButton.layout(contentStart, paddingTop, contentEnd, buttonBottom);
                statusEnd = contentStart - this.headlineStartMargin;
            }
            final Rect rect = new Rect(contentStart - horizontalInset, paddingTop - verticalInset, horizontalInset + contentEnd, verticalInset + buttonBottom);
            // The TouchDelegate is replaced only when the touch bounds change between layouts.
            if (!rect.equals(this.touchBounds)) {
                this.touchBounds = rect;
                this.setTouchDelegate(new TouchDelegate(this.touchBounds, this.secondaryActionButton));
            }
            // Sets the progress bar's margins from fixed dp values. The bar is laid out again at
            // the bottom further down, and that final layout call decides its bounds.
            if (this.isViewShown(this.detailProgressBar)) {
                this.detailProgressBar.layout(contentStart, paddingTop, contentEnd, buttonBottom);
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.detailProgressBar.getLayoutParams();
                layoutParams.setMargins(0, ScreenQueries.dpToPx(24), 0, 0);
                layoutParams.setMarginEnd(ScreenQueries.dpToPx(8));
                this.detailProgressBar.setLayoutParams(layoutParams);
            }
        }
        else {
            // Without a visible button, the enlarged touch area is removed.
            this.setTouchDelegate(null);
            this.touchBounds = null;
        }
        final int statusLimit = this.getStatusLimit();
        this.isViewShown(this.secondaryActionButton);
        // The status rows start at the top padding inside statusStart..statusEnd. The returned y
        // is where the attribute icon row begins.
        final int statusBottom = this.layoutStatusRow(isRtl, statusStart, statusEnd, paddingTop, statusLimit, baseline);
        final int lines = this.lines;
        final ArrayList attributeIconViews = this.attributeIconViews;
        int attributeIconsHeight;
        // With a fixed line count and no line left after the status rows, every attribute icon
        // gets an empty rect.
        if (lines != 0 && this.getLayoutLines() - Math.min(statusLimit, statusViews.size()) <= 0) {
            for (int index = attributeIconViews.size() - 1; index >= 0; index--) {
                final View view = (View) attributeIconViews.get(index);
                if (view != null) {
                    view.layout(0, 0, 0, 0);
                }
            }
            attributeIconsHeight = 0;
        }
        else {
            attributeIconsHeight = 0;
            // Icons are placed from the last list entry inward from the end edge, so in LTR the
            // first entry ends up leftmost. Gone views leave no gap.
            for (int index = attributeIconViews.size() - 1; index >= 0; index--) {
                final View view = (View) attributeIconViews.get(index);
                if (view != null && view.getVisibility() != 8) {
                    if (isRtl) {
                        final int size = this.iconSize;
                        statusEnd = statusStart + size;
                        view.layout(statusStart, statusBottom, statusEnd, size + statusBottom);
                        statusStart = this.headlineStartMargin + statusEnd;
                    }
                    else {
                        final int size = this.iconSize;
                        statusStart = statusEnd - size;
                        view.layout(statusStart, statusBottom, statusEnd, size + statusBottom);
                        statusEnd = statusStart - this.headlineStartMargin;
                    }
                }
            }
        }
        int footerTop;
        // The footer starts below whichever column ends lower: the text column, or the status rows
        // plus the icon row height when that row is shown. Example: textBottom 60 against 40 + 16
        // keeps 60, then adds headlineStartMargin.
        if (textBottom >= (this.getNonNullAttributeIconCount() > 0 && this.getLayoutLines() - Math.min(statusLimit, statusViews.size()) > 0 ? this.iconSize : 0) + statusBottom) {
            footerTop = textBottom + this.headlineStartMargin;
        }
        else {
            footerTop = statusBottom + (this.getNonNullAttributeIconCount() > 0 && this.getLayoutLines() - Math.min(statusLimit, statusViews.size()) > 0
                    ? this.iconSize : attributeIconsHeight) + this.headlineStartMargin;
        }
        // A description that is not side-placed goes under the footer line and pushes the footer
        // down by its height plus detailImageMargin.
        if (!this.preserveDetailImageSpacing && this.isViewShown(this.descriptionView) && !TextUtils.isEmpty(this.getDescription())) {
            final int descriptionBottom = this.descriptionView.getMeasuredHeight() + footerTop;
            if (isRtl) {
                this.descriptionView.layout(textEnd - this.descriptionView.getMeasuredWidth(), footerTop, textEnd, descriptionBottom);
            }
            else {
                this.descriptionView.layout(textStart, footerTop, this.descriptionView.getMeasuredWidth() + textStart, descriptionBottom);
            }
            footerTop = descriptionBottom + this.detailImageMargin;
        }
        if (this.isViewShown(this.detailProgressBar)) {
            // Without a description below, the progress bar replaces the headlineStartMargin gap
            // with bottomSpacing when accessories are shown, or with detailImageMargin otherwise.
            if (!this.preserveDetailImageSpacing && (!this.isViewShown(this.descriptionView) || TextUtils.isEmpty(this.description))) {
                footerTop = footerTop - this.headlineStartMargin + (this.anyViewShown(accessoryViews) ? this.bottomSpacing : this.detailImageMargin);
            }
            if (this.preserveDetailImageSpacing) {
                footerTop -= this.rowSpacing;
            }
            final int footerBottom = this.detailProgressBar.getMeasuredHeight() + footerTop;
            if (isRtl) {
                this.detailProgressBar.layout(textEnd - this.detailProgressBar.getMeasuredWidth(), footerTop, textEnd, footerBottom);
                return;
            }
            this.detailProgressBar.layout(textStart, footerTop, this.detailProgressBar.getMeasuredWidth() + textStart, footerBottom);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int paddingTop = this.getPaddingTop();
        // Vertical padding covers the top and bottom padding. Horizontal padding is the side
        // margin plus paddingStartValue, as in onLayout.
        final int verticalPadding = this.getPaddingBottom() + paddingTop;
        final int startPadding = this.paddingStartValue;
        final int horizontalPadding = ScreenQueries.sideMargin(this.getContext()) + startPadding;
        final int iconLimit = this.getIconLimit();
        final int iconWidth = this.iconSize;
        int index = 0;
        int iconStackHeight = 0;
        int iconState = 0;
        ArrayList iconViews;
        // Measures at most iconLimit icon views. Image icons are iconSize square; text icons
        // are one statusLineSpacing high, and the first one gets extra top room.
        while (true) {
            iconViews = this.iconViews;
            if (index >= iconViews.size() || index >= iconLimit) {
                break;
            }
            final View view = (View) iconViews.get(index);
            if (this.isViewShown(view)) {
                if (view instanceof ImageView) {
                    final int size = this.iconSize;
                    this.measureExactly(view, size, size);
                    iconStackHeight += this.iconSize;
                }
                else {
                    this.measureExactly(view, iconWidth, this.statusLineSpacing);
                    iconStackHeight += this.statusLineSpacing;
                    if (index == 0) {
                        iconStackHeight += (int) this.getResources().getDimension(R.dimen.object_cell_status_row_spacing);
                    }
                }
                // Every shown icon adds iconSpacing; the last gap is removed below. Example: two
                // 16 px image icons with 4 px spacing sum to 40, which becomes 36.
                iconStackHeight += this.iconSpacing;
                iconState = View.combineMeasuredStates(iconState, view.getMeasuredState());
            }
            index++;
        }
        final int iconStackMaxHeight = Math.max(0, iconStackHeight - this.iconSpacing);
        if (!this.anyViewShown(iconViews)) {
            final boolean preserveSpacing = this.preserveIconStackSpacing;
        }
        // ObjectLayoutState takes the icon measured state. Its measuredState carries on, and its
        // height joins the final height maximum.
        final ObjectLayoutState layoutState = new ObjectLayoutState(this, iconState);
        layoutState.measure();
        int measuredState = layoutState.measuredState;
        // The start offset covers the image and icon columns, plus the action button with its
        // margins when one is shown.
        int startOffset = this.getStatusOffset();
        int actionWidth;
        int reservedActionWidth;
        int actionHeight;
        if (this.isViewShown(this.secondaryActionButton)) {
            final AppCompatImageButton button = this.secondaryActionButton;
            final int size = this.iconButtonMaxSize;
            // The button is measured within a square of iconButtonMaxSize.
            this.measureIconButton(button, size, size);
            final int measuredWidth = this.secondaryActionButton.getMeasuredWidth();
            actionWidth = ObjectCell2.getHorizontalMargins(this.secondaryActionButton) + measuredWidth;
            final int measuredHeight = this.secondaryActionButton.getMeasuredHeight();
            actionHeight = ObjectCell2.getVerticalMargins(this.secondaryActionButton) + measuredHeight;
            measuredState = View.combineMeasuredStates(measuredState, this.secondaryActionButton.getMeasuredState());
            reservedActionWidth = actionWidth;
            startOffset += actionWidth;
        }
        else {
            actionHeight = 0;
            actionWidth = 0;
            reservedActionWidth = 0;
        }
        final int statusLimit = this.getStatusLimit();
        // ObjectCellMeasurer measures the status content. Its contentWidth becomes
        // measuredStatusWidth, and a totalWidth different from startOffset selects the wider
        // headlineStartMargin gap before the action button.
        final ObjectCellMeasurer objectCellMeasurer = new ObjectCellMeasurer(this, widthMeasureSpec, heightMeasureSpec, startOffset,
                measuredState, statusLimit, horizontalPadding, verticalPadding, this.detailImageSpacing);
        objectCellMeasurer.measure();
        this.measuredStatusWidth = objectCellMeasurer.contentWidth;
        final boolean widthChanged = startOffset != objectCellMeasurer.totalWidth;
        // Every non-null attribute icon is measured as an iconSize square, even when no line is
        // left to show the row.
        int attributeIndex = 0;
        while (true) {
            final ArrayList attributeIconViews = this.attributeIconViews;
            if (attributeIndex >= attributeIconViews.size()) {
                break;
            }
            if (attributeIconViews.get(attributeIndex) != null) {
                final View view = (View) attributeIconViews.get(attributeIndex);
                final int size = this.iconSize;
                this.measureExactly(view, size, size);
            }
            attributeIndex++;
        }
        final int nonNullAttributeIconCount = this.getNonNullAttributeIconCount();
        final int iconsWidth = this.iconSize * nonNullAttributeIconCount;
        // n icons of iconSize, with n-1 gaps between them and one detailImageSpacing before
        // the row. Example: 3 icons of 16, gaps of 4 and spacing 8 give 48 + 8 + 8 = 64. Zero
        // icons are forced to 0, because the formula would otherwise go negative by one gap.
        int attributeIconsWidth = (nonNullAttributeIconCount - 1) * this.headlineStartMargin + iconsWidth + this.detailImageSpacing;
        if (nonNullAttributeIconCount <= 0) {
            attributeIconsWidth = 0;
        }
        // The status area is the wider of the measured status content and the attribute icon row,
        // plus the action width. Example: totalWidth 140, offset 100 and an icon row of 64 give
        // 64, plus an action of 48 gives 112.
        int statusAreaWidth = Math.max(objectCellMeasurer.totalWidth - startOffset, attributeIconsWidth) + actionWidth;
        int usedWidth = Math.max(objectCellMeasurer.totalWidth, this.getStatusOffset() + reservedActionWidth + attributeIconsWidth);
        int textState = objectCellMeasurer.measuredState;
        int actionSpacing;
        if (this.isViewShown(this.secondaryActionButton)) {
            if (widthChanged) {
                actionSpacing = this.headlineStartMargin;
            }
            else {
                actionSpacing = this.detailImageSpacing;
            }
            usedWidth += actionSpacing;
            statusAreaWidth += actionSpacing;
        }
        else {
            actionSpacing = 0;
        }
        // Kept for onLayout, which uses it to keep accessories clear of the status area.
        this.statusSpacing = statusAreaWidth;
        if (this.isSelectable) {
            usedWidth += this.checkBoxSize + (this.preserveDetailImageSpacing ? this.titleSpacing : this.detailImageSpacing);
        }
        final int availableWidth = this.getAvailableWidth(widthMeasureSpec, usedWidth);
        final int statusContentWidth = objectCellMeasurer.contentWidth;
        // The status column and the action button are taken back out of the used width, so the
        // description width is computed without them, matching its placement under the footer.
        final int descriptionAvailableWidth = usedWidth
                - Math.max(attributeIconsWidth, statusContentWidth + (statusContentWidth > 0 ? this.detailImageSpacing : 0))
                - reservedActionWidth - actionSpacing;
        // A side description gets descriptionWidthPercent of the spec width, minus the side margin
        // and status area, floored at 0. Example: 400 × 0.3 = 120, minus 16 and 40, gives 64.
        this.setTextWidths(availableWidth, this.preserveDetailImageSpacing
                ? Math.max(0, (int) (View.MeasureSpec.getSize(widthMeasureSpec) * this.descriptionWidthPercent) - ScreenQueries.sideMargin(this.getContext()) - statusAreaWidth)
                : this.getAvailableWidth(widthMeasureSpec, descriptionAvailableWidth));
        final int layoutLines = this.getLayoutLines();
        // With no fixed line count, linespadding is refreshed from the number of layout lines.
        if (this.getLines() == 0) {
            final int computedLines = this.getDescriptionPadding(layoutLines);
            if (this.linespadding != computedLines) {
                this.linespadding = computedLines;
            }
        }
        int textHeight;
        int lineCount;
        // The text lines are measured at the title width under the same hasRoomForLine rule
        // onLayout uses, so the heights here match the positions there.
        if (this.isViewShown(this.headlineView)) {
            ObjectCell2.measureExactWidth(this.headlineView, this.getTitleWidth());
            textState = View.combineMeasuredStates(textState, this.headlineView.getMeasuredState());
            textHeight = this.headlineView.getMeasuredHeight();
            lineCount = 1;
        }
        else {
            textHeight = 0;
            lineCount = 0;
        }
        if (this.isViewShown(this.subheadlineView) && this.hasRoomForLine(lineCount)) {
            ObjectCell2.measureExactWidth(this.subheadlineView, this.getTitleWidth());
            textState = View.combineMeasuredStates(textState, this.subheadlineView.getMeasuredState());
            textHeight += this.subheadlineView.getMeasuredHeight() + this.rowSpacing;
            lineCount++;
        }
        if (this.isViewShown(this.footnoteView) && this.hasRoomForLine(lineCount)) {
            this.footnoteTextWidth = (int) this.footnotePaint.measureText(this.footnote.toString());
            ObjectCell2.measureExactWidth(this.footnoteView, this.getTitleWidth());
            textState = View.combineMeasuredStates(textState, this.footnoteView.getMeasuredState());
            textHeight += this.footnoteView.getMeasuredHeight() + this.rowSpacing;
            lineCount++;
        }
        // Accessories are measured at exactly accessoryHeight. The tallest one with its margins,
        // plus detailImageMargin, adds one row, mirroring accessoryTop in onLayout.
        int accessoryIndex = 0;
        int maxAccessoryHeight = 0;
        while (true) {
            final ArrayList accessoryViews = this.accessoryViews;
            if (accessoryIndex >= accessoryViews.size()) {
                break;
            }
            final View view = (View) accessoryViews.get(accessoryIndex);
            if (this.isViewShown(view)) {
                measureWithExactHeight(view, -1, this.accessoryHeight);
                final int measuredHeight = view.getMeasuredHeight();
                maxAccessoryHeight = Math.max(ObjectCell2.getVerticalMargins(view) + measuredHeight, maxAccessoryHeight);
                textState = View.combineMeasuredStates(textState, view.getMeasuredState());
            }
            accessoryIndex++;
        }
        if (maxAccessoryHeight > 0) {
            textHeight += this.detailImageMargin + maxAccessoryHeight;
        }
        int descriptionHeight;
        // A side description is rebuilt when its line count differs from layoutLines; with async
        // rendering, only if there is no layout yet or the layout holds the current text. Its
        // height is lines × descriptionSpacing plus padding, for example 3 × 20 + 8 = 68.
        if (this.preserveDetailImageSpacing && this.descriptionWidthPercent > 0.0F && this.isViewShown(this.descriptionView)
                && !TextUtils.isEmpty(this.getDescription())) {
            final int descriptionPadding = (int) this.getResources().getDimension(R.dimen.object_cell_status_row_spacing);
            final int currentLineCount = this.descriptionView.getLineCount();
            if (currentLineCount != layoutLines) {
                if (this.asyncRendering) {
                    final Layout descriptionLayout = this.descriptionLayout;
                    if (descriptionLayout != null) {
                        final CharSequence description = this.description;
                        if (description == null || description.equals(descriptionLayout.getText())) {
                            this.updateDescription();
                        }
                    }
                    else {
                        this.updateDescription();
                    }
                }
                else {
                    this.updateDescription();
                }
            }
            ObjectCell2.measureExactWidth(this.descriptionView, this.getDescriptionWidth());
            final int measuredWidth = this.descriptionView.getMeasuredWidth();
            // The side description's width and spacing are added to the used width, since it sits
            // beside the text.
            usedWidth = ObjectCell2.getHorizontalMargins(this.descriptionView) + measuredWidth + this.detailImageSpacing + usedWidth;
            final int linesHeight = (int) ((this.asyncRendering ? this.descriptionLineCount : currentLineCount) * this.descriptionSpacing) + descriptionPadding;
            descriptionHeight = Math.max(textHeight, ObjectCell2.getVerticalMargins(this.descriptionView) + linesHeight);
            textState = View.combineMeasuredStates(textState, this.descriptionView.getMeasuredState());
        }
        else {
            if (!this.preserveDetailImageSpacing && this.isViewShown(this.descriptionView) && !TextUtils.isEmpty(this.description)) {
                if (this.descriptionView.getLineCount() != layoutLines) {
                    if (this.asyncRendering) {
                        final Layout descriptionLayout = this.descriptionLayout;
                        if (descriptionLayout != null) {
                            final CharSequence description = this.description;
                            if (description == null || description.equals(descriptionLayout.getText())) {
                                this.updateDescription();
                            }
                        }
                        else {
                            this.updateDescription();
                        }
                    }
                    else {
                        this.updateDescription();
                    }
                }
                ObjectCell2.measureExactWidth(this.descriptionView, this.getDescriptionWidth());
                final int contentHeight = objectCellMeasurer.contentHeight;
                // A description below the text follows whichever is taller: the text column (with
                // a headlineStartMargin gap when any line exists) or the measured status content.
                if (textHeight >= contentHeight) {
                    if (lineCount > 0) {
                        textHeight += this.headlineStartMargin;
                    }
                    final int measuredHeight = this.descriptionView.getMeasuredHeight();
                    textHeight += ObjectCell2.getVerticalMargins(this.descriptionView) + measuredHeight;
                }
                else {
                    final int descriptionTop = contentHeight + this.headlineStartMargin;
                    final int descriptionBottom = this.descriptionView.getMeasuredHeight() + descriptionTop;
                    textHeight = ObjectCell2.getVerticalMargins(this.descriptionView) + descriptionBottom;
                }
            }
            descriptionHeight = 0;
        }
        if (this.isViewShown(this.detailProgressBar)) {
            measureWithExactHeight(this.detailProgressBar, -1, (int) this.getResources().getDimension(R.dimen.object_cell_progress_bar_height));
            int contentHeight;
            // The progress bar's extra height mirrors the onLayout adjustments: the text height is
            // lifted to the status content height where needed, or rowSpacing is dropped when a
            // description sits above.
            if (!this.preserveDetailImageSpacing && (!this.isViewShown(this.descriptionView) || TextUtils.isEmpty(this.description))) {
                contentHeight = objectCellMeasurer.contentHeight;
                if (textHeight < contentHeight) {
                    textHeight = contentHeight;
                }
            }
            else if (!this.preserveDetailImageSpacing && this.isViewShown(this.descriptionView) && !TextUtils.isEmpty(this.description)) {
                textHeight -= this.rowSpacing;
            }
            else if (this.preserveDetailImageSpacing) {
                contentHeight = objectCellMeasurer.contentHeight;
                if (textHeight < contentHeight) {
                    textHeight = contentHeight;
                }
            }
            textHeight += this.detailProgressBar.getMeasuredHeight() + this.bottomSpacing;
        }
        // The final height is the largest of all column heights plus vertical padding, and it is
        // always given back as EXACTLY, whatever heightMeasureSpec asked for.
        final int height = Math.max(Math.max(Math.max(Math.max(Math.max(textHeight, descriptionHeight), actionHeight), iconStackMaxHeight),
                layoutState.height), objectCellMeasurer.contentHeight) + verticalPadding;
        // Only the high state bits of textState are passed to resolveSizeAndState, as its contract
        // requires.
        this.setMeasuredDimension(View.resolveSizeAndState(Math.max(usedWidth + availableWidth + horizontalPadding, this.getSuggestedMinimumWidth()),
                widthMeasureSpec, ~0xffffff & textState), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
    }

    @Override
    public int computeLayoutLines() {
        // The footnote and a non-empty accessory list each add a line. The result is then raised
        // to the status rows (at most two) plus an attribute icon row, and capped at getMaxLines.
        // Example: base 1, plus a footnote gives 2; two statuses plus icons gives 3.
        int lineCount = super.computeLayoutLines();
        if (!TextUtils.isEmpty(this.footnote)) {
            ++lineCount;
        }
        // The null checks on these final lists allow for a call made before the constructor has
        // assigned them.
        if (this.accessoryViews != null && this.accessoryViews.size() > 0) {
            ++lineCount;
        }
        int limitedLines = lineCount;
        if (this.statusViews != null) {
            limitedLines = Math.max(lineCount, Math.min(2, this.statusViews.size()) + ((this.getNonNullAttributeIconCount() > 0) ? 1 : 0));
        }
        return Math.min(limitedLines, this.getMaxLines());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        return this.copyLayoutParams(layoutParams);
    }

    @Override
    public AttributedCellLayoutParams generateLayoutParams(final AttributeSet set) {
        return new AttributedCellLayoutParams(this.getContext(), set);
    }

    public AttributedCellLayoutParams copyLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        // The most specific constructor is chosen so that cell fields and margins are carried over
        // into the new params.
        if (layoutParams instanceof CellLayoutParams) {
            return new AttributedCellLayoutParams((CellLayoutParams) layoutParams);
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return new AttributedCellLayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
        }
        return new AttributedCellLayoutParams(layoutParams);
    }

    public CellLayoutParams toCellLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        return this.copyLayoutParams(layoutParams);
    }

    public int getMeasuredStatusWidth() {
        return this.measuredStatusWidth;
    }

    @Override
    public void updateDescription() {
        super.updateDescription();
        final TextLayoutView descriptionView = this.descriptionView;
        if (descriptionView != null && this.descriptionLayout != null) {
            // Description text is top-aligned whenever a description layout exists.
            descriptionView.setGravity(48);
        }
        // With async rendering, a separate static layout is built only to count its lines for
        // onMeasure; a zero descriptionLines falls back to getMaxLines.
        if (this.asyncRendering) {
            final int descriptionLines = this.descriptionLines;
            final StaticLayout layout = this.createStaticLayout(this.description, this.descriptionPaint, this.getDescriptionWidth(),
                    descriptionLines <= 0 ? this.getMaxLines() : descriptionLines, this.descriptionSpacing);
            if (layout != null) {
                this.descriptionLineCount = layout.getLineCount();
                return;
            }
        }
    }

    public TextPaint getFootnotePaint() {
        return this.footnotePaint;
    }

    public AttributedCellLayoutParams createDefaultLayoutParams2() {
        // Wraps the superclass default params. The createDefaultLayoutParams override below routes
        // here, and this call reaches the superclass version, so there is no recursion.
        return new AttributedCellLayoutParams(super.createDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return this.createDefaultLayoutParams2();
    }

    @Override
    public CellLayoutParams createDefaultLayoutParams() {
        return this.createDefaultLayoutParams2();
    }

    private int getStatusLimit() {
        // A single layout line allows one status row; anything else allows two.
        if (this.getLayoutLines() == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Makes sure the detail image view exists, so that an image loader can draw into it before
     * any image is set.
     */
    public final void ensureDetailImage() {
        ensureAvatarStack();
        avatarStack.firstAvatar().getAvatarImage().ensureImageView();
    }

    public final void ensureSecondaryActionButton() {
        // The button has no padding, centers its image scaled to fit, and stays unfocusable until
        // a listener is set.
        if (this.secondaryActionButton == null) {
            (this.secondaryActionButton = new AppCompatImageButton(this.getContext(), null, 2130970769)).setPadding(0, 0, 0, 0);
            this.secondaryActionButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.secondaryActionButton.setFocusable(false);
        }
    }

    @Override
    public final void updateHeadlineTextAppearance() {
        final ImageView unreadIcon = this.unreadIcon;
        if (unreadIcon != null) {
            // The icon is visible only while read state is enabled and the item is unread.
            // Otherwise it is invisible, and its slot is still reserved in onLayout.
            if (super.readStateEnabled && !super.isRead) {
                unreadIcon.setVisibility(0);
            }
            else {
                unreadIcon.setVisibility(4);
            }
        }
        super.updateHeadlineTextAppearance();
    }

    @Override
    public final void updateBackground() {
        // The detail image is swapped only for a cell that is not selectable and shows an avatar
        // stack or preserved detail-image spacing.
        final boolean showsDetailImage = !this.isSelectable && (this.isViewShown(this.avatarStack) || this.preserveDetailImageSpacing);
        if (this.isSelected) {
            if (showsDetailImage) {
                final Drawable savedDetailImage = this.savedDetailImage;
                // The original image is saved only once, so repeated selected updates never save
                // the check icon in its place.
                this.savedDetailImage = savedDetailImage == null ? this.getDetailImage() : savedDetailImage;
                this.setDetailImage(this.checkIcon);
            }
        }
        else if (showsDetailImage) {
            final Drawable savedDetailImage = this.savedDetailImage;
            // On deselection the saved image comes back and the slot is cleared. Without a saved
            // image, a detail character is restored instead.
            if (savedDetailImage != null) {
                this.setDetailImage(savedDetailImage);
                this.savedDetailImage = null;
            }
            else if (this.detailImageCharacter != null) {
                this.setDetailImage(null);
                this.setDetailImageCharacter(this.detailImageCharacter);
            }
        }
        super.updateBackground();
    }

    public int getDefaultIconColor() {
        return this.defaultIconColor;
    }

    public int getDefaultIconLabelColor() {
        return this.defaultIconLabelColor;
    }

    public int getDefaultStatusColor() {
        return this.defaultStatusColor;
    }

    public CharSequence getFootnote() {
        return this.footnote;
    }

    public int getFootnoteLines() {
        return this.footnoteLines;
    }

    public View getFootnoteView() {
        return this.footnoteView;
    }

    public int getFootnoteWidth() {
        // The footnote always shares the title width, which is why setTextWidths rebuilds it when
        // that width changes.
        return this.titleWidth;
    }

    public List<View> getIconViews() {
        // Returns a copy, so callers cannot change the tracked list; the status and status label
        // getters do the same.
        return new ArrayList<>(this.iconViews);
    }

    public boolean getIsAnimating() {
        return this.isAnimating;
    }

    public boolean getIsDismissing() {
        return false;
    }

    public boolean getIsShown() {
        return this.isShown;
    }

    public boolean getPreserveIconImageContainer() {
        return this.preserveIconImageContainer;
    }

    public boolean getPreserveIconStackSpacing() {
        return this.preserveIconStackSpacing;
    }

    public CharSequence getSecondaryActionIconDescription() {
        final View secondaryActionButton = this.secondaryActionButton;
        if (secondaryActionButton != null) {
            return secondaryActionButton.getContentDescription();
        }
        return null;
    }

    public List<View> getStatusLabelViews() {
        return new ArrayList<>(this.statusLabelViews);
    }

    public List<View> getStatusViews() {
        return new ArrayList<>(this.statusViews);
    }

    public int getStatusWidth() {
        return this.statusWidth;
    }

    @Deprecated
    public void setActionTopAlign(final boolean actionTopAlign) {
        // A layout is requested only on an actual change, and only when a button exists.
        if (actionTopAlign != this.actionTopAlign) {
            this.actionTopAlign = actionTopAlign;
            if (this.secondaryActionButton != null) {
                this.requestLayout();
            }
        }
    }

    public void setDynamicStatusWidth(final boolean dynamicStatusWidth) {
        this.dynamicStatusWidth = dynamicStatusWidth;
        this.requestLayout();
    }

    public void setFootnoteColor(final int color) {
        // The color stays on the paint even without a footnote; the layout is rebuilt only when
        // footnote text exists.
        this.footnotePaint.setColor(color);
        if (this.footnote != null) {
            this.updateFootnoteLayout();
            this.footnoteView.invalidate();
        }
    }

    public void setFootnoteLines(final int footnoteLines) {
        final int previousLines = this.footnoteLines;
        final Logger2 log = ObjectCell.log;
        if (footnoteLines < 0) {
            log.warn("footnoteLines: {} cannot be less than 0.", footnoteLines);
            this.footnoteLines = 1;
        }
        else {
            final int lines = this.lines;
            if (footnoteLines > lines && lines > 0) {
                log.warn("footnoteLines: {} cannot be greater than {}.", footnoteLines, this.lines);
                this.footnoteLines = this.lines;
            }
            else if (footnoteLines > this.getMaxLines()) {
                log.warn("footnoteLines: {} cannot be greater than {}.", footnoteLines, this.getMaxLines());
                this.footnoteLines = this.getMaxLines();
            }
            else {
                this.footnoteLines = footnoteLines;
            }
        }
        // Rebuilds and relayouts only once the footnote view exists and the stored value actually
        // changed.
        if (this.footnoteView != null && previousLines != this.footnoteLines) {
            this.updateFootnoteLayout();
            this.footnoteView.requestLayout();
            this.requestLayout();
        }
    }

    public void setFootnoteSize(final float size) {
        this.footnotePaint.setTextSize(size);
        if (this.footnote != null) {
            this.updateFootnoteLayout();
            this.footnoteView.invalidate();
        }
    }

    public void setFootnoteTextAppearance(final int resId) {
        // This replaces the footnotePaint reference that the font, size and color setters change,
        // so it should run before those setters.
        this.footnotePaint = this.getTextPaint(resId);
        if (this.footnote != null) {
            this.updateFootnoteLayout();
            this.footnoteView.invalidate();
        }
    }

    public void setPreserveIconImageContainer(final boolean preserveIconImageContainer) {
        // Unlike setPreserveIconStackSpacing, this requests no layout; the new value applies on
        // the next measure and layout pass.
        this.preserveIconImageContainer = preserveIconImageContainer;
    }

    public void setPreserveIconStackSpacing(final boolean preserveIconStackSpacing) {
        this.preserveIconStackSpacing = preserveIconStackSpacing;
        this.requestLayout();
    }
}
