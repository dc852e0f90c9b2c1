package com.sap.cloud.mobile.fiori.object;

import androidx.core.content.res.ResourcesCompat;

import threads.PriorityThreadFactory;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.appcompat.content.res.AppCompatResources;
import com.sap.cloud.mobile.fiori.R;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.indicator.FioriProgressBar;

import app.objectheader.CellLayoutParams;
import app.objectheader.ShapeOutlineProvider;

import app.styles.StyleableIds;

import app.task.MultiTask;

import avatar.AvatarStack;
import avatar.AvatarView;
import avatar.TextLayoutView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import logging.LogFactory;

/**
 * An abstract base class for application defined {@code ObjectCell} layouts.
 *
 * <p>
 * The subclass is responsible for creating and updating contained UI elements using this class's setter functions.
 * Additionally, the subclass should always provide a constructor with expected signature <code>{@link #ObjectCell2(Context, AttributeSet, int,
 * int)}</code>. Use the {@link #addChildView(View) addChildView} routine to add a custom view into the cell.
 * </p>
 *
 * <p>
 * Note:
 * <ul>
 *     <li>Use setter <code>{@link #setIsReadStateEnabled(boolean)}</code> and getter <code>{@link
 * #getIsReadStateEnabled()}</code>
 * to enable or disable whether to use the read value or not.
 *     <li>Use <code>{@link #setIsRead(boolean)}</code> and <code>{@link #getIsRead()}</code> to configure the content to
 * be read value (the default is false if not set.). <code>false</code> means unread. <code>true</code>
 * means is already read.
 *     <li>The <code>isRead</code> value only takes effect when <code>isReadStateEnabled</code> is set to
 * <code>true</code>.
 *     <li>Use <code>{@link #setIsSelected(boolean)}</code> and <code>{@link #getIsSelected()}</code> to set and get
 * whether background highlighted or not.
 * </ul>
 */
public abstract class ObjectCell2 extends ViewGroup {

  /**
   * {@code StaticLayout} constructor handle
   */
  public static Constructor<StaticLayout> staticLayoutConstructor;
  /**
   * Whether the {@code StaticLayout} constructor has already been looked up
   */
  public static boolean staticLayoutConstructorLookedUp;
  /**
   * Placeholder text for estimation
   */
  public static String placeholderText;
  /**
   * Cached description layout
   */
  public static StaticLayout cachedDescriptionLayout;
  /**
   * Thread pool executor for deferred description layouts
   */
  public static ScheduledThreadPoolExecutor layoutExecutor;
  public static final Logger2 logger;

  /**
   * the padding reserved for the description depending on the number of lines
   */
  public int linespadding;
  protected int imageOutlineShape;
  /**
   * the detail image for this {@code ObjectCell}.
   */
  public AvatarStack avatarStack;
  public AvatarStack avatarGrid;
  public TextLayoutView headlineView;
  public TextLayoutView subheadlineView;
  public TextLayoutView descriptionView;
  /**
   * the default progress bar for this {@code ObjectCell}.
   */
  public FioriProgressBar detailProgressBar;
  public Drawable backgroundDrawable;
  public int titleWidth;
  /**
   * specifies if render asynchronized or not
   */
  public boolean asyncRendering;
  public int descriptionWidth;
  /**
   * the headline for this {@code ObjectCell}.
   */
  protected CharSequence headline;
  /**
   * specifies if detail image padding is forced or not
   */
  public boolean preserveDetailImageSpacing;
  /**
   * the sub headline for this {@code ObjectCell}.
   */
  protected CharSequence subheadline;
  /**
   * the description for this {@code ObjectCell}.
   */
  public CharSequence description;
  public Drawable defaultBackground;
  /**
   * the {@code Paint} used to render headline
   */
  public TextPaint headlinePaint;
  public Drawable selectedBackground;
  /**
   * the {@code Paint} used to render sub headline
   */
  public TextPaint subheadlinePaint;
  /**
   * the {@code Paint} used to render description
   */
  public TextPaint descriptionPaint;
  public StaticLayout headlineLayout;
  public StaticLayout descriptionLayout;
  public ScheduledFuture pendingLayoutTask;
  /**
   * the percentage of width to use to render the description.
   */
  protected float descriptionWidthPercent;
  /**
   * a programmatic headline id for this {@code ObjectCell}.
   */
  public int headlineId;
  /**
   * specifies if description padding is forced or not
   */
  public boolean preserveDescriptionSpacing;
  /**
   * an application defined programmatic sub headline id for this {@code ObjectCell}.
   */
  public int subheadlineId;
  /**
   * an application defined programmatic description id for this {@code ObjectCell}.
   */
  public int descriptionId;
  /**
   * the headline placeholder for this {@code ObjectCell} used only when headline text content is not set.
   */
  public CharSequence headlinePlaceholder = "__";
  /**
   * specifies if read state is enabled or not
   */
  public boolean readStateEnabled = false;
  /**
   * specifies if content is read or not
   */
  public boolean isRead = false;
  /**
   * specifies if content is selected or not
   */
  public boolean isSelected = false;
  /**
   * specifies if asynchronous rendering is supported or not
   */
  public boolean asyncRenderingSupported = false;
  /**
   * the number of lines max to be used for headline. If equal to {@code 0} then uses {@code lines}
   */
  public int headlineLines = 1;
  /**
   * the number of lines to dedicate to sub headline.
   */
  public int subheadlineLines = 1;
  /**
   * the number of lines dedicated to the description.
   */
  public int descriptionLines = 3;
  /**
   * the number of lines dedicated to this cell. If equal to {@code 0} then the value is computed from the headline and
   * sub headline.
   */
  protected int lines = 3;
  /**
   * Cache of text paints for later use
   */
  public final HashMap<Integer, TextPaint> textPaintCache = new HashMap<>();

  // BEGIN XML attributes

  /**
   * Default background override
   */
  public final Drawable defaultBackgroundOverride;
  /**
   * Selected Item background override
   */
  public final Drawable selectedBackgroundOverride;
  /**
   * Check icon fallback
   */
  public final Drawable checkIconFallback;
  /**
   * the default paddingStart for this {@code ObjectCell}.
   */
  public final int paddingStartValue;
  public final int headlineLinesAttr;
  public final int subheadlineLinesAttr;
  public final int descriptionLinesAttr;
  public final int linesAttr;
  /**
   * the {@code TextAppearance} applied to headline
   */
  public final int headlineTextAppearanceId;
  /**
   * the {@code TextAppearance} applied to subheadline
   */
  public final int subheadlineTextAppearanceId;
  /**
   * the {@code TextAppearance} applied to description
   */
  public final int descriptionTextAppearanceId;
  public final float descriptionWidthPercentAttr;
  public final boolean preserveDescriptionSpacingAttr;
  public final boolean asyncRenderingAttr;
  /**
   * the default headline for this {@code ObjectCell}.
   */
  public final String headlineAttr;
  /**
   * the default sub headline for this {@code ObjectCell}.
   */
  public final String subheadlineAttr;
  /**
   * the default description for this {@code ObjectCell}.
   */
  public final String descriptionAttr;
  /**
   * the default detail image for this {@code ObjectCell}.
   */
  public final Drawable detailImageAttr;
  public final boolean preserveDetailImageSpacingAttr;
  /**
   * content description to describe the detail image
   */
  public final String detailImageDescriptionAttr;
  /**
   * content character to display when no detail image is set
   */
  public final String detailImageCharacterAttr;
  /**
   * the clipping shape of detail image.
   */
  public final int imageOutlineShapeAttr;
  /**
   * specifies if read state is enabled
   */
  public final boolean readStateEnabledAttr;
  public final int headlineIdAttr;
  public final int subheadlineIdAttr;
  public final int descriptionIdAttr;

  // END XML attributes

  /**
   * size of the detail image
   */
  public int imageSize;
  /**
   * the detail image margin size
   */
  public final int detailImageMargin;
  /**
   * the headline start margin size
   */
  public final int headlineStartMargin;
  /**
   * the subheadline start margin size
   */
  public final int subheadlineStartMargin;
  /**
   * the detail image padding space size
   */
  public final int detailImageSpacing;
  /**
   * the padding size below title
   */
  public final int titleSpacing;
  /**
   * the top padding of the description text
   */
  public final int descriptionTopPadding;
  /**
   * the top padding of the subtitle text
   */
  public final int subheadlineTopPadding;
  /**
   * the bottom padding of the headline text
   */
  public final int headlineBottomPadding;
  /**
   * the bottom padding of the subheadline text
   */
  public final int subheadlineBottomPadding;
  /**
   * the line spacing for the headline
   */
  public float headlineLineSpacing;
  /**
   * the line spacing for the subheadline
   */
  public final float subheadlineLineSpacing;
  /**
   * the line spacing for the description
   */
  public final float descriptionLineSpacing;
  /**
   * the additional spacing for the description
   */
  public float descriptionSpacing;
  /**
   * maximum size of the space to use for buttons
   */
  public final int iconButtonMaxSize;
  /**
   * Total space size for detail image
   */
  public int imageTotalSize;
  public Drawable checkIcon;
  public String detailImageDescriptionValue;
  protected CharSequence detailImageCharacter;

  static {
    char[] ellipsis = {'\u2026'};
    new String(ellipsis);
    logger = LogFactory.getLogger(ObjectCell2.class);
    new ShapeOutlineProvider(0);
    new ShapeOutlineProvider(1);
  }

  /**
   * create an instance of {@code ObjectCell2} with specified context, default attribute set, theme-specific default
   * style, and application theme overlay.
   *
   * @param context      the context that this cell is built from
   * @param attrs        the attribute set defined in layout xml
   * @param defStyleAttr the theme-specific resource id of styles for this view.
   * @param defStyleRes  the resource identifier of a style resource that supplies default values for the view, used only
   *                     if defStyleAttr is 0 or can not be found in the theme. Can be 0 to only use the values in the
   *                     theme attribute.
   */
  public ObjectCell2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
      R.styleable.ObjectCell2, defStyleAttr, defStyleRes);
    // The attributes of R.styleable.ObjectCell2.
    defaultBackgroundOverride = styledAttributes.getDrawable(R.styleable.ObjectCell2_objectCellBackground);
    selectedBackgroundOverride = styledAttributes.getDrawable(R.styleable.ObjectCell2_objectCellSelectedBackground);
    checkIconFallback = styledAttributes.getDrawable(R.styleable.ObjectCell2_objectCellCheckIcon);
    // The start padding is captured once here. Later padding changes do not move the keyline or
    // the available width.
    paddingStartValue = getPaddingStart();
    headlineLinesAttr = styledAttributes.getInt(R.styleable.ObjectCell2_objectCellHeadlineLines, 1);
    subheadlineLinesAttr = styledAttributes.getInt(R.styleable.ObjectCell2_objectCellSubheadlineLines, 1);
    descriptionLinesAttr = styledAttributes.getInt(R.styleable.ObjectCell2_objectCellDescriptionLines, 3);
    linesAttr = styledAttributes.getInt(R.styleable.ObjectCell2_objectCellLines, getDefaultLines());
    headlineTextAppearanceId = styledAttributes.getResourceId(R.styleable.ObjectCell2_objectCellHeadlineTextAppearance, 0);
    subheadlineTextAppearanceId = styledAttributes.getResourceId(R.styleable.ObjectCell2_objectCellSubheadlineTextAppearance, 0);
    descriptionTextAppearanceId = styledAttributes.getResourceId(R.styleable.ObjectCell2_objectCellDescriptionTextAppearance, 0);
    // When the attribute is absent, the description takes half the width and the detail image
    // spacing is preserved.
    descriptionWidthPercentAttr = styledAttributes.getFloat(R.styleable.ObjectCell2_objectCellDescriptionWidthPercent, 0.5f);
    preserveDescriptionSpacingAttr = styledAttributes.getBoolean(R.styleable.ObjectCell2_objectCellPreserveDescriptionSpacing, false);
    asyncRenderingAttr = styledAttributes.getBoolean(R.styleable.ObjectCell2_objectCellAsyncRendering, false);
    headlineAttr = styledAttributes.getString(R.styleable.ObjectCell2_objectCellHeadline);
    subheadlineAttr = styledAttributes.getString(R.styleable.ObjectCell2_objectCellSubheadline);
    descriptionAttr = styledAttributes.getString(R.styleable.ObjectCell2_objectCellDescription);
    detailImageAttr = styledAttributes.getDrawable(R.styleable.ObjectCell2_objectCellDetailImage);
    preserveDetailImageSpacingAttr = styledAttributes.getBoolean(R.styleable.ObjectCell2_objectCellPreserveDetailImageSpacing, true);
    detailImageDescriptionAttr = styledAttributes.getString(R.styleable.ObjectCell2_objectCellDetailImageDescription);
    detailImageCharacterAttr = styledAttributes.getString(R.styleable.ObjectCell2_objectCellDetailImageCharacter);
    imageOutlineShapeAttr = styledAttributes.getInt(R.styleable.ObjectCell2_objectCellImageOutlineShape, 0);
    readStateEnabledAttr = styledAttributes.getBoolean(R.styleable.ObjectCell2_objectCellReadStateEnabled, false);
    headlineIdAttr = styledAttributes.getInt(R.styleable.ObjectCell2_objectCellHeadlineId, -1);
    subheadlineIdAttr = styledAttributes.getInt(R.styleable.ObjectCell2_objectCellSubheadlineId, -1);
    descriptionIdAttr = styledAttributes.getInt(R.styleable.ObjectCell2_objectCellDescriptionId, -1);
    // The typed array is recycled only after every attribute has been read. No reads may follow.
    styledAttributes.recycle();

    // This must be set before setAsyncRendering runs below, because that setter only enables async
    // rendering when it is supported.
    asyncRenderingSupported = ScreenQueries.isTablet(getContext());

    imageSize = (int) getResources().getDimension(R.dimen.object_cell_image_size);
    detailImageMargin = (int) getResources().getDimension(R.dimen.object_cell_detail_image_margin);
    headlineStartMargin = (int) getResources().getDimension(R.dimen.object_cell_headline_start_margin);
    subheadlineStartMargin = (int) getResources().getDimension(R.dimen.object_cell_subheadline_start_margin);
    detailImageSpacing = (int) getResources().getDimension(R.dimen.object_cell_detail_image_spacing);
    titleSpacing = (int) getResources().getDimension(R.dimen.object_cell_title_spacing);
    descriptionTopPadding = (int) getResources().getDimension(R.dimen.object_cell_description_top_padding);
    subheadlineTopPadding = (int) getResources().getDimension(R.dimen.object_cell_subheadline_top_padding);
    headlineBottomPadding = (int) getResources().getDimension(R.dimen.object_cell_headline_bottom_padding);
    subheadlineBottomPadding = (int) getResources().getDimension(R.dimen.object_cell_subheadline_bottom_padding);
    headlineLineSpacing = getResources().getDimension(R.dimen.object_cell_headline_line_spacing);
    subheadlineLineSpacing = getResources().getDimension(R.dimen.object_cell_subheadline_line_spacing);
    descriptionLineSpacing = getResources().getDimension(R.dimen.object_cell_description_line_spacing);
    descriptionSpacing = getResources().getDimension(R.dimen.object_cell_description_spacing);
    iconButtonMaxSize = (int) getResources().getDimension(R.dimen.object_cell_icon_button_max_size);
    imageTotalSize = imageSize + detailImageSpacing;

    // The placeholder text is static and loaded by the first cell constructed.
    if (placeholderText == null) {
      placeholderText = getContext().getResources().getString(R.string.object_cell_placeholder);
    }

    checkIcon = checkIconFallback == null ? getResources()
      .getDrawable(R.drawable.avatar_shape_rounded, null) : checkIconFallback;

    if (headlineIdAttr != -1) {
      setHeadlineId(headlineIdAttr);
    }
    if (subheadlineIdAttr != -1) {
      setSubheadlineId(subheadlineIdAttr);
    }
    if (descriptionIdAttr != -1) {
      setDescriptionId(descriptionIdAttr);
    }
    // The per-part line setters run before setLines. They validate against the field's initial
    // value of 3, not against the lines attribute.
    setHeadlineLines(headlineLinesAttr);
    setSubheadlineLines(subheadlineLinesAttr);
    setDescriptionLines(descriptionLinesAttr);
    setLines(linesAttr);
    setHeadlineTextAppearance(headlineTextAppearanceId);
    setSubheadlineTextAppearance(subheadlineTextAppearanceId);
    setDescriptionTextAppearance(descriptionTextAppearanceId);
    setDescriptionWidthPercent(descriptionWidthPercentAttr);
    setPreserveDescriptionSpacing(preserveDescriptionSpacingAttr);
    setAsyncRendering(asyncRenderingAttr);
    if (!TextUtils.isEmpty(headlineAttr)) {
      setHeadline(headlineAttr);
    }

    // A subheadline from XML is applied only while the headline takes fewer than 3 lines.
    // setSubheadline can still set one later.
    if (headlineLines < 3 && !TextUtils.isEmpty(subheadlineAttr)) {
      setSubheadline(subheadlineAttr);
    }

    if (!TextUtils.isEmpty(descriptionAttr)) {
      setDescription(descriptionAttr);
    }
    setPreserveDetailImageSpacing(preserveDetailImageSpacingAttr);
    if (detailImageAttr != null) {
      setDetailImage(detailImageAttr);
    }

    if (!TextUtils.isEmpty(detailImageDescriptionValue = detailImageDescriptionAttr)) {
      setDetailImageDescription(detailImageDescriptionValue);
    }

    if (!TextUtils.isEmpty(detailImageCharacter = detailImageCharacterAttr)) {
      setDetailImageCharacter(detailImageCharacter);
    }
    setImageOutlineShape(imageOutlineShapeAttr);

    // isRead must be reset before setIsReadStateEnabled, which picks the headline appearance from
    // it.
    setIsRead(false);
    setIsReadStateEnabled(readStateEnabledAttr);
    // setIsSelected only stores the flag; updateBackground next applies it. With both backgrounds
    // still null, it resolves the override or the fallback.
    setIsSelected(false);
    updateBackground();
  }

  /**
   * Gets the current {@code StaticLayout} constructor. Returns {@code null} if not found.
   */
  private static Constructor<StaticLayout> getStaticLayoutConstructor() {
    // The reflective lookup happens at most once. The flag stops a failed lookup from being
    // retried and logged again on every call.
    Constructor<StaticLayout> staticLayoutConstructor = ObjectCell2.staticLayoutConstructor;

    if (staticLayoutConstructor != null) {
      return staticLayoutConstructor;
    } else if (staticLayoutConstructorLookedUp) {
      return null;
    }
    staticLayoutConstructorLookedUp = true;

    try {
      ObjectCell2.staticLayoutConstructor = staticLayoutConstructor = StaticLayout.class
        .getConstructor(CharSequence.class, int.class, int.class, TextPaint.class, int.class,
          Layout.Alignment.class, TextDirectionHeuristic.class, float.class, float.class,
          boolean.class, TextUtils.TruncateAt.class, int.class, int.class);
    } catch (NoSuchMethodException e) {
      logger.error("Cannot find StaticLayout constructor with maxLines.");
      staticLayoutConstructor = null;
    }
    return staticLayoutConstructor;
  }

  /**
   * Gets the current {@code Executor} thread pool singleton for internal use.
   */
  private static ScheduledThreadPoolExecutor getThreadPoolExecutor() {
    if (layoutExecutor == null) {
      // One executor with 20 core threads is shared by every cell in the process and is created on
      // first need.
      layoutExecutor = new ScheduledThreadPoolExecutor(20, new PriorityThreadFactory(1));
    }
    return layoutExecutor;
  }

  /**
   * Returns the size in pixel of horizontal margins associated with {@code view}.
   *
   * @param view The view to query
   */
  public static int getHorizontalMargins(View view) {
    // The view's params must be MarginLayoutParams or null, otherwise the cast throws.
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    if (lp == null) {
      return 0;
    }
    return lp.getMarginStart() + lp.getMarginEnd();
  }

  /**
   * Returns the size in pixel of vertical margins associated with {@code view}.
   *
   * @param view The view to query
   */
  public static int getVerticalMargins(View view) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    if (lp == null) {
      return 0;
    }
    return lp.topMargin + lp.bottomMargin;
  }

  /**
   * Ensures that view {@code child} margins are accounted for in measurement with used spaces.
   *
   * @param child  The view to measure
   * @param widthMeasureSpec  The horizontal space requirements as imposed by the parent
   * @param widthUsed The horizontal space to be reserved outside {@code child}'s margins
   * @param maxWidth  The maximum possible width for {@code child}
   * @param heightMeasureSpec The vertical space requirements as imposed by the parent
   * @param maxHeight The maximum possible height for {@code child}
   * @param addHorizontalMargins Additional horizontal space to be reserved
   * @param heightUsed The vertical space to be reserved outside {@code child}'s margins
   */
  public static void measureChildWithMargins2(View child, int widthMeasureSpec,
                                       int widthUsed, int maxWidth, int heightMeasureSpec, int maxHeight,
                                       int addHorizontalMargins, int heightUsed) {
    final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

    // Margins and the extra reserved width are counted as used space, so the child spec leaves
    // room for them.
    final int horizontalMargins = addHorizontalMargins + lp.leftMargin + lp.rightMargin;
    final int childWidthMeasureSpec =
      ViewGroup.getChildMeasureSpec(widthMeasureSpec, widthUsed + horizontalMargins,
        lp.width);
    final int childHeightMeasureSpec =
      ViewGroup.getChildMeasureSpec(heightMeasureSpec, heightUsed + lp.topMargin + lp.bottomMargin,
        lp.height);
    child.measure(clampMeasureSpec(childWidthMeasureSpec, maxWidth),
      clampMeasureSpec(childHeightMeasureSpec, maxHeight));
  }

  /**
   * Limits a measure spec to {@code max}, turning it into an exact spec. A negative {@code max} means no limit.
   */
  public static int clampMeasureSpec(int measureSpec, int max) {
    final int specMode = MeasureSpec.getMode(measureSpec);
    final int specSize = MeasureSpec.getSize(measureSpec);

    // Only a non-exact spec is clamped, and the result is always EXACTLY. An AT_MOST 500 spec with
    // max 300 becomes EXACTLY 300, and an UNSPECIFIED spec with max 300 also becomes EXACTLY 300.
    // An EXACTLY spec larger than max passes through untouched.
    if (specMode != MeasureSpec.EXACTLY && max >= 0) {
      int size;
      if (specMode == MeasureSpec.UNSPECIFIED) {
        size = max;
      } else {
        size = Math.min(MeasureSpec.getSize(measureSpec), max);
      }
      return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    // A zero-size EXACTLY or AT_MOST spec is turned into UNSPECIFIED 0. This lets the child report
    // its own size instead of being forced to zero.
    if (specSize == 0 && specMode != MeasureSpec.UNSPECIFIED) {
      return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
    return measureSpec;
  }

  /**
   * Ensures the measure of text width {@code w} is exactly met for {@code view}.
   *
   * @param view The view to measure
   * @param w    The proposed width for measuring {@code view}
   */
  public static void measureExactWidth(TextLayoutView view, int w) {
    // The unspecified height lets the text view report its natural height for the fixed width.
    int widthMS = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
    int heightMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    view.measure(widthMS, heightMS);
  }

  public void setCheckIcon(final int val) {
    setCheckIcon(AppCompatResources.getDrawable(getContext(), val));
  }

  public void setDescription(final int val) {
    setDescription(getContext().getText(val));
  }

  public void setDescriptionFont(final int val) {
    setDescriptionFont(ResourcesCompat.getFont(getContext(), val));
  }

  public void setDetailImage(final int val) {
    setDetailImage(AppCompatResources.getDrawable(getContext(), val));
  }

  public void setDetailImageBadge(final int val) {
    setDetailImageBadge(AppCompatResources.getDrawable(getContext(), val));
  }

  public void setDetailImageDescription(final int val) {
    setDetailImageDescription(getContext().getText(val));
  }

  public void setHeadline(final int val) {
    setHeadline(getContext().getText(val));
  }

  public void setHeadlineFont(final int val) {
    setHeadlineFont(ResourcesCompat.getFont(getContext(), val));
  }

  public void setHeadlinePlaceholder(final int val) {
    setHeadlinePlaceholder(getContext().getText(val));
  }

  public void setSubheadline(final int val) {
    setSubheadline(getContext().getText(val));
  }

  public void setSubheadlineFont(final int val) {
    setSubheadlineFont(ResourcesCompat.getFont(getContext(), val));
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return copyLayoutParams(p);
  }

  /**
   * Sets the check icon for use with selection mode.
   */
  public void setCheckIcon(Drawable checkIcon) {
    this.checkIcon = checkIcon;
  }

  /**
   * Specifies the content description text
   *
   * @param description The desired description text as sequence of chars.
   */
  public void setDescription(CharSequence description) {
    // Text is compared by content, so setting equal text again does not rebuild. Null and an empty
    // string count as different.
    if (TextUtils.equals(this.description, description)) {
      return;
    }
    this.description = description;

    updateDescription();
  }

  /**
   * Specifies the description font
   *
   * @param typeface The desired typeface.
   */
  public void setDescriptionFont(Typeface typeface) {
    descriptionPaint.setTypeface(typeface);
    if (description != null) {
      updateDescription();
      descriptionView.invalidate();
    }
  }

  /**
   * Specifies the detail image. Passing {@code null} removes the detail image view.
   */
  public void setDetailImage(Drawable detailImage) {
    // null detaches the avatar stack but keeps the object, and clears its image.
    if (detailImage != null) {
      ensureAvatarStack();
      if (!hasChildView(avatarStack)) {
        addChildView(avatarStack);
      }
    } else if (avatarStack != null && hasChildView(avatarStack)) {
      removeView(avatarStack);
    }
    if (avatarStack != null) {
      avatarStack.firstAvatar().setImage(detailImage);
    }
  }

  /**
   * A null badge clears the badge but never detaches the avatar stack.
   */
  public void setDetailImageBadge(Drawable detailImageBadge) {
    if (detailImageBadge != null) {
      ensureAvatarStack();
      if (!hasChildView(avatarStack)) {
        addChildView(avatarStack);
      }
    }
    if (avatarStack != null) {
      avatarStack.firstAvatar().setBadge(detailImageBadge);
    }
  }

  public void setDetailImageDescription(CharSequence desc) {
    // Empty text does not create the avatar stack; it only clears the description of an existing
    // one.
    if (!TextUtils.isEmpty(desc)) {
      ensureAvatarStack();
    }
    if (avatarStack != null) {
      avatarStack.setContentDescription(desc);
    }
  }

  /**
   * Specifies the content headline text
   *
   * @param headline The desired headline text as sequence of chars.
   */
  public void setHeadline(CharSequence headline) {
    if (TextUtils.equals(this.headline, headline)) {
      return;
    }
    this.headline = headline;

    updateHeadline();
    headlineView.requestLayout();
    headlineView.invalidate();
  }

  /**
   * Specifies the headline font
   *
   * @param typeface The desired typeface.
   */
  public void setHeadlineFont(Typeface typeface) {
    headlinePaint.setTypeface(typeface);
    if (headline != null) {
      updateHeadline();
      headlineView.invalidate();
    }
  }

  /**
   * Specifies the headline placeholder text content
   *
   * @param headlinePlaceholder The desired text to display as placeholder for the headline text.
   */
  public void setHeadlinePlaceholder(CharSequence headlinePlaceholder) {
    // Only a cell showing the placeholder needs a rebuild; a set headline hides it.
    if (!TextUtils.equals(this.headlinePlaceholder, headlinePlaceholder)) {
      this.headlinePlaceholder = headlinePlaceholder;
      if (TextUtils.isEmpty(headline)) {
        updateHeadline();
        headlineView.requestLayout();
        headlineView.invalidate();
      }
    }
  }

  public void setSubheadline(CharSequence subheadline) {
    if (TextUtils.equals(this.subheadline, subheadline)) {
      return;
    }
    this.subheadline = subheadline;

    updateSubheadline();
    subheadlineView.invalidate();
  }

  /**
   * Specifies the subheadline font
   *
   * @param subheadlineFont the subheadline font.
   */
  public void setSubheadlineFont(Typeface subheadlineFont) {
    subheadlinePaint.setTypeface(subheadlineFont);
    if (subheadline != null) {
      updateSubheadline();
      subheadlineView.invalidate();
    }
  }

  /**
   * Returns a text view holding {@code l}, creating it if needed, and adds or removes it depending on whether the
   * layout has text.
   *
   * @param layout The existing text view to be renewed, may be {@code null}
   * @param l      The static text layout to display
   */
  public final TextLayoutView obtainTextView(TextLayoutView layout, StaticLayout l) {
    if (layout == null) {
      Context context = getContext();
      layout = new TextLayoutView(context);
    }

    // A null layout comes from empty text or zero width. The view is detached but still returned,
    // so it is reused on the next update.
    if (l == null || TextUtils.isEmpty(l.getText())) {
      if (hasChildView(layout)) {
        removeView(layout);
      }
    } else if (!hasChildView(layout)) {
      addChildView(layout);
    }
    layout.setStaticLayout(l);

    return layout;
  }

  /**
   * Checks whether the view is visible and added to this cell.
   *
   * @param view The view to be verified
   * @return the result of the check
   */
  public final boolean isViewShown(View view) {
    // INVISIBLE views count as shown because they still take space; only GONE views and views not
    // attached here do not.
    return view != null && view.getVisibility() != GONE && hasChildView(view);
  }

  /**
   * Checks whether any of the views is shown in this cell.
   *
   * @param views list of views to be checked
   * @return result of the check
   */
  public final boolean anyViewShown(List<? extends View> views) {
    for (View view : views) {
      if (isViewShown(view)) {
        return true;
      }
    }
    return false;
  }

  public void updateHeadlineTextAppearance() {
    // A read item borrows the subheadline's appearance for its headline. headlinePaint then
    // becomes the same cached object as subheadlinePaint.
    if (readStateEnabled && isRead) {
      setHeadlineTextAppearance(subheadlineTextAppearanceId);
    } else {
      setHeadlineTextAppearance(headlineTextAppearanceId);
    }
    requestLayout();
  }

  public void updateBackground() {
    // The current field is passed back in, so a null field resolves to the override or fallback
    // once, and after that the resolved drawable is kept.
    if (isSelected) {
      setBackgroundSelected(selectedBackground);
      setBackground(selectedBackground);
    } else {
      setBackgroundDefault(defaultBackground);
      setBackground(defaultBackground);
    }
    requestLayout();
  }

  public void addChildView(View view) {
    addChildView(view, 0);
  }

  /**
   * A caller's own CellLayoutParams object is reused and its mode overwritten. Other params are
   * copied.
   */
  public void addChildView(final View view, int mode) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    final CellLayoutParams lp;
    if (layoutParams == null) {
      lp = createDefaultLayoutParams();
    } else if (!checkLayoutParams(layoutParams)) {
      lp = copyLayoutParams(layoutParams);
    } else {
      lp = (CellLayoutParams) layoutParams;
    }
    lp.mode = mode;

    addView(view, lp);
  }

  @Override
  public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    // Requiring CellLayoutParams makes addChildView and ViewGroup copy foreign params instead of
    // casting them.
    return super.checkLayoutParams(p) && p instanceof CellLayoutParams;
  }

  /**
   * Returns the padding reserved for the description for the given number of lines.
   */
  public final int getDescriptionPadding(int lines) {
    // From three lines up, the padding is the two-line padding plus one per-line step for each
    // line beyond two. For 3 lines that is one extra step.
    if (lines > 2) {
      float padding = getResources().getDimension(R.dimen.object_cell_description_padding);
      padding += (lines - 2) * getResources().getDimension(R.dimen.fiori_object_cell_extra_line_height);
      return (int) padding;
    } else if (lines == 2) {
      return (int) getResources().getDimension(R.dimen.object_cell_description_padding);
    } else if (isViewShown(avatarStack) || preserveDetailImageSpacing) {
      return (int) getResources().getDimension(R.dimen.object_cell_lines_padding_detail);
    }

    return (int) getResources().getDimension(R.dimen.object_cell_lines_padding);
  }

  /**
   * Aligns the text of this cell according to the direction of the first character of {@code s}.
   */
  public final void applyTextDirection(CharSequence s) {
    // Only the first character is inspected. Null or empty text leaves the alignment unchanged.
    if (!TextUtils.isEmpty(s)) {
      boolean V27 = ScreenQueries.isRightToLeft();
      boolean isRtl = Character.getDirectionality(s.charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT
        || Character.getDirectionality(s.charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
      if (V27) {
        if (isRtl) {
          setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        } else {
          setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
        }
      }
    }
  }

  /**
   * Applies the title and description widths computed at layout time and rebuilds the text layouts that changed.
   *
   * @param titleWidth       the available width for headline and subheadline
   * @param descriptionWidth the available width for the description
   */
  public void setTextWidths(int titleWidth, int descriptionWidth) {
    // When async rendering is supported and a description (or its preserved spacing) uses a
    // positive width share, the title loses that share plus the image spacing. A title width of
    // 600, spacing of 16 and description width of 200 leave 384 for the title.
    if (asyncRenderingSupported && descriptionWidthPercent > 0.0f
      && (!TextUtils.isEmpty(description) || preserveDescriptionSpacing)) {
      titleWidth = titleWidth - detailImageSpacing - descriptionWidth;
    } else if (asyncRenderingSupported || TextUtils.isEmpty(description)) {
      descriptionWidth = 0;
    }
    // Text layouts are rebuilt only when the width really changes, so repeated layout passes with
    // the same widths cost nothing here.
    if (this.titleWidth != titleWidth) {
      this.titleWidth = titleWidth;
      updateHeadline();
      updateSubheadline();
    }
    if (this.descriptionWidth != descriptionWidth) {
      this.descriptionWidth = descriptionWidth;
      updateDescription();
    }
  }

  /**
   * Rebuilds the description layout. With asynchronous rendering a placeholder layout is shown first and the real
   * layout is built later on the thread pool.
   */
  public void updateDescription() {
    // A still-queued deferred build is cancelled, so at most one deferred task per cell is
    // pending. true also interrupts it if it is already running.
    if (pendingLayoutTask != null) {
      pendingLayoutTask.cancel(true);
    }

    applyTextDirection(description);
    if (asyncRendering) {
      // The placeholder layout is static and shared by all cells. It is rebuilt only when the
      // requested description width differs from the cached one.
      if (cachedDescriptionLayout == null
        || cachedDescriptionLayout.getWidth() != getDescriptionWidth()) {
        cachedDescriptionLayout = createStaticLayout(placeholderText, descriptionPaint,
          getDescriptionWidth(), 1, descriptionSpacing);
      }
      descriptionLayout = cachedDescriptionLayout;
      descriptionView = obtainTextView(descriptionView, descriptionLayout);
      if (descriptionId != View.NO_ID) {
        descriptionView.setId(descriptionId);
      }
      // The real description layout is built 300 ms later on the shared executor; until then the
      // one-line placeholder is shown.
      pendingLayoutTask = getThreadPoolExecutor()
        .schedule(new MultiTask(4, this), 300L, TimeUnit.MILLISECONDS);
    } else {
      // A descriptionLines of 0 means "use getMaxLines()".
      descriptionLayout = createStaticLayout(description, descriptionPaint, getDescriptionWidth(),
        descriptionLines > 0 ? descriptionLines : getMaxLines(), descriptionSpacing);

      descriptionView = obtainTextView(descriptionView, descriptionLayout);
      if (descriptionId != View.NO_ID) {
        descriptionView.setId(descriptionId);
      }
    }
    descriptionView.setContentDescription(description);
    descriptionView.invalidate();
  }

  @Override
  public ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return createDefaultLayoutParams();
  }

  public AvatarStack getAvatarGrid() {
    return avatarGrid;
  }

  public AvatarStack getAvatarStack() {
    return avatarStack;
  }

  /**
   * Gets the default number of lines for this cell.
   */
  public int getDefaultLines() {
    // This is called from the constructor, so an override must not read fields of the subclass,
    // which are not yet initialized.
    return 3;
  }

  /**
   * Gets the content description
   */
  public CharSequence getDescription() {
    return description;
  }

  /**
   * Gets the programmatic identifier for this cell's description {@code View}.
   */
  public int getDescriptionId() {
    // Once the view exists its actual id is returned, not the stored one.
    return descriptionView != null ? descriptionView.getId() : descriptionId;
  }

  /**
   * Gets the number of lines dedicated to description for this {@code ObjectCell}.
   */
  public int getDescriptionLines() {
    return descriptionLines;
  }

  /**
   * Gets the {@link TextPaint paint} used to render the description text.
   */
  public TextPaint getDescriptionPaint() {
    return descriptionPaint;
  }

  /**
   * It returns the description view
   *
   * @return descriptionView {@code View}
   */
  public View getDescriptionView() {
    return descriptionView;
  }

  /**
   * Gets the actual width of the description in pixels known at layout time.
   */
  public int getDescriptionWidth() {
    return descriptionWidth;
  }

  /**
   * Gets the requested width of the description as percentage.
   */
  public float getDescriptionWidthPercent() {
    return descriptionWidthPercent;
  }

  /**
   * Gets the {@link Drawable} of the primary detail image view that belongs to this detail image
   */
  public Drawable getDetailImage() {
    if (avatarStack != null) {
      return avatarStack.firstAvatar().getImage();
    }
    return null;
  }

  /**
   * Gets the {@link Drawable} of the badge that belongs to this detail image
   */
  public Drawable getDetailImageBadge() {
    if (avatarStack != null) {
      return avatarStack.firstAvatar().getBadge();
    }
    return null;
  }

  /**
   * Gets the detail image badge {@link ImageView} of this detail image
   */
  public ImageView getDetailImageBadgeView() {
    if (avatarStack != null) {
      return avatarStack.firstAvatar().getBadgeView();
    }
    return null;
  }

  /**
   * Returns the detail image content character
   */
  public CharSequence getDetailImageCharacter() {
    return detailImageCharacter;
  }

  /**
   * Returns the detail image content description
   */
  public CharSequence getDetailImageDescription() {
    return avatarStack != null ? avatarStack.getContentDescription() : null;
  }

  /**
   * Returns the detail image content character's TextView {@link View}
   */
  public View getDetailImageTextView() {
    if (avatarStack == null) {
      return null;
    }
    return avatarStack.firstAvatar().getImageTextView();
  }

  /**
   * Gets the detail image {@link ImageView} associated to this {@code ObjectCell}, if there is any.
   */
  public ImageView getDetailImageView() {
    if (avatarStack != null) {
      return avatarStack.firstAvatar().getImageView();
    }
    return null;
  }

  /**
   * Returns the progress bar of this {@code ObjectCell}
   */
  public ProgressBar getDetailProgressBar() {
    return detailProgressBar;
  }

  /**
   * Gets the primary headline value for this {@code ObjectCell}.
   */
  public CharSequence getHeadline() {
    return headline;
  }

  /**
   * Gets the resolved programmatic identifier for this cell's headline {@code View}.
   */
  public int getHeadlineId() {
    return headlineView != null ? headlineView.getId() : headlineId;
  }

  /**
   * Gets the resolved number of headline lines.
   *
   * @return resolved number of headline lines.
   */
  public int getHeadlineLayoutLines() {
    if (headlineLines > 0) {
      return headlineLines;
    }
    // A headlineLines of 0 defers to the built layout's line count, and counts as 1 before any
    // headline layout exists.
    return headlineLayout == null ? 1 : headlineLayout.getLineCount();
  }

  /**
   * Gets the number of lines dedicated to headline for this {@code ObjectCell}.
   */
  public int getHeadlineLines() {
    return headlineLines;
  }

  /**
   * Gets the maximum number of headline lines.
   *
   * @return the resolved maximum number of headline lines.
   */
  public int getHeadlineMaxLines() {
    // A subclass that lowers getMaxLines() also lowers the headline cap. It can never go above 3.
    return Math.min(3, getMaxLines());
  }

  /**
   * Gets the {@link TextPaint paint} used to render the headline text.
   */
  public TextPaint getHeadlinePaint() {
    return headlinePaint;
  }

  /**
   * Gets the headline placeholder text.
   */
  public CharSequence getHeadlinePlaceholder() {
    return headlinePlaceholder;
  }

  /**
   * It returns the headline view
   *
   * @return the headlineView of this {@code ObjectCell}.
   */
  public View getHeadlineView() {
    return headlineView;
  }

  /**
   * Returns the detail image clipping shape.
   *
   * @return the shapeMode value
   */
  public int getImageOutlineShape() {
    return imageOutlineShape;
  }

  /**
   * Gets the it is read value. true means is read value, the default value is false.
   */
  public boolean getIsRead() {
    return isRead;
  }

  /**
   * Gets the readStateEnabled value.
   */
  public boolean getIsReadStateEnabled() {
    return readStateEnabled;
  }

  /**
   * Gets whether the content is selected.
   */
  public boolean getIsSelected() {
    return isSelected;
  }

  /**
   * Gets the start keyline of the cell content.
   */
  public int getKeylineStart() {
    // In a right-to-left layout the start keyline is the headline's right edge.
    if (isViewShown(headlineView)) {
      return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? headlineView.getRight() : headlineView.getLeft();
    } else {
      return paddingStartValue;
    }
  }

  /**
   * Gets the actual number of content lines at layout time.
   */
  public int getLayoutLines() {
    return lines != 0 ? lines : computeLayoutLines();
  }

  /**
   * Gets the number of lines dedicated to this {@code ObjectCell}.
   */
  public int getLines() {
    return lines;
  }

  /**
   * Gets the maximum number of lines for this cell
   */
  public int getMaxLines() {
    // Subclasses may lower this. All line validation caps use it.
    return 3;
  }

  /**
   * Returns whether the default padding space that is reserved for the description is forced or not.
   */
  public boolean getPreserveDescriptionSpacing() {
    return preserveDescriptionSpacing;
  }

  /**
   * Returns whether the default padding space that is reserved for the detail image is forced or not.
   */
  public boolean getPreserveDetailImageSpacing() {
    return preserveDetailImageSpacing;
  }

  /**
   * Gets the subheadline content.
   */
  public CharSequence getSubheadline() {
    return subheadline;
  }

  /**
   * Gets the programmatic identifier for this cell's subheadline {@code View}.
   */
  public int getSubheadlineId() {
    return subheadlineView != null ? subheadlineView.getId() : subheadlineId;
  }

  /**
   * Gets the number of lines dedicated to subheadline for this {@code ObjectCell}.
   */
  public int getSubheadlineLines() {
    return subheadlineLines;
  }

  /**
   * Gets the {@link TextPaint paint} used to render the subheadline text.
   */
  public TextPaint getSubheadlinePaint() {
    return subheadlinePaint;
  }

  /**
   * It returns the subheadline view
   *
   * @return subheadlineView {@code View}
   */
  public View getSubheadlineView() {
    return subheadlineView;
  }

  /**
   * Gets the {@link TextDirectionHeuristic} used by this {@code ObjectCell}.
   */
  public TextDirectionHeuristic getTextDirectionHeuristic() {
    boolean hasLayoutDirection = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    switch (getTextDirection()) {
      case View.TEXT_DIRECTION_ANY_RTL:
        return TextDirectionHeuristics.ANYRTL_LTR;
      case View.TEXT_DIRECTION_LTR:
        return TextDirectionHeuristics.LTR;
      case View.TEXT_DIRECTION_RTL:
        return TextDirectionHeuristics.RTL;
      case View.TEXT_DIRECTION_LOCALE:
        return TextDirectionHeuristics.LOCALE;
      case View.TEXT_DIRECTION_FIRST_STRONG_LTR:
        return TextDirectionHeuristics.FIRSTSTRONG_LTR;
      case View.TEXT_DIRECTION_FIRST_STRONG_RTL:
        return TextDirectionHeuristics.FIRSTSTRONG_RTL;
      // Inherited or first-strong direction falls back on the resolved layout direction.
      default:
        return hasLayoutDirection ? TextDirectionHeuristics.FIRSTSTRONG_RTL
          : TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
  }

  /**
   * Gets a default Layout.Alignment that matches the desired text direction and the defined gravity.
   *
   * @return a default Layout.Alignment that matches the desired text direction and the defined gravity.
   */
  public Layout.Alignment getTextLayoutAlignment() {
    // Gets the gravity from the layout parameters
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    // Gravity comes from this cell's own layout params, or from default params before it is
    // attached.
    int gravity = new LinearLayoutCompat.LayoutParams(layoutParams == null ? createDefaultLayoutParams() : layoutParams).gravity;

    switch (getTextAlignment()) {
      case View.TEXT_ALIGNMENT_GRAVITY:
        // The relative mask keeps the START/END bit, so LEFT and RIGHT stay absolute and are
        // flipped in a right-to-left layout, while START and END are not.
        switch (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
          case Gravity.CENTER_HORIZONTAL:
            return Layout.Alignment.ALIGN_CENTER;
          case Gravity.LEFT:
            return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? Layout.Alignment.ALIGN_OPPOSITE
              : Layout.Alignment.ALIGN_NORMAL;
          case Gravity.RIGHT:
            return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? Layout.Alignment.ALIGN_NORMAL
              : Layout.Alignment.ALIGN_OPPOSITE;
          case Gravity.START:
            return Layout.Alignment.ALIGN_NORMAL;
          case Gravity.END:
            return Layout.Alignment.ALIGN_OPPOSITE;
          default:
            return Layout.Alignment.ALIGN_NORMAL;
        }
      case View.TEXT_ALIGNMENT_TEXT_START:
        return Layout.Alignment.ALIGN_NORMAL;
      case View.TEXT_ALIGNMENT_TEXT_END:
        return Layout.Alignment.ALIGN_OPPOSITE;
      case View.TEXT_ALIGNMENT_CENTER:
        return Layout.Alignment.ALIGN_CENTER;
      case View.TEXT_ALIGNMENT_VIEW_START:
        return Layout.Alignment.ALIGN_NORMAL;
      case View.TEXT_ALIGNMENT_VIEW_END:
        return Layout.Alignment.ALIGN_OPPOSITE;
      default:
        return Layout.Alignment.ALIGN_NORMAL;
    }
  }

  /**
   * Gets the width of the title known at layout time.
   */
  public int getTitleWidth() {
    return titleWidth;
  }

  /**
   * Rebuilds the headline layout, using the placeholder when no headline is set.
   */
  public void updateHeadline() {
    // An empty headline shows the placeholder, which defaults to "__". Accessibility also reads
    // the placeholder.
    CharSequence s = TextUtils.isEmpty(headline) ? headlinePlaceholder : headline;
    applyTextDirection(s);

    headlineLayout = createStaticLayout(s, headlinePaint, getTitleWidth(),
      headlineLines > 0 ? headlineLines : getHeadlineMaxLines(), headlineLineSpacing);

    headlineView = obtainTextView(headlineView, headlineLayout);
    if (headlineId != View.NO_ID) {
      headlineView.setId(headlineId);
    }

    headlineView.setPadding(0, 0, 0, headlineBottomPadding);
    headlineView.setGravity(Gravity.CENTER_VERTICAL);
    headlineView.setContentDescription(s);
  }

  public void updateSubheadline() {
    applyTextDirection(subheadline);
    StaticLayout subheadlineLayout = createStaticLayout(subheadline, subheadlinePaint, getTitleWidth(),
      subheadlineLines > 0 ? subheadlineLines : getMaxLines(), subheadlineLineSpacing);
    subheadlineView = obtainTextView(subheadlineView, subheadlineLayout);
    if (subheadlineId != View.NO_ID) {
      subheadlineView.setId(subheadlineId);
    }
    subheadlineView.setPadding(0, 0, 0, subheadlineBottomPadding);
    subheadlineView.setGravity(Gravity.CENTER_VERTICAL);
    subheadlineView.setContentDescription(subheadline);
  }

  /**
   * Returns the {@link TextPaint} for the {@code textAppearanceId}, creating and caching it on first use.
   *
   * @param textAppearanceId The resource id of the text appearance
   */
  public final TextPaint getTextPaint(int textAppearanceId) {
    // Paints are cached per text appearance id and shared by every text part that uses the same
    // id. Changing color, size or typeface on one paint changes all parts sharing it.
    if (textPaintCache.containsKey(textAppearanceId)) {
      return textPaintCache.get(textAppearanceId);
    }
    float textSize;
    float letterSpacing;
    Typeface typeface = null;
    TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    TypedArray styledAttributes = getContext().obtainStyledAttributes(textAppearanceId,
      R.styleable.FioriTextAppearance);
    // A color of 0 is treated as "not set", so a fully transparent black in the appearance keeps
    // the paint's default color.
    int textColor = styledAttributes.getColor(R.styleable.FioriTextAppearance_android_textColor, 0);
    if (textColor != 0) {
      paint.setColor(textColor);
    }
    // Size 0 means the appearance defines none, and the paint keeps its default text size.
    textSize = styledAttributes.getDimensionPixelSize(R.styleable.FioriTextAppearance_android_textSize, 0);
    if (textSize != 0) {
      paint.setTextSize(textSize);
    }
    letterSpacing = styledAttributes.getFloat(R.styleable.FioriTextAppearance_android_letterSpacing, 0);
    if (letterSpacing != 0) {
      paint.setLetterSpacing(letterSpacing);
    }

    int typefaceId = styledAttributes.getResourceId(R.styleable.FioriTextAppearance_fontFamily, 0);

    // Both style lookups default to -1, so an absent attribute never matches a case below or
    // passes the style > 0 test.
    int androidTypeface = styledAttributes.getInt(R.styleable.FioriTextAppearance_android_typeface, -1);

    int typefaceStyle = styledAttributes.getInt(R.styleable.FioriTextAppearance_android_textStyle, -1);

    if (typefaceId != 0) {
      try {
        typeface = ResourcesCompat.getFont(getContext(), typefaceId);
      } catch (Resources.NotFoundException e) {
        logger.debug(e.getMessage());
        typeface = null;
      }
    }

    if (typeface == null) {
      // Values 1, 2 and 3 select sans serif, serif and monospace. Anything else, including -1,
      // falls back to sans serif, so typeface is never null after this switch.
      switch (androidTypeface) {
        case 1: {
          typeface = Typeface.SANS_SERIF;
          break;
        }
        case 2: {
          typeface = Typeface.SERIF;
          break;
        }
        case 3: {
          typeface = Typeface.MONOSPACE;
          break;
        }
        default: {
          typeface = Typeface.SANS_SERIF;
          break;
        }
      }
    }
    if (typefaceStyle > 0) {
      if (typeface == null) {
        typeface = Typeface.defaultFromStyle(typefaceStyle);
      } else {
        typeface = Typeface.create(typeface, typefaceStyle);
      }
      // emulate the style parts the typeface cannot provide
      int need = typefaceStyle & ~(typeface == null ? 0 : typeface.getStyle());
      paint.setFakeBoldText((need & Typeface.BOLD) != 0);
      // A horizontal skew of -0.25 slants glyphs to stand in for a missing italic face.
      paint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
    } else {
      paint.setFakeBoldText(false);
      paint.setTextSkewX(0);
    }

    paint.setTypeface(typeface);
    styledAttributes.recycle();

    textPaintCache.put(textAppearanceId, paint);

    return paint;
  }

  /**
   * Ensures the avatar grid has been created and added to this cell.
   */
  public final void ensureAvatarGrid() {
    if (avatarGrid == null) {
      avatarGrid = new AvatarStack(getContext());
      avatarGrid.setLayoutMode(1);
    }
    // The grid is added with addView, so its layout params come from generateDefaultLayoutParams
    // and no mode is set here.
    if (!hasChildView(avatarGrid)) {
      addView(avatarGrid);
    }
  }

  /**
   * Ensures the avatar stack has been created.
   */
  public final void ensureAvatarStack() {
    if (avatarStack == null) {
      avatarStack = new AvatarStack(getContext());
      avatarStack.setImageSize(imageSize);
    }
  }

  /**
   * Ensures the required progress bar has been created, if necessary
   */
  public final void ensureProgressBar() {
    if (detailProgressBar == null) {
      // The bar starts determinate with a range of 0 to 100 and is not attached to the cell here.
      detailProgressBar = new FioriProgressBar(
        new ContextThemeWrapper(getContext(), 2132083203), null);
      detailProgressBar.setIndeterminate(false);
      detailProgressBar.setMax(100);
    }
  }

  public CellLayoutParams createDefaultLayoutParams() {
    return new CellLayoutParams(super.generateDefaultLayoutParams());
  }

  @Override
  public CellLayoutParams generateLayoutParams(AttributeSet attrs) {
    return new CellLayoutParams(getContext(), attrs);
  }

  /**
   * Copies the given layout parameters into a {@link CellLayoutParams}.
   *
   * @param params old parameters
   */
  public CellLayoutParams copyLayoutParams(final ViewGroup.LayoutParams params) {
    // Margins survive the copy when the source is MarginLayoutParams; plain params carry only
    // width and height.
    if (params instanceof CellLayoutParams) {
      return new CellLayoutParams((CellLayoutParams) params);
    } else if (params instanceof ViewGroup.MarginLayoutParams) {
      return new CellLayoutParams((ViewGroup.MarginLayoutParams) params);
    } else {
      return new CellLayoutParams(params);
    }
  }

  /**
   * Returns the width left for content from the measure spec after start padding and {@code usedWidth}.
   */
  public int getAvailableWidth(final int msWMS, final int usedWidth) {
    // The result never goes below 0. A spec of 1080 with a start padding of 48, a context-derived
    // value of 16 taken twice and 200 used leaves 800.
    return Math.max(0, MeasureSpec.getSize(msWMS) - paddingStartValue - ScreenQueries.sideMargin(getContext()) * 2 - usedWidth);
  }

  /**
   * Specifies whether this cell is presented asynchronously.
   *
   * @param asyncRendering whether or not to render this cell asynchronously.
   */
  public void setAsyncRendering(boolean asyncRendering) {
    // Async rendering is on only when supported. The executor is created eagerly so the first
    // update does not pay for it.
    this.asyncRendering = asyncRenderingSupported && asyncRendering;
    if (this.asyncRendering) {
      getThreadPoolExecutor();
    }
  }

  public void setAvatarGrid(List<AvatarView> avatars) {
    ensureAvatarGrid();
    avatarGrid.setAvatars(avatars);
  }

  public void setAvatarGridMax(int avatarGridMax) {
    ensureAvatarGrid();
    avatarGrid.setMaxAvatars(avatarGridMax);
  }

  public void setAvatarStack(List<AvatarView> avatars) {
    ensureAvatarStack();
    if (!hasChildView(avatarStack)) {
      addChildView(avatarStack);
    }
    avatarStack.setAvatars(avatars);
  }

  /**
   * Sets the default background. When {@code background} is {@code null} the style override, or else the built-in
   * default background, is used.
   *
   * @param background The default background of {@code ObjectCell}
   */
  public void setBackgroundDefault(Drawable background) {
    if (background == null) {
      // A null argument selects the style override when one is set, otherwise the built-in
      // drawable. A non-null argument always wins.
      Drawable fallback = getContext().getResources().getDrawable(R.drawable.object_cell_background,
        getContext().getTheme());
      defaultBackground = defaultBackgroundOverride != null ? defaultBackgroundOverride : fallback;
      return;
    }
    defaultBackground = background;
  }

  /**
   * Sets the selected background. When {@code background} is {@code null} the style override, or else the theme
   * highlight color, is used.
   *
   * @param background the selected background of {@code ObjectCell}
   */
  public void setBackgroundSelected(Drawable background) {
    if (background == null) {
      Drawable fallback = new ColorDrawable(MaterialColors
        .getColor(getContext(), 2130970317,
          getResources().getColor(R.color.object_cell_selected_background, null)));
      // A null argument selects the style override when one is set, otherwise a color drawable.
      selectedBackground = selectedBackgroundOverride != null ? selectedBackgroundOverride : fallback;
      return;
    }
    selectedBackground = background;
  }

  /**
   * Specifies the color of the description text
   *
   * @param descriptionColor The desired color of the description text.
   */
  public void setDescriptionColor(int descriptionColor) {
    descriptionPaint.setColor(descriptionColor);
    if (description != null) {
      updateDescription();
      descriptionView.invalidate();
    }
  }

  /**
   * Specifies the programmatic identifier for this cell's description {@code View}
   *
   * @param descriptionId the desired id.
   */
  public void setDescriptionId(int descriptionId) {
    this.descriptionId = descriptionId;
    if (descriptionView != null) {
      descriptionView.setId(descriptionId);
    }
  }

  /**
   * Specifies the maximum number of lines for this cell's description {@code View}
   *
   * @param lines the number of lines dedicated to description text, {@code lines} cannot exceed {@code getMaxLines()}.
   */
  public void setDescriptionLines(int lines) {
    int previousValue = descriptionLines;
    // A negative count becomes 1, not 0. A count above a positive lines value is capped to lines,
    // and otherwise to getMaxLines(). 0 is accepted and means "use the maximum".
    if (lines < 0) {
      logger.warn("descriptionLines: {} cannot be less than 0.", lines);
      descriptionLines = 1;
    } else if (lines > this.lines && this.lines > 0) {
      logger.warn("descriptionLines: {} cannot be greater than {}.", lines, this.lines);
      descriptionLines = this.lines;
    } else if (lines > getMaxLines()) {
      logger.warn("descriptionLines: {} cannot be greater than {}.", lines, getMaxLines());
      descriptionLines = getMaxLines();
    } else {
      descriptionLines = lines;
    }

    // Before the description view exists the value is only stored. The first updateDescription
    // picks it up.
    if (descriptionView != null) {
      if (previousValue != descriptionLines) {
        updateDescription();
        descriptionView.requestLayout();
        requestLayout();
      }
    }
  }

  /**
   * Specifies the description font size
   *
   * @param size The size (in pixels).
   */
  public void setDescriptionSize(float size) {
    descriptionPaint.setTextSize(size);
    if (description != null) {
      updateDescription();
      descriptionView.invalidate();
    }
  }

  /**
   * Sets the default text appearance for the description of this {@code ObjectCell}
   *
   * @param textAppearanceId The resource id for the desired text appearance configuration
   */
  public void setDescriptionTextAppearance(int textAppearanceId) {
    descriptionPaint = getTextPaint(textAppearanceId);
    if (description != null) {
      updateDescription();
      descriptionView.invalidate();
    }
  }

  /**
   * Sets the requested maximum width of the description as percentage.
   *
   * @param width The default description width percent percentage as a fraction between {@code 0} and {@code 1}.
   */
  public void setDescriptionWidthPercent(float width) {
    descriptionWidthPercent = width;
    requestLayout();
  }

  /**
   * Specifies the size of the detail image badge
   *
   * @param detailImageBadgeSize the detailImageBadgeSize
   */
  public void setDetailImageBadgeSize(int detailImageBadgeSize) {
    if (avatarStack != null) {
      avatarStack.firstAvatar().setBadgeSize(detailImageBadgeSize);
    }
  }

  /**
   * Specifies the content detail image text
   *
   * @param character The desired character text to display when {@link #setDetailImage} is not set
   */
  public void setDetailImageCharacter(CharSequence character) {
    // The avatar stack is created and attached even for a null character.
    ensureAvatarStack();
    if (!hasChildView(avatarStack)) {
      addChildView(avatarStack);
    }
    avatarStack.firstAvatar().setImageCharacter(character);
    detailImageCharacter = character;
  }

  /**
   * Specifies the detailImageColor
   *
   * @param detailImageColor color to be used to specify the detailImageColor
   */
  public void setDetailImageColor(int detailImageColor) {
    if (avatarStack != null) {
      avatarStack.firstAvatar().setShapeColor(detailImageColor);
    }
  }

  /**
   * Specifies the content detail image text color
   *
   * @param detailImageTextColor The desired text color for {@link #setDetailImage} when it is not set
   */
  public void setDetailImageTextColor(int detailImageTextColor) {
    if (avatarStack != null) {
      avatarStack.firstAvatar().setTextColor(detailImageTextColor);
    }
  }

  /**
   * Specifies the color of the headline text
   *
   * @param headlineColor The desired color of the headline text.
   */
  public void setHeadlineColor(int headlineColor) {
    headlinePaint.setColor(headlineColor);
    if (headline != null) {
      updateHeadline();
      headlineView.invalidate();
    }
  }

  /**
   * Specifies the programmatic identifier for this cell's headline {@code View}
   *
   * @param headlineId the desired id.
   */
  public void setHeadlineId(int headlineId) {
    this.headlineId = headlineId;
    if (headlineView != null) {
      headlineView.setId(headlineId);
    }
  }

  /**
   * Specifies the maximum number of lines for this cell's headline {@code View}
   *
   * @param headlineLines the number of lines dedicated to headline text, {@code headlineLines} cannot exceed
   *                      {@code getHeadlineMaxLines()}.
   */
  public void setHeadlineLines(int headlineLines) {
    int previousValue = this.headlineLines;
    // The same rules as the description apply, except that the cap is getHeadlineMaxLines().
    if (headlineLines < 0) {
      logger.warn("headlineLines: {} cannot be less than 0.", headlineLines);
      this.headlineLines = 1;
    } else if (headlineLines > this.lines && this.lines > 0) {
      logger.warn("headlineLines: {} cannot be greater than {}.", headlineLines, this.lines);
      this.headlineLines = this.lines;
    } else if (headlineLines > getHeadlineMaxLines()) {
      logger.warn("headlineLines: {} cannot be greater than {}.", headlineLines, getHeadlineMaxLines());
      this.headlineLines = getHeadlineMaxLines();
    } else {
      this.headlineLines = headlineLines;
    }

    if (headlineView != null) {
      if (previousValue != this.headlineLines) {
        updateHeadline();
        headlineView.requestLayout();
        requestLayout();
      }
    }
  }

  /**
   * Specifies the headline font size
   *
   * @param size The size (in pixels).
   */
  public void setHeadlineSize(float size) {
    headlinePaint.setTextSize(size);
    if (headline != null) {
      updateHeadline();
      headlineView.invalidate();
    }
  }

  /**
   * Sets the default text appearance for the headline of this {@code ObjectCell}
   *
   * @param textAppearanceId The resource id for the desired text appearance configuration
   */
  public void setHeadlineTextAppearance(int textAppearanceId) {
    headlinePaint = getTextPaint(textAppearanceId);
    if (headline != null) {
      updateHeadline();
      headlineView.invalidate();
    }
  }

  /**
   * Specifies the image outline shape of the detail image.
   *
   * @param shape The specified image clipping shape
   */
  public void setImageOutlineShape(int shape) {
    imageOutlineShape = shape;
    if (avatarStack != null) {
      int shape_alt;
      // Shapes 1 and 2 pass through; every other value becomes 0.
      switch (shape) {
        case 1:
          shape_alt = 1;
          break;
        case 2:
          shape_alt = 2;
          break;
        default:
          shape_alt = 0;
      }
      if (avatarStack.firstAvatar() != null) {
        avatarStack.firstAvatar().setImageOutlineShape(shape_alt);
      }
    }
  }

  /**
   * Specifies the size of the detail image.
   */
  public void setImageSize(int imageSize) {
    if (avatarStack != null) {
      avatarStack.setImageSize(imageSize);
    }
    this.imageSize = imageSize;
    // The total image size must follow every image size change.
    imageTotalSize = imageSize + detailImageSpacing;
  }

  /**
   * Specifies the it is read value if {@code isReadStateEnabled} property true
   *
   * @param isRead system read value, set true means is already read value, default value is false.
   */
  public void setIsRead(boolean isRead) {
    // This only stores the flag. The headline appearance changes on the next setIsReadStateEnabled
    // or updateHeadlineTextAppearance call.
    this.isRead = isRead;
  }

  /**
   * Specifies whether the read state is used. If {@code false} content is not read regardless of {@code isRead}
   * property
   *
   * @param isReadStateEnabled set whether to use is read value. true means to use is read value, default value is
   *                           false.
   */
  public void setIsReadStateEnabled(boolean isReadStateEnabled) {
    this.readStateEnabled = isReadStateEnabled;
    updateHeadlineTextAppearance();
  }

  /**
   * Specifies the it is selected value if {@code false} content is not selected.
   *
   * @param isSelected set whether to use is selected value. true means to use is selected value, default value is
   *                   false.
   */
  public void setIsSelected(boolean isSelected) {
    // This only stores the flag. Call updateBackground to repaint.
    this.isSelected = isSelected;
  }

  /**
   * Specifies the maximum number of lines for this cell
   *
   * @param lines the number of lines dedicated to cell, {@code lines} cannot exceed {@code getMaxLines()} and, when
   *              greater than {@code 0}, must not be less than the headline lines.
   */
  public void setLines(int lines) {
    int previousValue = this.lines;
    // An invalid request does not keep the old value; it falls back to 0, which means "compute
    // from headline and subheadline". With getMaxLines() at 3, both setLines(4) and setLines(-1)
    // become 0. So does setLines(1) while the headline layout already spans 2 lines.
    if (lines < 0 || lines > getMaxLines() || (lines > 0 && lines < getHeadlineLayoutLines())) {
      logger.warn("lines: {} is invalid. It must be <= {} and >= headline lines.", lines, getMaxLines());
      this.lines = 0;
    } else {
      this.lines = lines;
    }

    // With lines at 0 the padding follows the computed line count. For example, a one-line
    // headline plus a non-empty subheadline gives 2, so the two-line padding is used.
    if (this.lines == 0) {
      linespadding = getDescriptionPadding(getLayoutLines());
    } else {
      linespadding = getDescriptionPadding(this.lines);
    }

    if (previousValue != this.lines) {
      requestLayout();
    }
  }

  /**
   * Specifies the maximum value of the progress bar.
   *
   * @param maxProgress The maximum progress for the progress bar
   */
  public void setMaxProgress(int maxProgress) {
    ensureProgressBar();
    detailProgressBar.setMax(maxProgress);
  }

  /**
   * Sets whether or not the description padding area is forced even if there is no description content.
   *
   * @param preserve The flag that indicates if the description padding area is forced even if there is no description
   *                 content.
   */
  public void setPreserveDescriptionSpacing(boolean preserve) {
    preserveDescriptionSpacing = preserve;
    requestLayout();
  }

  /**
   * Sets whether or not the detail image padding area is forced even if there is no detail image or character.
   *
   * @param preserve The flag that indicates if the detail image padding area is forced.
   */
  public void setPreserveDetailImageSpacing(boolean preserve) {
    preserveDetailImageSpacing = preserve;
    requestLayout();
  }

  /**
   * Specifies the current value of the progress bar.
   *
   * @param progress The progress for the progress bar
   */
  public void setProgress(int progress) {
    ensureProgressBar();
    detailProgressBar.setProgress(progress);
  }

  /**
   * Specifies the color of the subheadline text
   *
   * @param subheadlineColor The desired color of the subheadline text.
   */
  public void setSubheadlineColor(int subheadlineColor) {
    subheadlinePaint.setColor(subheadlineColor);
    if (subheadline != null) {
      updateSubheadline();
      subheadlineView.invalidate();
    }
  }

  /**
   * Specifies the programmatic identifier for this cell's subheadline {@code View}
   *
   * @param subheadlineId The desired id.
   */
  public void setSubheadlineId(int subheadlineId) {
    this.subheadlineId = subheadlineId;
    if (subheadlineView != null) {
      subheadlineView.setId(subheadlineId);
    }
  }

  /**
   * Specifies the maximum number of lines for this cell's subheadline {@code View}
   *
   * @param subheadlineLines the number of lines dedicated to subheadline text, {@code subheadlineLines} cannot exceed
   *                         {@code getMaxLines()}
   */
  public void setSubheadlineLines(int subheadlineLines) {
    int previousValue = this.subheadlineLines;
    // The same rules as the description apply: negative becomes 1, and the cap is lines, then
    // getMaxLines().
    if (subheadlineLines < 0) {
      logger.warn("subheadlineLines: {} cannot be less than 0.", subheadlineLines);
      this.subheadlineLines = 1;
    } else if (subheadlineLines > this.lines && this.lines > 0) {
      logger.warn("subheadlineLines: {} cannot be greater than {}.", subheadlineLines, this.lines);
      this.subheadlineLines = this.lines;
    } else if (subheadlineLines > getMaxLines()) {
      logger.warn("subheadlineLines: {} cannot be greater than {}.", subheadlineLines, getMaxLines());
      this.subheadlineLines = getMaxLines();
    } else {
      this.subheadlineLines = subheadlineLines;
    }

    if (subheadlineView != null) {
      if (previousValue != this.subheadlineLines) {
        updateSubheadline();
        subheadlineView.requestLayout();
        requestLayout();
      }
    }
  }

  /**
   * Specifies the subheadline font size
   *
   * @param subheadlineSize The font size of the subheadline
   */
  public void setSubheadlineSize(float subheadlineSize) {
    subheadlinePaint.setTextSize(subheadlineSize);
    if (subheadline != null) {
      updateSubheadline();
      subheadlineView.invalidate();
    }
  }

  /**
   * Sets the default text appearance for the subheadline of this {@code ObjectCell}
   *
   * @param textAppearanceId The resource id for the desired text appearance configuration
   */
  public void setSubheadlineTextAppearance(int textAppearanceId) {
    subheadlinePaint = getTextPaint(textAppearanceId);
    if (subheadline != null) {
      updateSubheadline();
      subheadlineView.invalidate();
    }
  }

  /**
   * Sets whether the detail image has a border around it or not.
   *
   * @param useBorder The flag to specify whether to use a border or not.
   */
  public void setUseBorder(boolean useBorder) {
    if (avatarStack != null) {
      avatarStack.firstAvatar().setUseBorder(useBorder);
    }
  }

  /**
   * Specifies whether the detail images are clipped or not.
   *
   * @param useCutOut The flag to specify whether to clip or not.
   */
  public void setUseCutOut(boolean useCutOut) {
    if (avatarStack != null) {
      avatarStack.setUseCutOut(useCutOut);
      // The badge cut-out changes only while an image is visible.
      if (avatarStack.hasVisibleImage()) {
        if (avatarStack.firstAvatar() != null) {
          avatarStack.firstAvatar().setUseBadgeCutOut(useCutOut);
        }
      }
    }
    if (avatarGrid != null) {
      avatarGrid.setUseCutOut(useCutOut);
    }
  }

  /**
   * Specifies whether the detail image uses an icon or not.
   *
   * @param useIcon The flag to specify whether to use icon or not.
   */
  public void setUseIcon(boolean useIcon) {
    if (avatarStack != null) {
      avatarStack.firstAvatar().setUseIcon(useIcon);
    }
  }

  /**
   * Checks whether {@code view} is a direct child of this cell.
   */
  public boolean hasChildView(View view) {
    // Only direct children count. A view nested deeper in this cell returns false.
    return view != null && view.getParent() == this;
  }

  /**
   * Measures view child with exact size specified.
   *
   * @param child the view to measure
   * @param w     horizontal width
   * @param h     vertical height
   */
  public final void measureExactly(final View child, final int w, final int h) {
    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
  }

  /**
   * Measures the button child with exact size and padding up to the maximum button size.
   *
   * @param child the button to measure
   * @param w     horizontal width
   * @param h     vertical height
   */
  public final void measureIconButton(final ImageButton child, final int w, final int h) {
    // Each side gets half the free room plus one. For a maximum of 48 and width 24 the padding is
    // 13, so the button measures 50. When w is larger than the maximum the padding is 0.
    final int horizontalPadding = Math.max(0, (iconButtonMaxSize - w) / 2 + 1);
    final int verticalPadding = Math.max(0, (iconButtonMaxSize - h) / 2 + 1);

    child.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    measureExactly(child, horizontalPadding * 2 + w, verticalPadding * 2 + h);
  }

  /**
   * Creates an ellipsized {@code StaticLayout} for {@code text}, or {@code null} if there is no text or no width.
   */
  public StaticLayout createStaticLayout(
    CharSequence text,
    TextPaint paint,
    int wrapToSize,
    int maxLines,
    float spacing) {
    // Empty text or a non-positive width yields null instead of a layout. Text beyond maxLines is
    // ellipsized at the end.
    if (!TextUtils.isEmpty(text) && wrapToSize > 0) {
      float adjustmentFactor = ScreenQueries.lineSpacingExtra(paint, spacing);
      StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, wrapToSize)
        .setMaxLines(maxLines)
        .setLineSpacing(adjustmentFactor, 1.0f)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setAlignment(getTextLayoutAlignment())
        .setTextDirection(getTextDirectionHeuristic());

      return builder.build();
    } else {
      return null;
    }
  }

  /**
   * Computes the number of content lines from the headline lines plus one line for a subheadline, limited to
   * {@code getMaxLines()}.
   */
  public int computeLayoutLines() {
    // A headlineLines of 0 uses the built layout's real line count. For example, 2 headline lines
    // plus a subheadline gives 3. Then 3 plus a subheadline is capped back to getMaxLines().
    int lines = getHeadlineLayoutLines();
    if (!TextUtils.isEmpty(subheadline)) {
      lines++;
    }

    return Math.min(lines, getMaxLines());
  }
}
