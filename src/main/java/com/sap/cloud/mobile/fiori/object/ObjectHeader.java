/*
 * Builds a header view whose text blocks (headline, subheadline, body, footnote, description) are
 * rebuilt as StaticLayouts, with widths taken from screenWidth minus padding and reduced for
 * stacked status, avatar spacing and alignment flags. Its children are moved off the header onto
 * three ObjectHeaderLayout pages inside a ViewPager2 with TabLayout dots. addView registers each
 * child by its layout-params mode, then placeView or relocateAllViews routes it to a page, while
 * isAdjustingPages keeps the removeView override from starting another relocation. The static
 * layout helpers return the next top so rows can be chained. Pages exist only after setupPager, so
 * earlier views wait for relocateAllViews on attach.
 */
package com.sap.cloud.mobile.fiori.object;

import app.objectheader.AttributedCellLayoutParams;
import app.objectheader.CellLayoutParams;
import app.objectheader.HeaderLayoutParams;
import app.objectheader.HeaderPagerAdapter;
import app.objectheader.KpiStatusView;
import app.objectheader.ObjectHeaderLayout;
import app.objectheader.OrientationChangeListener;
import app.styles.StyleableIds;
import com.sap.cloud.mobile.fiori.R;
import avatar.TextLayoutView;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import logging.LogFactory;
import logging.Logger2;

/**
 * <p>ObjectHeader is a variation of {@link ObjectCell} intended for use as a header for object
 * details. In addition to the ObjectCell content it supports a body, labels and a detail view.</p>
 *
 * <p>The content is placed on three {@link ObjectHeaderLayout} pages hosted in a {@link ViewPager2}:</p>
 *
 * <ol>
 *     <li>the primary attributes (avatar, headline, subheadline, status, tags, labels, body, footnote)</li>
 *     <li>the custom view specified by {@link ObjectHeader#setDetailView(View)}</li>
 *     <li>a third page that may take the description</li>
 * </ol>
 *
 * <p>The actual placement of the views on the pages is performed by ObjectHeader.</p>
 */
public class ObjectHeader extends ObjectCell {
    /**
     * Logger for the info and warning messages written by setLines, setAsyncRendering and
     * setSecondaryActionIcon.
     */
    public static final Logger2 LOG = LogFactory.getLogger(ObjectHeader.class);

    /**
     * The body view is created by the first updateBody call and placed on the first page.
     * bodyPaint is replaced as a whole by setBodyTextAppearance, which the constructor calls
     * before it applies any body text from attributes, so updateBody has a paint to lay out with.
     */
    public TextLayoutView bodyView;
    public CharSequence body;
    public TextPaint bodyPaint;

    // All the label stuff
    public final ArrayList<View> labelViews = new ArrayList<>();
    /**
     * Grows together with labelViews: addView appends a 0 to this list and to labelOrder whenever
     * it registers a new label, so a new label starts with priority and order 0.
     */
    public final ArrayList<Integer> labelPriorities = new ArrayList<>();
    public final ArrayList<Integer> labelOrder = new ArrayList<>();
    /**
     * Indexed [row][column] by layoutLabels, where a false cell at the current position pushes the
     * label being placed to the next row. It starts null and must be filled before layoutLabels
     * runs while any label is shown.
     */
    public boolean[][] labelOccupancy = null;
    /**
     * Separator TextViews, recognised by text equal to separatorText. layoutLabels pairs separator
     * i with label i and draws it just before that label on the same row, or collapses it when the
     * label starts a new row.
     */
    public final ArrayList<View> labelSeparators = new ArrayList<>();
    /**
     * Recorded by addView in mode 12. moveViewToPage sends this view to the second page, and
     * measure and layout show the tab dots only when that page has children.
     */
    public View detailView;
    public ViewPager2 viewPager;
    public final ArrayList<View> kpiStatusViews = new ArrayList<>();

    /**
     * Created together by setupPager; while headerPage1 is null, placeView and moveViewToPage
     * return without moving anything.
     */
    public ObjectHeaderLayout headerPage1;
    public ObjectHeaderLayout headerPage2;
    public ObjectHeaderLayout headerPage3;

    /**
     * Its refreshPageIndicators is called after each relocation so the page dots match the content
     * the pages now hold.
     */
    public HeaderPagerAdapter pagerAdapter;
    public TabLayout tabLayout;

    /**
     * True while placeView or relocateAllViews move views between parents. moveViewToPage detaches
     * through removeView, and removeView calls relocateAllViews whenever a page loses a view
     * unless this flag is set, so clearing it mid-move would start a full relocation for every
     * single view moved.
     */
    public boolean isAdjustingPages = false;

    /**
     * Upper bound on label rows: layoutLabels stops once the row index would pass labelMaxLines -
     * 1. The constructor replaces this default with the styled attribute value.
     */
    public int labelMaxLines = 3;

    /**
     * updateWidth stores the content width plus left and right padding, so the width helpers,
     * which subtract start and end padding again, get back the content width; a content width of
     * 1000 with 32 px padding on each side stores 1064 and yields 1000.
     */
    public int screenWidth; // Falls back to the display width while not yet known
    /**
     * Set by updatePadding. With asynchronous rendering, paddingTopDefault is itemSpacing +
     * rowSpacing, paddingTopStacked is contentSpacing and paddingBottomStacked is detailSpacing.
     * Otherwise paddingTopDefault and paddingBottomStacked are both itemSpacing and
     * paddingTopStacked keeps its value.
     */
    public int paddingTopDefault;
    public int paddingTopStacked;
    public int paddingBottomStacked;
    /**
     * Fixed at construction: rowSpacing when asynchronous rendering was still supported at that
     * point, itemSpacing otherwise. updateSubheadline adds it to rowSpacing as the start spacing
     * when an image size is set.
     */
    public final int verticalSpacing;

    // True when the header was created in landscape orientation
    public boolean isLandscape = false;

    /**
     * Created by setShouldAttachOrientationListener(true), enabled on attach when it can detect
     * orientation and disabled on detach. Setting the flag to false drops the instance, so a later
     * true creates a new one.
     */
    public OrientationChangeListener orientationListener;
    public boolean shouldAttachOrientationListener = false;
    /**
     * When true, dispatchConfigurationChanged hands the new orientation straight to
     * orientationListener before the normal dispatch.
     */
    public boolean isTest = false;

    /**
     * When set and the avatar stack is shown, the width helpers for content below the headline
     * subtract detailImageSpacing2 and add back the start padding, and layoutBodyAndFootnote
     * shifts the left-to-right right edge by the left inset.
     */
    public boolean additionalContentAlwaysAligned = false;
    public boolean subheadlineStrictlyAligned = false;
    /**
     * The combination of these two flags decides where status views sit; needsExtraSpacing,
     * getFullTextWidth and the accessibility text all branch on it. The constructor sets both from
     * the status layout attribute, whose default value 1 selects inline only.
     */
    public boolean statusStackedLayout = true;
    public boolean statusInlineLayout = false;

    /**
     * Space kept beside the avatar stack. It is subtracted from text widths when detail image
     * spacing is preserved or when content stays aligned with the headline.
     */
    public final int detailImageSpacing2;
    /**
     * Compared in updateSubheadline with the headline height plus start spacing. At 0 it never
     * stops the subheadline from fitting beside the headline.
     */
    public int minHeight = 0;
    public final float labelTextSize; // Internal value representing text size of label item view
    public final int tabLayoutHeight; // Height for the tab layout
    /**
     * Recomputed by every updateSubheadline call. When true, the subheadline is laid out at the
     * title width instead of the full content width.
     */
    public boolean useFullWidth = false;

    /**
     * Works as a one-shot request: getFullTextWidthBelowTitleArea subtracts statusWidth only while
     * this is true and the status is taller than the headline, then clears it. The description,
     * body and footnote helpers also clear it whenever they subtract statusWidth.
     */
    public boolean spacingAdjusted;

    public boolean pendingLayout = false;

    /**
     * addView and removeView compare a label's text with this value to decide whether it is a
     * separator or a real label, so a label whose whole text is this character is handled as a
     * separator.
     */
    public final String separatorText = "\u2022"; // Separator text between label views

    // Gaps between tags and labels, between inline status columns, between a status label and the
    // next pair (and above the tab dots), and above stacked content.
    public final int itemSpacing;
    public final int columnSpacing;
    public final int detailSpacing;
    public final int contentSpacing;
    /**
     * Theme color from the attribute read in the constructor, falling back to the object header
     * text color resource when the theme does not define it.
     */
    public int themeTextColor;

    /**
     * The spacing dimensions are read before updatePadding, which copies them into the padding
     * fields. setupPager runs last, so views created by the setters below stay direct children of
     * the header until relocateAllViews moves them on attach, unless the orientation listener path
     * built the pages earlier.
     */
    public ObjectHeader(Context context, AttributeSet attrs) {
        // Passes the default style attribute and default style resource to ObjectCell; the same
        // pair is reused below to resolve the ObjectHeader styleable, so both read the same theme
        // style.
        super(context, attrs, 2130970041, 2132083319);
        itemSpacing = (int) getResources().getDimension(R.dimen.object_header_item_spacing);
        columnSpacing = (int) getResources().getDimension(R.dimen.object_header_column_spacing);
        detailSpacing = (int) getResources().getDimension(R.dimen.object_header_detail_spacing);
        contentSpacing = (int) getResources().getDimension(R.dimen.object_header_content_spacing);
        // When the theme enables elevation overlays, the background becomes the surface color for
        // this view's current elevation; otherwise the inherited background is kept.
        if (new ElevationOverlayProvider(context).isThemeElevationOverlayEnabled()) {
            setBackgroundColor(ScreenQueries.elevatedSurfaceColor(context, getElevation()));
        }
        // Attribute indexes as read below: 0 body text, 1 body appearance, 2 async rendering
        // disabled, 3 lines, 4 label max lines, 5 label appearance, 6 attach orientation listener,
        // 7 status layout. The array is recycled only after all of them are read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ObjectHeader, 2130970041, 2132083319);
        boolean asyncRenderingDisabled = a.getBoolean(2, false);
        shouldAttachOrientationListener = a.getBoolean(6, false);
        Configuration configuration = getResources().getConfiguration();
        // Asynchronous rendering stays supported only when ObjectCell supports it and the
        // attribute does not disable it. updatePadding and verticalSpacing read this value before
        // setAsyncRendering(false) runs at the end.
        asyncRenderingSupported = asyncRenderingSupported && !asyncRenderingDisabled;
        if (asyncRenderingSupported) {
            int orientation = configuration.orientation;
        }
        // Captured once from the configuration at construction; later orientation changes do not
        // update it here.
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        updatePadding();
        if (asyncRenderingSupported) {
            verticalSpacing = rowSpacing;
        } else {
            verticalSpacing = itemSpacing;
        }
        // Read before the label appearance is applied, with a default of 3 rows.
        labelMaxLines = a.getInt(4, 3);
        setLabelTextAppearance(a.getResourceId(5, 0));
        // The body appearance comes before the body text because updateBody needs bodyPaint to
        // build its layout.
        setBodyTextAppearance(a.getResourceId(1, 0));
        String bodyText = a.getString(0);
        if (!TextUtils.isEmpty(bodyText)) {
            setBody(bodyText);
        }
        if (!TextUtils.isEmpty(getSubheadline())) {
            setSubheadline(getSubheadline());
        }
        if (!TextUtils.isEmpty(getFootnote())) {
            setFootnote(getFootnote());
        }
        // Goes through the setLines override, so an attribute value of 1 becomes 0. Without the
        // attribute, the inherited line count is passed back unchanged and the description is not
        // rebuilt.
        setLines(a.getInt(3, getLines()));
        labelTextSize = getResources().getDimension(R.dimen.object_header_label_text_size);
        detailImageSpacing2 = (int) getResources().getDimension(R.dimen.object_header_detail_image_spacing);
        tabLayoutHeight = (int) getResources().getDimension(R.dimen.object_header_tab_layout_height);
        int color = getResources().getColor(R.color.object_header_text, getContext().getTheme());
        themeTextColor = MaterialColors.getColor(getContext(), 2130970335, color);
        setShouldAttachOrientationListener(shouldAttachOrientationListener);
        // 0: stacked only, 1: inline only, 2: both
        int statusLayout = a.getInt(7, 1);
        // Values other than 0, 1 or 2 leave the field defaults, stacked on and inline off.
        if (statusLayout == 0) {
            setStatusStackedLayout(true);
            setStatusInlineLayout(false);
        } else if (statusLayout == 1) {
            setStatusStackedLayout(false);
            setStatusInlineLayout(true);
        } else if (statusLayout == 2) {
            setStatusStackedLayout(true);
            setStatusInlineLayout(true);
        }
        a.recycle();
        // The constructor always ends with asynchronous rendering off, whatever the attribute
        // said; the earlier supported flag only shaped padding and spacing.
        setAsyncRendering(false);
        // Builds the pages unless setShouldAttachOrientationListener already did. setupPager
        // checks viewPager, so a second call does nothing.
        setupPager();
    }

    // Adds one line for the body
    @Override
    public final int computeLayoutLines() {
        // Adds one line when a body is set and caps the total at getMaxLines. For example, an
        // inherited count of 3 with a body gives 4; with the cap fixed at 100 it only matters for
        // very tall content.
        int lineCount = super.computeLayoutLines();

        if (!TextUtils.isEmpty(body)) {
            lineCount += 1;
        }

        return Math.min(lineCount, getMaxLines());
    }

    @Override
    public final StaticLayout createStaticLayout(CharSequence source, TextPaint paint, int width, int maxLines, float ratio) {
        // A width of zero or less, as when no screen width is known yet, is replaced by the
        // minimum text width dimension, because android.text.Layout rejects negative widths.
        if (width <= 0) {
            width = (int)getResources().getDimension(R.dimen.object_header_min_text_width);
        }

        return super.createStaticLayout(source, paint, width, maxLines, ratio);
    }

    @Override
    public final AttributedCellLayoutParams toCellLayoutParams(ViewGroup.LayoutParams lp) {
        // Always returns a new HeaderLayoutParams, copying even when the argument already is one,
        // so two views never share one params object through this path.
        return wrapLayoutParams(lp);
    }

    @Override
    public final AttributedCellLayoutParams createDefaultLayoutParams2() {
        // Wraps ObjectCell's default params so each child carries the header's mode field;
        // createDefaultLayoutParams and generateDefaultLayoutParams build the same kind of object.
        return new HeaderLayoutParams(super.createDefaultLayoutParams2());
    }

    @Override
    public final CellLayoutParams createDefaultLayoutParams() {
        return new HeaderLayoutParams(super.createDefaultLayoutParams2());
    }

    @Override
    public final AttributedCellLayoutParams copyLayoutParams(ViewGroup.LayoutParams params) {
        return wrapLayoutParams(params);
    }

    @Override
    public int getDefaultLines() {
        return 0;
    }

    @Override
    public int getMaxLines() {
        // Fixed ceiling of 100 lines. It caps computeLayoutLines, and it is the line limit for the
        // description and footnote layouts and for the subheadline when subheadlineLines is not
        // set.
        return 100;
    }

    @Override
    public final boolean hasRoomForLine(int desiredHeight) {
        // Every requested height is accepted, so no line is dropped for lack of room; onMeasure
        // sums the content height instead.
        return true;
    }

    @Override
    public final int getVerticalOffset(View view, int contentPaddingTop, int totalSpacing) {
        // With two or more status views, every view keeps the plain content top. With exactly one
        // status, an ImageView also stays at the top when there is no first status label, meaning
        // an empty list or a null first entry. Every other case falls back to ObjectCell's offset.
        if (statusViews.size() > 1) {
            return contentPaddingTop;
        } else if (view instanceof ImageView && statusViews.size() == 1) {
            if (statusLabelViews.isEmpty() || (!statusLabelViews.isEmpty() && statusLabelViews.get(0) == null)) {
                return contentPaddingTop;
            }
        }

        return super.getVerticalOffset(view, contentPaddingTop, totalSpacing);
    }

    //// Component layout proxies

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Modes: 12 detail view, 13 label, 14 status label, 15 KPI
        if (params instanceof HeaderLayoutParams) {
            // Only registration happens here; every mode still falls through to super.addView and
            // placeView below, so the child first joins the header and is then moved to its page.
            HeaderLayoutParams headerParams = (HeaderLayoutParams)params;
            if (headerParams.mode == 12) {
                detailView = child;
            } else if (headerParams.mode == 13) {
                TextView textView = (TextView)child;
                // Separators and labels share mode 13 and are told apart only by their text.
                // Separators get a fixed 14 sp size, labels get labelTextSize in pixels, and both
                // are centred vertically and take the theme status color.
                if (textView.getText().toString().contentEquals(separatorText)) {
                    textView.setText(separatorText);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(ScreenQueries.themeColor(getContext(), 2130970352, R.color.object_cell_status));
                    if (!labelSeparators.contains(textView)) {
                        labelSeparators.add(textView);
                    }
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(ScreenQueries.themeColor(getContext(), 2130970352, R.color.object_cell_status));
                    // The contains checks keep a view from being listed twice if it is added
                    // again, and the priority and order lists grow only together with labelViews.
                    if (!labelViews.contains(child)) {
                        labelViews.add(child);
                        labelPriorities.add(0);
                        labelOrder.add(0);
                    }
                }
            } else if (((HeaderLayoutParams)params).mode == 14) {
                // Status labels take the footnote's pixel size and line spacing. Their letter
                // spacing is parsed from a string resource, so that resource must hold a valid
                // float or parseFloat throws NumberFormatException.
                if (child instanceof TextView) {
                    TextView textView = (TextView)child;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, footnoteTextSize);
                    textView.setLineSpacing(ScreenQueries.lineSpacingExtra(textView.getPaint(), footnoteLineSpacing), 1.0f);
                    textView.setLetterSpacing(Float.parseFloat(getResources().getString(R.string.form_cell_helper_letter_spacing)));
                    if (!statusLabelViews.contains(child)) {
                        statusLabelViews.add(child);
                    }
                }
            } else if (((HeaderLayoutParams)params).mode == 15) {
                if (!kpiStatusViews.contains(child)) {
                    if (kpiStatusViews.size() == 0) {
                        if (child != null) {
                            throw new ClassCastException();
                        }
                        kpiStatusViews.add(null);
                    } else {
                        if (child != null) {
                            throw new ClassCastException();
                        }
                        kpiStatusViews.set(0, null);
                    }
                }
            }
        }

        // placeView does nothing until the pages exist, so before setupPager the child simply
        // stays a direct child of the header.
        super.addView(child, index, params);
        placeView(child);
    }

    @Override
    public final void removeView(View view) {
        if (view != null) {
            // Children reach the header only through checkLayoutParams, which accepts
            // HeaderLayoutParams alone, and moveViewToPage reuses those params on the pages, so
            // the cast holds for views placed by this class.
            HeaderLayoutParams lp = (HeaderLayoutParams)view.getLayoutParams();
            // Mirrors the addView rule: label-mode views are dropped from labelSeparators or from
            // labelViews depending on whether their text equals separatorText.
            if (lp != null && lp.mode == 13) {
                TextView textView = ((TextView)view);
                if (textView.getText().toString().contentEquals(separatorText)) {
                    labelSeparators.remove(view);
                } else {
                    labelViews.remove(view);
                }
            }
            if (lp != null && lp.mode == 15) {
                kpiStatusViews.remove(view);
            }

            // When the view already sits on a page, the header's own removal leaves it attached,
            // so the code finds the page that owns it and removes it there.
            super.removeView(view);
            ViewParent grandParent;

            // View may not be disassociated from grandparent
            if (view.getParent() != null) {
                grandParent = view.getParent();

                if (grandParent == headerPage1) {
                    headerPage1.removeView(view);
                } else if (grandParent == headerPage2) {
                    headerPage2.removeView(view);
                } else if (grandParent == headerPage3) {
                    headerPage3.removeView(view);
                }

                // Skipped while isAdjustingPages is set, because moveViewToPage detaches views
                // through this method and each move would otherwise relocate everything again.
                if (!isAdjustingPages) {
                    relocateAllViews(); // If a view is removed, layout likely changes
                }
            }
        }
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only HeaderLayoutParams pass, so ViewGroup converts any other params through
        // generateLayoutParams(LayoutParams), which wraps them, before it adds the child.
        return super.checkLayoutParams(p) && p instanceof HeaderLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new HeaderLayoutParams(super.createDefaultLayoutParams2());
    }

    @Override
    public final HeaderLayoutParams generateLayoutParams(AttributeSet attrs) {
        Context context = getContext();
        HeaderLayoutParams layoutParams = new HeaderLayoutParams(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ObjectHeader_Layout);
        // A child declared in XML without the mode attribute gets mode 1.
        layoutParams.mode = a.getInt(0, 1);
        a.recycle();
        return layoutParams;
    }

    /**
     * The orientation is forwarded to orientationListener only in test mode with a listener
     * present; in every case the configuration then continues to ObjectCell.
     */
    @Override
    public final void dispatchConfigurationChanged(Configuration var) {
        //Only applies orientation change
        if (isTest && orientationListener != null) {
            orientationListener.applyOrientation(var.orientation);
        }
        super.dispatchConfigurationChanged(var);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return wrapLayoutParams(params);
    }

    /**
     * Reuses the view's own HeaderLayoutParams and overwrites its mode in place, wraps any other
     * params in a new copy, and creates defaults when the view has none. setDetailView uses this
     * with mode 12.
     */
    @Override
    public final void addChildView(View view, int mode) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        CellLayoutParams params;
        if (layoutParams == null) {
            params = new HeaderLayoutParams(super.createDefaultLayoutParams2());
        } else if (!checkLayoutParams(layoutParams)) {
            params = wrapLayoutParams(layoutParams);
        } else {
            params = (HeaderLayoutParams) layoutParams;
        }
        params.mode = mode;
        addView(view, params);
    }

    /**
     * Checks the most specific type first, so the copy constructor for that type is chosen before
     * the more general ones.
     */
    public static HeaderLayoutParams wrapLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof HeaderLayoutParams) {
            return new HeaderLayoutParams((HeaderLayoutParams) params);
        }
        if (params instanceof CellLayoutParams) {
            return new HeaderLayoutParams((CellLayoutParams) params);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return new HeaderLayoutParams((ViewGroup.MarginLayoutParams) params);
        }
        return new HeaderLayoutParams(params);
    }

    /**
     * text may be any CharSequence. null returns -1. The sum of the glyph widths is rounded up,
     * so 10.2 + 5.1 gives 16.
     */
    public static int measureTextWidth(CharSequence text, TextPaint paint) {
        if (text == null) {
            return -1;
        }
        // Empty text gives an empty width array and a result of 0, which is distinct from the -1
        // returned for null.
        int length = text.length();
        float[] widths = new float[length];
        // Fills one advance width per char, and these are summed below.
        paint.getTextWidths(text, 0, length, widths);
        float total = 0.0F;
        for (int i = 0; i < length; i++) {
            total += widths[i];
        }
        return (int) Math.ceil(total);
    }

    // Body methods

    /**
     * Returns the 'body' content for the object header.
     *
     * @return A CharSequence containing the header body text.
     */
    public CharSequence getBody() {
        return body;
    }

    /**
     * Returns the text paint used for the body.
     *
     * @return The body's TextPaint.
     */
    public TextPaint getBodyPaint() {
        return bodyPaint;
    }

    /**
     * Returns a view of the body content.
     *
     * @return The body's TextLayoutView.
     */
    public View getBodyView() {
        return bodyView;
    }

    /**
     * Sets the object header's 'body' content from a resource.
     *
     * @param resId The string resource id to be used for the body content.
     */
    public void setBody(int resId) {
        setBody(getContext().getText(resId));
    }

    /**
     * Sets the body for the header item.
     *
     * @param body The body content.
     */
    public void setBody(CharSequence body) {

        // TextUtils.equals treats two nulls, or two texts with equal content, as equal, so setting
        // the same text again neither rebuilds the layout nor invalidates the view.
        if (TextUtils.equals(this.body, body)) {
            return;
        }

        this.body = body;

        // updateBody creates and places bodyView on the first call, so the view exists by the
        // invalidate below.
        updateBody();

        bodyView.invalidate();
    }

    /**
     * Set the appearance of the body text using a Typeface.
     *
     * @param typeface The Typeface to be set
     */
    public void setBodyFont(Typeface typeface) {
        // The typeface is stored in the paint even when there is no body. It takes effect on the
        // next updateBody, and it is lost if setBodyTextAppearance replaces the paint.
        bodyPaint.setTypeface(typeface);

        if (body != null) {
            updateBody();
            bodyView.invalidate();
        }
    }

    /**
     * Set the appearance of the body text using a ResourceID.
     *
     * @param resourceId The ResourceID to be set
     */
    public void setBodyFont(int resourceId) {
        setBodyFont(ResourcesCompat.getFont(getContext(), resourceId));
    }

    // Body methods end

    /**
     * Sets the description content
     * @param body CharSequence
     */
    @Override
    public void setDescription(CharSequence body) {
        // Uses the same no-change shortcut as setBody, so an equal description does not rebuild
        // its layout.
        if (TextUtils.equals(this.description, body)) {
            return;
        }

        this.description = body;
        updateDescription();
    }

    /**
     * Sets the header item description column maximum width.
     * @param widthPercent requested width in percentage
     */
    @Override
    public void setDescriptionWidthPercent(float widthPercent) {
        super.setDescriptionWidthPercent(widthPercent);
    }

    /**
     * Ignores ObjectCell's width callbacks; text widths for this header are pushed through
     * updateWidth instead.
     */
    @Override
    public final void setTextWidths(int newWidth, int oldWidth) {

    }

    /**
     * Called with the new content width; newTitleWidth of -1 keeps the current title width. The
     * body and footnote both store the new width in footnoteTextWidth before they are rebuilt. The
     * description is rebuilt only when includeDescription is true, which needs descriptionView to
     * exist because requestLayout is called on it.
     */
    public final void updateWidth(int newTitleWidth, int newWidth, boolean includeDescription) {
        screenWidth = newWidth + getPaddingLeft() + getPaddingRight();

        if (titleWidth != newTitleWidth && newTitleWidth != -1) {
            titleWidth = newTitleWidth;
            updateHeadline();
            if (headlineView != null) {
                headlineView.requestLayout();
                headlineView.invalidate();
            }
        }

        // Only shown views are rebuilt; a hidden body or footnote keeps its old layout until its
        // setter rebuilds it.
        if (isViewShown(bodyView)) {
            footnoteTextWidth = newWidth;
            updateBody();
            bodyView.invalidate();
            bodyView.requestLayout();
        }

        if (isViewShown(footnoteView)) {
            footnoteTextWidth = newWidth;
            updateFootnoteLayout();
            footnoteView.invalidate();
            footnoteView.requestLayout();
        }

        if (includeDescription) {
            descriptionWidth = newWidth;
            updateDescription();
            descriptionView.requestLayout();
        }
    }

    public final void updateBody() {
        // footnoteTextWidth is only filled from getFullTextWidth here while it is still 0; the
        // body layout itself uses getBodyWidthAdjusted.
        if (getFootnoteWidth() == 0) {
            footnoteTextWidth = getFullTextWidth();
        }

        // Checked before obtainTextView assigns bodyView, so placeView runs only for the view
        // created on the first call, and later rebuilds keep the view on its current page.
        boolean addView = bodyView == null;

        applyTextDirection(body);

        StaticLayout layout = createStaticLayout(body, bodyPaint, getBodyWidthAdjusted(),
                1, // Body is fixed to 1 and can not be set
                footnoteLineSpacing);

        bodyView = obtainTextView(bodyView, layout);

        if (addView) {
            placeView(bodyView);
        }
    }

    @Override
    public final void updateDescription() {
        // Turns asynchronous rendering off again before building, in line with the header's
        // synchronous-only rendering.
        setAsyncRendering(false);
        if (getDescriptionWidth() == 0) {
            descriptionWidth = getFullTextWidth();
        }

        final boolean addView = descriptionView == null;
        TextLayoutView oldView = descriptionView;
        // When an existing description is rebuilt, its gravity is set to top so that multi-line
        // text starts at the top of the view.
        if (oldView != null && descriptionLayout != null) {
            descriptionView.setGravity(Gravity.TOP);
        }

        applyTextDirection(description);

        // The first build uses descriptionWidth, filled from getFullTextWidth above when unset.
        // Later builds use getDescriptionWidthAdjusted, which depends on which other blocks are
        // shown.
        if (descriptionView == null) {
            descriptionLayout = createStaticLayout(description, descriptionPaint, getDescriptionWidth(),
                    getMaxLines(), descriptionLineSpacing);
        } else {
            descriptionLayout = createStaticLayout(description, descriptionPaint, getDescriptionWidthAdjusted(),
                    getMaxLines(), descriptionLineSpacing);
        }

        descriptionView = obtainTextView(this.descriptionView, descriptionLayout);

        // -1 means no id was assigned, so the view keeps whatever id it already has.
        if (descriptionId != -1) {
            this.descriptionView.setId(descriptionId);
        }

        descriptionView.invalidate();

        if (addView) {
            placeView(descriptionView);
        }
    }

    @Override
    public final void updateFootnoteLayout() {
        if (getFootnoteWidth() == 0) {
            footnoteTextWidth = getFullTextWidth();
        }

        boolean addView = footnoteView == null;
        applyTextDirection(getFootnote());

        // The footnote's line limit is getMaxLines, 100, unlike the body's single line. Its width
        // comes from getFootnoteWidthAdjusted, which checks the blocks laid out above the
        // footnote.
        StaticLayout layout = createStaticLayout(getFootnote(), getFootnotePaint(),
                getFootnoteWidthAdjusted(), getMaxLines(), footnoteLineSpacing);
        footnoteView = obtainTextView(footnoteView, layout);
        footnoteView.setGravity(Gravity.CENTER_VERTICAL);

        if (addView) {
            placeView(footnoteView);
        }
    }

    @Override
    public final void updateHeadline() {
        if (getTitleWidth() == 0) {
            titleWidth = getFullTextWidth();
        }

        final boolean addView = headlineView == null;

        // An empty headline is measured and laid out as "__", so the view still gets a one-line
        // layout built from real text.
        final CharSequence headlineSpan =  TextUtils.isEmpty(headline) ? "__" : headline;
        final int measuredWidth = measureTextWidth(headlineSpan, headlinePaint);
        // The layout width fits the text but never exceeds the title width. For example, text
        // measuring 180 px in a 600 px title area gets 180, while 900 px of text gets 600 and
        // wraps.
        final int adjustedWidth = Math.min(measuredWidth, getTitleWidth());

        applyTextDirection(headlineSpan);

        // An explicit headlineLines value wins; otherwise the inherited headline maximum applies.
        final int headlineMaxLines = headlineLines > 0 ? headlineLines : getHeadlineMaxLines();
        headlineLayout = createStaticLayout(headlineSpan, headlinePaint, adjustedWidth,
                headlineMaxLines, headlineLineSpacing);

        headlineView = obtainTextView(headlineView, headlineLayout);

        if (headlineId != -1) {
            headlineView.setId(headlineId);
        }

        // Only bottom padding is set, giving headlineBottomPadding below the text and none on the
        // other sides.
        headlineView.setPadding(0,0,0, headlineBottomPadding);
        headlineView.setGravity(Gravity.CENTER_VERTICAL);

        if (addView) {
            placeView(headlineView);
        }
    }

    @Override
    public final void updateSubheadline() {
        final boolean addView = subheadlineView == null;

        final int measuredTextWidth = measureTextWidth(subheadline, subheadlinePaint);
        // Needs headlineView to exist, because its measured height decides below whether the
        // subheadline fits beside the headline.
        final int contentHeight = headlineView.getMeasuredHeight();
        // The avatar's image size counts only while the avatar stack is shown; otherwise only
        // minHeight takes part in the comparison below.
        final int bottomSpacingHeight = isViewShown(avatarStack) ? imageSize : 0;

        final int startSpacingHeight;
        // Both spacings count only when asynchronous rendering is supported and the image size is
        // positive.
        if (asyncRenderingSupported && imageSize > 0) {
            startSpacingHeight = verticalSpacing + rowSpacing;
        } else {
            startSpacingHeight = 0;
        }

        // Calculate if subheadline will fit horizontally
        boolean subFitsHorizontal =
                ( (contentHeight + startSpacingHeight) >= minHeight) && (contentHeight + startSpacingHeight) >= bottomSpacingHeight ||
                (bottomSpacingHeight == 0 && minHeight == 0);

        // In the test above, && binds before ||: the subheadline fits when the headline height
        // plus start spacing reaches both minHeight and the avatar size, or when both of those are
        // 0. For example, headline 40, no spacing and avatar 64 gives 40 >= 64 false, so it does
        // not fit.
        if (subFitsHorizontal || ( (bottomSpacingHeight != 0) && measuredTextWidth > getFullTextWidth())) {
            useFullWidth = true;
        } else {
            useFullWidth = false;
        }

        // This second step reverses the first result: useFullWidth ends true unless the first step
        // chose it and the subheadline fits, no avatar is shown, or strict alignment is off. For
        // example, with no avatar and minHeight 0 it fits, the first step gives true and this
        // gives false, which leaves the full content width.
        if (useFullWidth && (subFitsHorizontal || !isViewShown(avatarStack) || !subheadlineStrictlyAligned)) {
            useFullWidth = false;
        } else {
            useFullWidth = true;
        }

        // The default is the full content width from the stored screen width, before any trimming
        // to the text.
        int subWidth = screenWidth - getPaddingEnd() - getPaddingStart();

        // At title width the subheadline loses twice detailSpacing unless it is strictly aligned;
        // a 600 px title area with 16 px spacing leaves 568.
        if (useFullWidth) {
            subWidth = getTitleWidth();

            if (!subheadlineStrictlyAligned) {
                subWidth -= detailSpacing * 2;
            }
        } else if (additionalContentAlwaysAligned) {
            // Applies the same avatar adjustment as the width helpers, only on the full content
            // width path.
            if (isViewShown(avatarStack)) {
                subWidth = subWidth - detailImageSpacing2 + getPaddingStart();
            }
        }

        // Subheadline gets snugly adjusted
        if (!subheadlineStrictlyAligned && measuredTextWidth != -1) {
            // Trims the width to the text: with 984 px available and text measuring 300 px the
            // layout is 300 px wide. A result of -1 from a null subheadline leaves the width
            // unchanged.
            subWidth = Math.min(measuredTextWidth, subWidth);
        }

        applyTextDirection(subheadline);

        // A subheadlineLines value above 0 wins; otherwise the layout allows up to 100 lines.
        final int subheadlineMaxLines = subheadlineLines > 0 ? subheadlineLines : getMaxLines();
        StaticLayout layout = createStaticLayout(subheadline, subheadlinePaint, subWidth,
                subheadlineMaxLines, subheadlineLineSpacing);

        subheadlineView = obtainTextView(subheadlineView, layout);

        if (subheadlineId != -1) {
            subheadlineView.setId(subheadlineId);
        }

        subheadlineView.setPadding(0,0,0,0);
        subheadlineView.setGravity(Gravity.CENTER_VERTICAL);

        if (addView) {
            placeView(subheadlineView);
        }
    }

    /**
     * Used for calculating the size of the headline, subheadline and labels
     */
    private int getFullTextWidth() {
        // A screen width of 0, before updateWidth has run, falls back to the system display width
        // and is stored for later calls.
        if (screenWidth == 0) {
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels ;
        }

        int textWidth = screenWidth - this.getPaddingEnd() - this.getPaddingStart();

        if (getPreserveDetailImageSpacing()) {
            textWidth -= detailImageSpacing2;
        }
        // With inline-only status the full width stays available. A stacked status takes
        // statusWidth minus detailSpacing, for example 1000 - (200 - 16) = 816.
        if (!statusStackedLayout) {
            return textWidth;
        }

        return textWidth - (statusWidth - detailSpacing);
    }

    /**
     * Used for calculating the size of the tags and labels
     */
    private int getFullTextWidthBelowTitleArea() {
        if (screenWidth == 0) {
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels ;
        }

        int textWidth = screenWidth - this.getPaddingEnd() - this.getPaddingStart();

        // The status width is subtracted only on the first call after spacingAdjusted is set, and
        // only when the status column is taller than the headline.
        if (spacingAdjusted && needsExtraSpacing()) {
            textWidth = textWidth - statusWidth;
            spacingAdjusted = false;
        }

        // Subtract the space needed by the avatarStack, if it's present
        if (additionalContentAlwaysAligned) {
            // The avatar adjustment subtracts detailImageSpacing2 but adds the start padding back,
            // for example 1000 - 72 + 16 = 944.
            if (isViewShown(avatarStack)) {
                textWidth = textWidth - detailImageSpacing2 + getPaddingStart();
            }
        }

        return textWidth;
    }

    /**
     * Gives code outside this class access to the private width used for tags and labels.
     */
    public static int fullTextWidthBelowTitleArea(ObjectHeader header) {
        return header.getFullTextWidthBelowTitleArea();
    }

    private int getDescriptionWidthAdjusted() {
        if (screenWidth == 0) {
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        int width = screenWidth - this.getPaddingEnd() - this.getPaddingStart();

        // The status width is subtracted only when the description would be the first block beside
        // a taller stacked status: no avatar, subheadline, tags, labels, body or footnote is
        // shown. The body and footnote helpers use the same rule, each checking only the blocks
        // laid out before it.
        if (!isViewShown(getAvatarStack()) &&
                !isViewShown(subheadlineView) &&
                !anyViewShown(accessoryViews) &&
                !anyViewShown(labelViews) &&
                !isViewShown(bodyView) &&
                !isViewShown(footnoteView) &&
                needsExtraSpacing()) {
            width = width - statusWidth;
            spacingAdjusted = false;
        }

        // Subtract the space needed by the avatarStack, if it's present
        if (additionalContentAlwaysAligned) {
            if (isViewShown(avatarStack)) {
                width = width - detailImageSpacing2 + getPaddingStart();
            }
        }

        return width;
    }

    private int getBodyWidthAdjusted() {
        if (screenWidth == 0) {
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        int width = screenWidth - this.getPaddingEnd() - this.getPaddingStart();

        // Checks only the avatar, subheadline, tags and labels, the blocks laid out above the
        // body; the footnote and description below it do not affect its width.
        if (!isViewShown(getAvatarStack()) &&
                !isViewShown(subheadlineView) &&
                !anyViewShown(accessoryViews) &&
                !anyViewShown(labelViews) &&
                needsExtraSpacing()) {

            width -= statusWidth;
            spacingAdjusted = false;
        }

        // Subtract the space needed by the avatarStack, if it's present
        if (additionalContentAlwaysAligned) {
            if (isViewShown(avatarStack)) {
                width = width - detailImageSpacing2 + getPaddingStart();
            }
        }

        return width;
    }

    private int getFootnoteWidthAdjusted() {
        if (screenWidth == 0) {
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels ;
        }

        int width = screenWidth - this.getPaddingEnd() - this.getPaddingStart();

        // Adds the body to the checks, because layoutBodyAndFootnote places the body directly
        // above the footnote.
        if (!isViewShown(getAvatarStack()) &&
                !isViewShown(subheadlineView) &&
                !anyViewShown(accessoryViews) &&
                !anyViewShown(labelViews) &&
                !isViewShown(bodyView) &&
                needsExtraSpacing()) {
            width = width - statusWidth;
            spacingAdjusted = false;
        }

        // Subtract the space needed by the avatarStack, if it's present
        if (additionalContentAlwaysAligned) {
            if (isViewShown(avatarStack)) {
                width = width - detailImageSpacing2 + getPaddingStart();
            }
        }

        return width;
    }

    // True when the status views are taller than the headline in the current status layout
    public final boolean needsExtraSpacing() {
        // Without a headline view there is nothing to compare with, so the result is false.
        if (headlineView != null) {
            final int height = headlineView.getMeasuredHeight();
            final int statusSize = statusViews.size();

            // With two status views and both layouts on, either status being taller than the
            // headline is enough. Stacked-only needs their summed height to exceed it, and
            // inline-only always gives false. For example, statuses of 24 and 24 against a 40 px
            // headline, stacked only, gives 48 > 40, true.
            if (statusSize > 1 && statusViews.get(0) != null && statusViews.get(1) != null) {
                final int height0 = ((View) statusViews.get(0)).getMeasuredHeight();
                final int height1 = ((View) statusViews.get(1)).getMeasuredHeight();

                if (statusInlineLayout && statusStackedLayout) {
                    return height0 > height || height1 > height;
                } else {
                    return !statusInlineLayout && statusStackedLayout && (height0 + height1) > height;
                }
            } else {
                // With one usable status, extra spacing is needed only in stacked-only layout when
                // the first status is taller than the headline.
                return statusSize > 0 && statusStackedLayout && !statusInlineLayout && statusViews.get(0) != null && ((View) statusViews.get(0)).getMeasuredHeight() > height;
            }
        }

        return false;
    }

    public final void updatePadding() {
        // Asynchronous rendering uses the async bottom padding dimension and sets all three
        // padding fields. The synchronous branch below sets two of them and leaves
        // paddingTopStacked unchanged. Both side margins come from the screen helper.
        if (asyncRenderingSupported) {
            paddingTopDefault = itemSpacing + rowSpacing;
            paddingTopStacked = contentSpacing;
            paddingBottomStacked = detailSpacing;
            setPaddingRelative(ScreenQueries.sideMargin(getContext()), (int) getResources().getDimension(R.dimen.object_header_padding_top),
                    ScreenQueries.sideMargin(getContext()), (int) getResources().getDimension(R.dimen.object_header_padding_bottom_async));
            return;
        }
        paddingBottomStacked = paddingTopDefault = itemSpacing;
        setPaddingRelative(ScreenQueries.sideMargin(getContext()), (int) getResources().getDimension(R.dimen.object_header_padding_top),
                ScreenQueries.sideMargin(getContext()), (int) getResources().getDimension(R.dimen.object_header_padding_bottom));
    }

    public final void relocateAllViews() {
        // Raised for the whole pass so that the removeView calls made by each move do not start
        // nested relocations; it is cleared before the page dots are refreshed.
        isAdjustingPages = true;

        // Single views move only while they are still direct children of the header; views already
        // on a page stay where they are.
        if (isViewShown(avatarStack) && avatarStack.getParent() == this) {
            moveViewToPage(avatarStack);
        }

        if (isViewShown(headlineView) && headlineView.getParent() == this) {
            moveViewToPage(headlineView);
        }

        if (isViewShown(subheadlineView) && subheadlineView.getParent() == this) {
            moveViewToPage(subheadlineView);
        }

        if (isViewShown(bodyView) && bodyView.getParent() == this) {
            moveViewToPage(bodyView);
        }

        if (isViewShown(footnoteView) && footnoteView.getParent() == this) {
            moveViewToPage(footnoteView);
        }

        if (anyViewShown(statusViews)) {
            // The lists are copied because moveViewToPage appends each moved view back to its
            // list, which would change the list being iterated.
            for (Object status : new ArrayList<>(statusViews)) {
                moveViewToPage((View) status);
            }

            // Status labels are moved only when at least one status view is shown.
            for (Object label : new ArrayList<>(statusLabelViews)) {
                moveViewToPage((View) label);
            }
        }

        if (anyViewShown(accessoryViews)) {
            for (Object tag : new ArrayList<>(accessoryViews)) {
                moveViewToPage((View) tag);
            }
        }

        // Moving labels in list order keeps their order: each is removed from labelViews and
        // appended again, so after the pass the sequence matches the original one, and the same
        // holds for separators.
        if (anyViewShown(labelViews)) {
            for (View label : new ArrayList<>(labelViews)) {
                moveViewToPage(label);
            }

            for (View separator : new ArrayList<>(labelSeparators)) {
                moveViewToPage(separator);
            }
        }

        if (kpiStatusViews.size() > 0 && isViewShown(kpiStatusViews.get(0))) {
            throw new ClassCastException();
        }

        if (isViewShown(detailView) && detailView.getParent() == this) {
            moveViewToPage(detailView);
        }

        // Done last, so the description joins its page after every other block.
        relocateDescriptionView();
        isAdjustingPages = false;

        if (pagerAdapter != null) {
            pagerAdapter.refreshPageIndicators();
        }
    }

    /**
     * Moves the description view to the first page, or, without one, to the third page when a
     * detail view is attached and otherwise to the second page.
     */
    public final void relocateDescriptionView() {
        final View description = descriptionView;

        if (!isViewShown(description)) {
            return;
        }

        // The description's params are read before removal and reused, so its mode and margins go
        // with it to the new page.
        HeaderLayoutParams layoutParams = (HeaderLayoutParams)description.getLayoutParams();

        // Callers raise isAdjustingPages first, so this removal does not trigger relocateAllViews.
        removeView(description);

        if (headerPage1 == null) {
            if (hasChildView(detailView) && headerPage3 != null) {
                headerPage3.addView(description, layoutParams);
            } else if (headerPage2 != null) {
                headerPage2.addView(description, layoutParams);
            }
        } else {
            headerPage1.addView(description, layoutParams);
        }
    }

    public final void placeView(View view) {
        // All three conditions are needed: a view, built pages, and layout params, which
        // moveViewToPage reuses on the page.
        if (view != null && headerPage1 != null && (HeaderLayoutParams) view.getLayoutParams() != null) {
            isAdjustingPages = true;
            moveViewToPage(view);
            // After the move the description is removed and added again, which puts it after the
            // newly placed view among the first page's children.
            relocateDescriptionView();
            isAdjustingPages = false;
            HeaderPagerAdapter adapter = pagerAdapter;
            if (adapter != null) {
                adapter.refreshPageIndicators();
            }
        }
    }

    public final void moveViewToPage(View child) {
        if (child == null || headerPage1 == null) {
            return;
        }

        // Views without params are skipped, because the page needs them to keep the view's mode
        // and margins.
        HeaderLayoutParams layoutParams = (HeaderLayoutParams)child.getLayoutParams();

        if (layoutParams == null) {
            return;
        }

        // The headline, subheadline, body, footnote and avatar go to the first page without any
        // list bookkeeping.
        if (child == bodyView
                || child == headlineView
                || child == subheadlineView
                || child == footnoteView
                || child == avatarStack) {

            removeView(child);
            headerPage1.addView(child, layoutParams);
        } else if (accessoryViews.contains(child)) {
            removeView(child);
            headerPage1.addView(child, layoutParams);

            // Re-appended after the move. For labels and separators, which the removeView override
            // drops from their lists, this puts the view at the end of its list.
            accessoryViews.add(child);
        } else if (labelViews.contains(child)) {
            removeView(child);
            headerPage1.addView(child, layoutParams);

            labelViews.add(child);
        } else if (labelSeparators.contains(child)) {
            removeView(child);
            headerPage1.addView(child, layoutParams);

            labelSeparators.add(child);
        } else if (statusViews.contains(child)) {
            removeView(child);
            headerPage1.addView(child, layoutParams);

            statusViews.add(child);
        } else if (child == detailView) {
            removeView(child);
            // The detail view is the only view routed to the second page.
            headerPage2.addView(child, layoutParams);
        } else if (statusLabelViews.contains(child)) {
            removeView(child);
            // The index is read after removal and written back at the same place, which keeps the
            // label at the position that pairs it with its status view in layoutPairedViews.
            int labelIndex = statusLabelViews.indexOf(child);
            headerPage1.addView(child, layoutParams);

            statusLabelViews.set(labelIndex, child);
        } else if (kpiStatusViews.contains(child)) {
            removeView(child);
            headerPage1.addView(child, layoutParams);

            if (kpiStatusViews.size() == 0) {
                throw new ClassCastException();
            }
            throw new ClassCastException();
        }
    }

    /**
     * Lays the subheadline across the whole left-to-right span and returns {next top, 1 if it was
     * laid out, else 0}. For example, top 100, height 40 and bottom margin 8 give {148, 1}, while
     * a hidden subheadline gives {100, 0}.
     */
    public static int[] layoutSubheadline(ObjectHeader layout, final int left, final int top, final int right) {

        int newTop = top;
        boolean wasLaidOut = false;

        if (layout.isViewShown(layout.subheadlineView)) {
            HeaderLayoutParams lp = (HeaderLayoutParams) layout.subheadlineView.getLayoutParams();
            final int bottom = newTop + layout.subheadlineView.getMeasuredHeight();

            layout.subheadlineView.layout(left, newTop, right, bottom);
            newTop = bottom + lp.bottomMargin;
            wasLaidOut = true;
        }

        return new int[] {newTop, wasLaidOut ? 1 : 0};
    }

    /**
     * Flows the tags in reading direction across the tags-and-labels width and wraps to a new row
     * when the next tag does not fit. It returns the bottom of the last tag plus its bottom
     * margin, or top when no tag is shown.
     */
    public static int layoutTags(
            int childLeft, int top, int childRight, ObjectHeader layout, boolean isRtl) {

        if (!layout.anyViewShown(layout.accessoryViews)) {
            return top;
        }

        final int maxTagSize = layout.getFullTextWidthBelowTitleArea();
        int left = childLeft;
        int right = childRight;
        int currentWidth = maxTagSize;
        int currentTop = top;
        int bottom = top;

        for (int i = 0; i < layout.accessoryViews.size(); i++) {
            View tag = (View) layout.accessoryViews.get(i);
            HeaderLayoutParams lp = (HeaderLayoutParams) tag.getLayoutParams();
            // Tag widths include horizontal margins, so both the fit test and the cursor advance
            // account for them.
            int tagWidth = tag.getMeasuredWidth() + ObjectCell2.getHorizontalMargins(tag);
            final int tagBottom;

            // The fit test reserves only half the item spacing, while placement deducts the full
            // spacing, and the first tag never wraps. With 300 px, spacing 16 and three 120 px
            // tags: 300 - 128 fits and leaves 164, 164 - 128 fits and leaves 28, and 28 - 128 < 0
            // wraps the third tag, leaving 164.
            if (currentWidth - (tagWidth + layout.itemSpacing / 2) < 0 && i > 0) {
                // Wrap to a new row
                currentTop += tag.getMeasuredHeight() + layout.rowSpacing;
                // A new row starts below the current row top by the wrapping tag's own height plus
                // rowSpacing.
                tagBottom = currentTop + tag.getMeasuredHeight();
                currentWidth = maxTagSize - (tagWidth + layout.itemSpacing);

                if (isRtl) {
                    tag.layout(childRight - tagWidth, currentTop, childRight, tagBottom);
                    right = childRight - (tagWidth + layout.itemSpacing);
                } else {
                    tag.layout(childLeft, currentTop, childLeft + tagWidth, tagBottom);
                    left = childLeft + tagWidth + layout.itemSpacing;
                }
            } else {
                tagBottom = currentTop + tag.getMeasuredHeight();
                currentWidth = currentWidth - (tagWidth + layout.itemSpacing);

                if (isRtl) {
                    tag.layout(right - tagWidth, currentTop, right, tagBottom);
                    right = right - (tagWidth + layout.itemSpacing);
                } else {
                    tag.layout(left, currentTop, left + tagWidth, tagBottom);
                    left = left + tagWidth + layout.itemSpacing;
                }
            }

            bottom = tagBottom + lp.bottomMargin;
        }

        return bottom;
    }

    /**
     * Places labels row by row as labelOccupancy dictates, with a separator before each label that
     * is not first in its row. It stops at labelMaxLines rows and returns the bottom of the last
     * placed label plus its bottom margin, or top when no label is shown.
     */
    public static int layoutLabels(
            int childLeft, int top, int childRight, ObjectHeader layout, boolean isRtl) {

        if (!layout.anyViewShown(layout.labelViews)) {
            return top;
        }

        // Left-to-right layout starts at childLeft and right-to-left starts at childRight; only
        // the cursor on the start side is advanced below.
        int leftX;
        int rightX;
        if (isRtl) {
            leftX = layout.getFullTextWidthBelowTitleArea();
            rightX = childRight;
        } else {
            rightX = layout.getFullTextWidthBelowTitleArea();
            leftX = childLeft;
        }

        int bottom = top;
        int currentRow = 0;
        int currentColumn = 0;
        int rowOffset = 0;
        boolean isColumnReset = false;

        for (int i = 0; i < layout.labelViews.size(); i++) {
            View label = layout.labelViews.get(i);
            HeaderLayoutParams lp = (HeaderLayoutParams) label.getLayoutParams();
            final int labelHeight = label.getMeasuredHeight();
            // Rows are stacked by rowOffset, which grows by one label height per new row with no
            // extra gap, so labelBottom + rowOffset is the bottom of the label's row.
            final int labelBottom = top + labelHeight;
            final int labelWidth = label.getMeasuredWidth();

            // A false cell means the label does not fit at the current row and column, so it
            // starts the next row at column 0, and the new cell is not checked again. With
            // labelMaxLines 3 and row 0 cells true, true, false, labels 0 and 1 share row 0 and
            // label 2 opens row 1.
            if (!layout.labelOccupancy[currentRow][currentColumn]) {
                currentRow++;
                isColumnReset = true;
                // Reaching the row limit ends the pass early; the remaining labels are not laid
                // out again and keep their earlier frames.
                if (currentRow > layout.labelMaxLines - 1) {
                    return bottom;
                }

                rowOffset += labelHeight;
                leftX = childLeft;
                currentColumn = 0;
            }

            ArrayList<View> separators = layout.labelSeparators;

            if (isRtl) {
                // The first label of a wrapped row sits at the end edge, and its separator is
                // collapsed to an empty rectangle so that no bullet leads the row.
                if (isColumnReset) {
                    int labelLeft = childRight - labelWidth;
                    int rowBottom = labelBottom + rowOffset;
                    label.layout(labelLeft, top + rowOffset, childRight, rowBottom);

                    rightX = labelLeft - layout.itemSpacing;
                    bottom = rowBottom + lp.bottomMargin;
                    if (separators.size() > i) {
                        separators.get(i).layout(0, 0, 0, 0);
                    }
                    isColumnReset = false;
                } else {
                    // Right-to-left mirror of the separator step: the separator ends at the
                    // cursor, and the cursor moves left by its width, one set of margins and
                    // itemSpacing.
                    if (currentColumn > 0 && separators.size() > i) {
                        View currentSeparator = separators.get(i);
                        currentSeparator.layout(
                                rightX - currentSeparator.getMeasuredWidth() - ObjectCell2.getHorizontalMargins(currentSeparator) * 2,
                                top + rowOffset,
                                rightX,
                                labelBottom + rowOffset);
                        rightX = rightX - currentSeparator.getMeasuredWidth() - ObjectCell2.getHorizontalMargins(currentSeparator) - layout.itemSpacing;
                    }

                    int labelLeft = rightX - label.getMeasuredWidth();
                    int rowBottom = labelBottom + rowOffset;
                    label.layout(labelLeft, top + rowOffset, rightX, rowBottom);

                    rightX -= ObjectCell2.getHorizontalMargins(label) + label.getMeasuredWidth() + layout.itemSpacing;
                    bottom = rowBottom + lp.bottomMargin;
                }
            } else if (isColumnReset) {
                // Left-to-right row start: the label sits at childLeft, and its separator is
                // collapsed so that no bullet leads the row.
                int labelRight = label.getMeasuredWidth() + childLeft;
                int rowBottom = labelBottom + rowOffset;
                label.layout(childLeft, top + rowOffset, labelRight, rowBottom);

                leftX = label.getMeasuredWidth() + childLeft + layout.itemSpacing;
                bottom = rowBottom + lp.bottomMargin;
                if (separators.size() > i) {
                    separators.get(i).layout(0, 0, 0, 0);
                }
                isColumnReset = false;
            } else {
                // The separator's box spans its width plus twice its horizontal margins, while the
                // cursor moves by its width, one set of margins and itemSpacing. With the cursor
                // at 0, width 10, margins totalling 4 and spacing 16, the separator spans 0..18
                // and the cursor moves to 30.
                if (currentColumn > 0 && separators.size() > i) {
                    View currentSeparator = separators.get(i);
                    int separatorRight = currentSeparator.getMeasuredWidth() + leftX;
                    currentSeparator.layout(
                            leftX,
                            top + rowOffset,
                            ObjectCell2.getHorizontalMargins(currentSeparator) * 2 + separatorRight,
                            labelBottom + rowOffset);

                    leftX += ObjectCell2.getHorizontalMargins(currentSeparator) + currentSeparator.getMeasuredWidth() + layout.itemSpacing;
                }

                int labelRight = label.getMeasuredWidth() + leftX;
                int rowBottom = labelBottom + rowOffset;
                label.layout(leftX, top + rowOffset, labelRight, rowBottom);

                leftX = ObjectCell2.getHorizontalMargins(label) + label.getMeasuredWidth() + layout.itemSpacing + leftX;
                bottom = rowBottom + lp.bottomMargin;
            }

            // Counts labels within the current row; the first label of row 0 has column 0 and so
            // gets no separator.
            currentColumn++;
        }

        return bottom;
    }

    /**
     * Stacks the body and then the footnote with no gap, each at its own adjusted width, and
     * returns the bottom of the last shown one, or top when neither is shown. With alignment on,
     * the left-to-right right edge is shifted by childLeft: childLeft 72 and width 900 give
     * 72..972, and without alignment 72..900.
     */
    public static int layoutBodyAndFootnote(
            int childLeft, int top, int childRight, ObjectHeader layout, boolean isRtl) {

        int right = childRight;
        int left = childLeft;
        int leftOffset;

        if (layout.additionalContentAlwaysAligned) {
            leftOffset = left;
        } else {
            leftOffset = 0;
        }

        if (layout.isViewShown(layout.bodyView)) {
            final int bottom = top + layout.bodyView.getMeasuredHeight();

            if (isRtl) {
                // In right-to-left layout each block is anchored to the right edge at its adjusted
                // width.
                layout.bodyView.layout(
                        right - layout.getBodyWidthAdjusted(),
                        top,
                        right,
                        bottom);
            } else {
                layout.bodyView.layout(
                        left,
                        top,
                        leftOffset + layout.getBodyWidthAdjusted(),
                        bottom);
            }

            top = bottom;
        }

        if (layout.isViewShown(layout.footnoteView)) {
            final int bottom = top + layout.footnoteView.getMeasuredHeight();

            if (isRtl) {
                layout.footnoteView.layout(
                        right - layout.getFootnoteWidthAdjusted(),
                        top,
                        right,
                        bottom);
            } else {
                layout.footnoteView.layout(
                        left,
                        top,
                        leftOffset + layout.getFootnoteWidthAdjusted(),
                        bottom);
            }

            return bottom;
        }

        return top;
    }

    /**
     * Lays status views (leftViews) on one row starting at yPos, each paired by index with a
     * status label from rightViews, for at most maxLines of them. It returns the bottom of the
     * last status laid out, or yPos if there is none.
     */
    public final int layoutPairedViews(final boolean isRtl, final int left, final int right, final int yPos, final int maxLines, final ArrayList<View> leftViews, final ArrayList<View> rightViews) {
        final int maxCount = Math.min(maxLines, leftViews.size());
        int xLeft = left;
        int xRight = right;
        int yEnd = yPos;

        getResources().getDimension(R.dimen.object_cell_icon_row_spacing);

        for(int i = 0; i < maxCount; i++) {
            View leftView = leftViews.get(i);
            if (leftView != null && leftView.getVisibility() != GONE) {
                // TextView statuses are as tall as one text line; other views use their measured
                // height.
                final int lineSize = (leftView instanceof TextView) ? ((TextView) leftView).getLineHeight() : leftView.getMeasuredHeight();
                yEnd = yPos + lineSize;

                // The edge follows the direction: right-to-left sets the left edge from the right
                // cursor, left-to-right sets the right edge from the left cursor.
                if (isRtl) {
                    xLeft = xRight - leftView.getMeasuredWidth();
                } else {
                    xRight = xLeft + leftView.getMeasuredWidth();
                }

                // Text statuses take no label and are followed by columnSpacing.
                if (leftView instanceof TextView) {

                    leftView.layout(xLeft, yPos, xRight, yEnd);

                    if (isRtl) {
                        xRight = xLeft - columnSpacing;
                    } else {
                        xLeft = xRight + columnSpacing;
                    }
                } else {
                    View rightView;

                    if (i < rightViews.size()) {
                        rightView = rightViews.get(i);
                    } else {
                        rightView = null;
                    }

                    // Gap between a status icon and its label.
                    final int labelPadding = (int)getResources().getDimension(R.dimen.object_cell_status_label_spacing);

                    // The label's inverted flag, looked up at the status's index, decides the
                    // order: not inverted puts the label on the start side before the status,
                    // inverted puts it after. Left-to-right example: cursor 0, label 60, icon 24,
                    // padding 4, detailSpacing 16 lays the label at 0..60 and the icon at 64..88,
                    // and the next pair starts at 104.
                    if (rightView != null) {
                        final ArrayList<Boolean> labelInverted = statusLabelInverted;
                        final ArrayList<View> statusList = statusViews;

                        if (isRtl) {
                            if (!labelInverted.get(statusList.indexOf(leftView))) {
                                leftView.layout(xRight - rightView.getMeasuredWidth() - labelPadding - leftView.getMeasuredWidth(), yPos, xRight - rightView.getMeasuredWidth() - labelPadding, yEnd);
                                rightView.layout(xRight - rightView.getMeasuredWidth(), yPos, xRight, yPos + ((TextView) rightView).getLineHeight());
                                xRight = xRight - rightView.getMeasuredWidth() - labelPadding - leftView.getMeasuredWidth() - detailSpacing;
                            } else {
                                leftView.layout(xLeft, yPos, xRight, yEnd);
                                rightView.layout(xLeft - labelPadding - rightView.getMeasuredWidth(), yPos, xLeft - labelPadding, yPos + ((TextView) rightView).getLineHeight());
                                xRight = xLeft - labelPadding - rightView.getMeasuredWidth() - detailSpacing;
                            }
                        } else {
                            if (!labelInverted.get(statusList.indexOf(leftView))) {
                                leftView.layout(xLeft + labelPadding + rightView.getMeasuredWidth(), yPos, xLeft + labelPadding + rightView.getMeasuredWidth() + leftView.getMeasuredWidth(), yEnd);
                                rightView.layout(xLeft, yPos, xLeft + rightView.getMeasuredWidth(), yPos + ((TextView) rightView).getLineHeight());
                                xLeft = xLeft + labelPadding + rightView.getMeasuredWidth() + leftView.getMeasuredWidth() + detailSpacing;
                            } else {
                                leftView.layout(xLeft, yPos, xRight, yEnd);
                                rightView.layout(xRight + labelPadding, yPos, xRight + labelPadding + rightView.getMeasuredWidth(), yPos + ((TextView) rightView).getLineHeight());
                                xLeft = xRight + labelPadding + rightView.getMeasuredWidth() + detailSpacing;
                            }
                        }
                    } else {
                        // Without a label the status is placed alone, and the next one starts
                        // columnSpacing later.
                        leftView.layout(xLeft, yPos, xRight, yEnd);

                        if (isRtl) {
                            xRight = xLeft - columnSpacing;
                        } else {
                            xLeft = xRight + columnSpacing;
                        }
                    }
                }
            }
        }

        return yEnd;
    }

    // Properties

    /**
     * Returns the first page layout
     *
     * @return An ObjectHeaderLayout
     */
    public ObjectHeaderLayout getHeaderPage1() {
        return headerPage1;
    }

    /**
     * Returns the second page layout, which holds the detail view
     *
     * @return An ObjectHeaderLayout
     */
    public ObjectHeaderLayout getHeaderPage2() {
        return headerPage2;
    }

    /**
     * Returns the third page layout
     *
     * @return An ObjectHeaderLayout
     */
    public ObjectHeaderLayout getHeaderPage3() {
        return headerPage3;
    }

    /**
     * Returns the ViewPager backing the ObjectHeader detail views
     *
     * @return A ViewPager
     */
    public ViewPager2 getViewPager() {
        return viewPager;
    }

    /**
     * Returns the tab layout used when multiple custom views exist in the ViewPager
     * @return A TabLayout
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Returns the detail view if one has been set
     *
     * @return A View
     */
    public View getDetailView() {
        return detailView;
    }

    /**
     * Returns a copy of the list of views used as labels.
     * @return A list of views.
     */
    public List<View> getLabelItemViews() {
        return new ArrayList<>(labelViews);
    }

    /**
     * Returns a copy of the list of views used as tags.
     * @return A list of views.
     */
    public List<View> getTagViews() {
        return new ArrayList<>(accessoryViews);
    }

    @Override
    public int getFootnoteWidth() {
        // Backed by footnoteTextWidth, which updateBody and updateFootnoteLayout fill from
        // getFullTextWidth while it is 0.
        return footnoteTextWidth;
    }

    /**
     * Returns the KPI status view, if any.
     */
    public KpiStatusView getKpiStatusView() {
        if (kpiStatusViews.size() > 0 && kpiStatusViews.get(0) != null) {
            throw new ClassCastException();
        }
        return null;
    }

    ///// Setters and Attributes

    /**
     * Attaches or detaches the orientation listener. When attached and the orientation can be
     * detected, the listener is enabled and the pager is set up.
     *
     * @param value true to attach the orientation listener, false to detach it.
     */
    public void setShouldAttachOrientationListener(boolean value) {
        shouldAttachOrientationListener = value;

        if (value) {
            // The listener is created once and reused. The pages are set up only when it can
            // detect orientation, and setupPager does nothing once the pager exists.
            if (orientationListener == null) {
                orientationListener = new OrientationChangeListener(this, getContext(), 0);
            }

            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
                setupPager();
            }
        } else {
            if (orientationListener != null) {
                orientationListener.disable();
            }
            orientationListener = null;
        }
    }

    /**
     * When enabled, the body, footnote and other additional content is aligned with the headline
     * next to a shown avatar group instead of using the full width.
     * @param isPreserved true if the content should be aligned, false (the default) if it should
     *                    not be aligned.
     */
    public void setAdditionalContentAlwaysAlignWithHeadline(boolean isPreserved) {
        // Only stores the flag; layouts already built keep their widths until the next update or
        // layout pass.
        additionalContentAlwaysAligned = isPreserved;
    }

    /**
     * The subheadline can be aligned with the headline even if the status does not fit on the same
     * line with the headline.
     *
     * @param isPreserved true if the subheadline should be aligned, false (the default) if it should
     *                    not be aligned
     */
    public void setSubheadlineStrictlyAlignedWithHeadline(boolean isPreserved) {
        subheadlineStrictlyAligned = isPreserved;
    }

    /**
     * @param isStacked boolean to control the stacking style of object status
     */
    public void setStatusStackedLayout(boolean isStacked) {
        // Takes effect on the next width computation or layout; nothing is rebuilt here.
        statusStackedLayout = isStacked;
    }

    /**
     * @param isInline boolean to control the stacking style of object status
     */
    public void setStatusInlineLayout(boolean isInline) {
        statusInlineLayout = isInline;
    }

    /**
     * Sets the maximum number of label rows.
     */
    public void setLabelItemLines(int lines) {
        // Read by layoutLabels on the next layout; no relayout is requested here.
        labelMaxLines = lines;
    }

    public void setIsAdjustingPages(boolean value) {
        // Leaving this true stops removeView from relocating the remaining views after a removal.
        isAdjustingPages = value;
    }

    public void setIsTest(boolean value) {
        isTest = value;
    }

    /**
     * Sets the detail view shown on the second page, replacing any previous detail view.
     *
     * @param customDetailView View to be set
     *
     */
    public void setDetailView(View customDetailView) {
        // The previous detail view is removed only while it is still attached to the header or to
        // one of its pages.
        if (this.detailView != null && hasChildView(this.detailView)) {
            removeView(this.detailView);
        }

        // addChildView goes through addView in mode 12, which records the view and moves it to the
        // second page when the pages exist.
        if (customDetailView != null) {
            if (!hasChildView(customDetailView)) {
                addChildView(customDetailView, 12);
            }
        }

        // Assigned last, so a null argument clears the reference after the old view has been
        // removed.
        this.detailView = customDetailView;
    }

    public void setLabelTextAppearance(int resId) {
        // Only TextView labels are restyled; the separator at the same index is just redrawn and
        // keeps its own style.
        for (int i=0; i<labelViews.size();i++) {
            if (labelViews.get(i) instanceof TextView) {
                TextView view = (TextView)labelViews.get(i);

                view.setTextAppearance(resId);
                view.invalidate();

                if (labelSeparators.size() > i && labelSeparators.get(i) != null) {
                    labelSeparators.get(i).invalidate();
                }
            }
        }
    }

    /**
     * Replaces the paint as a whole, so a color, size or font set earlier through the other body
     * setters is lost.
     */
    public void setBodyTextAppearance(int resId) {
        // Store updated style internally
        bodyPaint = getTextPaint(resId);

        if (body != null) {
            updateBody();
            bodyView.invalidate();
        }
    }

    public void setBodyColor(int color) {
        // Set body color through the paint
        bodyPaint.setColor(color);

        if (body != null) {
            // Update our textView to display our changes
            updateBody();
            bodyView.invalidate();
        }
    }

    /**
     * The size is in the paint's pixel units, not in sp.
     */
    public void setBodySize(float size) {
        // Set body text size through the paint
        bodyPaint.setTextSize(size);

        if (body != null) {
            // Update our textView to display our changes
            updateBody();
            bodyView.invalidate();
        }
    }

    /**
     * Removes the current KPI status view; the given view is not added.
     */
    public void setKpiStatusView(KpiStatusView kpiStatusView) {
        if(kpiStatusViews.size() > 0) {
            removeView(kpiStatusViews.get(0));
        }
    }

    /**
     * Has no effect on ObjectHeader.
     *
     * @param enabled ignored
     */
    public void setKpiUseDynamicTextSize(boolean enabled) {
    }

    @Override
    public void setLines(int lines) {
        int oldLines = getLines();
        // A request of 1 is handled as 0 and logged; every other value passes through.
        if (lines == 1) {
            LOG.info("Minimum line number is 2");
            super.setLines(0);
        } else {
            super.setLines(lines);
        }
        // The description is rebuilt and a layout requested only when the effective count changed,
        // for example from 3 to 0 after setLines(1).
        if (oldLines != getLines()) {
            updateDescription();
            requestLayout();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes to each page rather than to the header, and pages that do not exist
        // yet are skipped.
        View page1 = getHeaderPage1();
        if (page1 != null) {
            page1.setOnClickListener(listener);
        }
        View page2 = getHeaderPage2();
        if (page2 != null) {
            page2.setOnClickListener(listener);
        }
        View page3 = getHeaderPage3();
        if (page3 != null) {
            page3.setOnClickListener(listener);
        }
    }

    @Override
    public void setPreserveDetailImageSpacing(boolean value) {
        super.setPreserveDetailImageSpacing(value);
    }

    // ObjectHeader always renders synchronously
    @Override
    public void setAsyncRendering(boolean value) {
        if (value) {
            LOG.warn("Asynchronous rendering is not supported by ObjectHeader.");
        }

        super.setAsyncRendering(false);
    }

    @Override
    public void setSecondaryActionIcon(Drawable var) {
        // The icon is ignored; a warning is logged only for a non-null icon.
        if (var != null) {
            LOG.warn("Secondary action is not supported by ObjectHeader.");
        }
    }

    @Override
    public final boolean hasChildView(View view) {
        // Views on any of the three pages count as children, so setDetailView and
        // relocateDescriptionView treat a moved view as still attached.
        return view != null && view.getParent() != null && (view.getParent() == this || view.getParent() == headerPage1
                || view.getParent() == headerPage2 || view.getParent() == headerPage3);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shouldAttachOrientationListener && orientationListener != null
                && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        // Moves any views still held directly by the header, such as those created before the
        // pages existed, onto their pages.
        relocateAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        // The listener is disabled but kept, so the next attach can enable it again.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Creates the three header pages and connects the pager with the tab layout.
     */
    public final void setupPager() {
        // The viewPager check means the pages and pager are built only once, although both the
        // constructor and setShouldAttachOrientationListener call this method.
        if (viewPager == null) {
            headerPage1 = new ObjectHeaderLayout(this, getContext());
            headerPage2 = new ObjectHeaderLayout(this, getContext());
            headerPage3 = new ObjectHeaderLayout(this, getContext());

            // With attachToRoot true, inflate returns the root, so the container is the header
            // itself and the pager and tab layout become its direct children.
            ViewGroup viewPagerContainer = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.object_header_pager, this, true);
            viewPager = (ViewPager2) viewPagerContainer.findViewById(R.id.object_header_view_pager);

            pagerAdapter = new HeaderPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);

            tabLayout = (TabLayout) viewPagerContainer.findViewById(R.id.object_header_tab_layout);
            ViewPager2 pager = viewPager;
            // The tabs only show the page dots; their descriptions are set by the adapter.
            new TabLayoutMediator(tabLayout, pager, (tab, position) -> { }).attach();

            // A limit of 2 keeps two pages on each side of the current one, which covers all three
            // pages.
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Builds a spoken summary of the first page in on-screen order and stores it as headerPage1's
     * content description. The header's own node gets a description only while the tab layout is
     * shown with its first tab selected.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo event) {
        super.onInitializeAccessibilityNodeInfo(event);

        if (isViewShown(tabLayout)) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                event.setContentDescription(getResources().getString(R.string.object_header_description, headline));
            }
        }

        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        StringBuilder accessibilityText = new StringBuilder();

        if (isViewShown(avatarStack)) {
            accessibilityText.append(avatarStack.getContentDescription()).append(" ");
        }

        accessibilityText.append(headline).append(" ");

        if (!kpiStatusViews.isEmpty() && isViewShown(kpiStatusViews.get(0))) {
            if (!isRtl) {
                throw new ClassCastException();
            }
            throw new ClassCastException();
        }

        // Status text prefers the status label over a text status. With stacked layout the first
        // status is read right after the headline, and the second follows it only in stacked-only
        // mode; inline layout reads its statuses after the tags.
        boolean statusShown = anyViewShown(statusViews);

        if (statusShown && statusStackedLayout) {
            if (!statusLabelViews.isEmpty()) {
                accessibilityText.append(((TextView) statusLabelViews.get(0)).getText());
            } else if (statusViews.get(0) instanceof TextView) {
                accessibilityText.append(((TextView) statusViews.get(0)).getText());
            }
            accessibilityText.append(" ");

            if (!statusInlineLayout && statusViews.size() > 1) {
                if (statusLabelViews.size() > 1) {
                    accessibilityText.append(((TextView) statusLabelViews.get(1)).getText());
                } else if (statusViews.get(1) instanceof TextView) {
                    accessibilityText.append(((TextView) statusViews.get(1)).getText());
                }
                accessibilityText.append(" ");
            }
        }

        if (isViewShown(subheadlineView)) {
            accessibilityText.append(subheadline).append(" ");
        }

        if (anyViewShown(accessoryViews)) {
            for (Object tag : accessoryViews) {
                if (tag instanceof TextView) {
                    accessibilityText.append(((TextView) tag).getText()).append(" ");
                }
            }
        }

        if (statusInlineLayout && statusShown) {
            if (!statusStackedLayout) {
                if (!statusLabelViews.isEmpty()) {
                    accessibilityText.append(((TextView) statusLabelViews.get(0)).getText());
                } else if (statusViews.get(0) instanceof TextView) {
                    accessibilityText.append(((TextView) statusViews.get(0)).getText());
                }
                accessibilityText.append(" ");
            }

            if (statusViews.size() > 1) {
                if (statusLabelViews.size() > 1) {
                    accessibilityText.append(((TextView) statusLabelViews.get(1)).getText());
                } else if (statusViews.get(1) instanceof TextView) {
                    accessibilityText.append(((TextView) statusViews.get(1)).getText());
                }
                accessibilityText.append(" ");
            }
        }

        if (anyViewShown(labelViews)) {
            for (View label : labelViews) {
                if (label instanceof TextView) {
                    accessibilityText.append(((TextView) label).getText()).append(" ");
                }
            }
        }

        if (isViewShown(bodyView)) {
            accessibilityText.append(body).append(" ");
        }

        if (isViewShown(footnoteView)) {
            accessibilityText.append(getFootnote()).append(" ");
        }

        if (isViewShown(descriptionView)) {
            accessibilityText.append(description).append(" ");
        }

        // Written to the first page's view, not to the node info passed in.
        headerPage1.setContentDescription(accessibilityText.toString());
    }

    /**
     * Marks the pager and the header important for accessibility only while the first tab is selected.
     * @param host View
     * @param event AccessibilityEvent
     * @return requestSendAccessibilityEvent
     */
    @Override
    public final boolean onRequestSendAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onRequestSendAccessibilityEvent(host, event);

        if (isViewShown(tabLayout)) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }  else {
                viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        // The superclass result is ignored and true is always returned, so the event is sent on.
        return true;
    }

    /**
     * Only the pager and the tab layout are positioned here; the pager lays out the pages inside
     * it. childRight holds the right padding, so the pager spans the padded width.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (isViewShown(viewPager)) {
            final int totalWidth = getWidth();
            final int totalHeight = getHeight();
            final int childLeft = getPaddingLeft();
            final int childRight = getPaddingRight();
            final int childTop = getPaddingTop();
            final int availableWidth = totalWidth - childLeft - childRight;
            final int viewPagerBottom = childTop + viewPager.getMeasuredHeight();

            viewPager.layout(childLeft, childTop, totalWidth - childRight, viewPagerBottom);

            // The tab dots appear only when the second page has content, matching the height added
            // in onMeasure. They are centred horizontally and reach from detailSpacing below the
            // pager to the header's bottom.
            if (isViewShown(tabLayout) && headerPage2 != null && headerPage2.getChildCount() > 0) {
                final int tabLeft = childLeft + (availableWidth - tabLayout.getMeasuredWidth()) / 2;
                tabLayout.layout(tabLeft, viewPagerBottom + detailSpacing, tabLeft + tabLayout.getMeasuredWidth(), totalHeight);
            }
        }
    }

    /**
     * The height is the sum of pager, margins, tab or spacing and padding, and it is not fitted to
     * the parent's height spec; the width is resolved against the width spec.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth = 0;
        int childHeight = 0;
        int childState = 0;

        final int widthPadding = getPaddingStart() + getPaddingEnd();
        final int heightPadding = getPaddingTop() + getPaddingBottom();

        final boolean isVisible = isViewShown(viewPager);

        if (isVisible) {
            int pagerHeight = 0;

            // Each page is measured with the header's own specs, and the tallest sets the pager
            // height; pages measuring 200, 0 and 0 give 200.
            for (int i = 0; i < 3; i++) {
                ObjectHeaderLayout page;

                if (i == 0) {
                    page = headerPage1;
                } else if (i == 1) {
                    page = headerPage2;
                } else {
                    page = headerPage3;
                }

                if (page != null) {
                    page.measure(widthMeasureSpec, heightMeasureSpec);

                    pagerHeight = Math.max(pagerHeight, page.getMeasuredHeight());
                }
            }

            viewPager.setMinimumHeight(pagerHeight);
            // Be sure to set the minimum height on the view otherwise the animation steps will not be
            // correct when changing pagers
            viewPager.getChildAt(0).setMinimumHeight(pagerHeight);

            ObjectCell2.measureChildWithMargins2(viewPager, widthMeasureSpec, 0, -1, heightMeasureSpec, -2, widthPadding, heightPadding);

            childWidth += viewPager.getMeasuredWidth() + ObjectCell2.getHorizontalMargins(viewPager);
            childHeight += viewPager.getMeasuredHeight() + ObjectCell2.getVerticalMargins(viewPager);
            childState = View.combineMeasuredStates(childState, viewPager.getMeasuredState());

            // The tab height only counts if headerPage2 has content
            if (isViewShown(tabLayout) && headerPage2.getChildCount() > 0) {
                final int tabHeight = MeasureSpec.makeMeasureSpec(tabLayoutHeight, MeasureSpec.EXACTLY);
                tabLayout.measure(widthMeasureSpec, tabHeight);

                childHeight += detailSpacing + tabLayout.getMeasuredHeight();
                childState = View.combineMeasuredStates(childState, tabLayout.getMeasuredState());
            } else {
                // Without tabs only itemSpacing is added below the pager; a 200 px pager with
                // spacing 16 and vertical padding of 24 + 24 gives 264.
                childHeight += itemSpacing;
            }
        }

        childWidth += widthPadding;
        childHeight += heightPadding;

        //Check against our minimum width
        childWidth = Math.max(childWidth, getSuggestedMinimumWidth());

        //Report our final dimensions.
        setMeasuredDimension(View.resolveSizeAndState(childWidth, widthMeasureSpec,
                        childState & View.MEASURED_STATE_MASK),
                MeasureSpec.makeMeasureSpec(childHeight,
                        MeasureSpec.EXACTLY));
    }
}
