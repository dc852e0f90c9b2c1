/*
 * Extends the AppCompat SearchView with a scan button placed in the edit frame, Fiori styling for
 * its icons and background, and responsive margins. The constructor styles the built-in icons,
 * inserts the scan button, reads the FioriSearchView attributes, and wires a text watcher and the
 * default scan click handler. The scan button is visible only while scanning is enabled and the
 * query text is empty. By default a scan click hides the keyboard, shows a QR code reader dialog
 * built from mQrCodeConfig, and copies the returned barcode into the query without submitting it.
 * Outer margins are recomputed on every measure, while the edit-frame margin is computed only on
 * the first measure.
 */
package com.sap.cloud.mobile.fiori.search;

import sizing.ResponsiveDimension;

import listeners.FullScreenLayoutListener;
import listeners.SearchTextWatcher;

import settings.QRCodeReaderSettings;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeConfig;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderDialogFragment;

import java.util.Locale;

import logging.Logger2;
import logging.LogFactory;

/**
 * FioriSearchView allows for users to search for content, includes a scan button for scanning
 * barcodes, and a collapse button for dismissing out of search (traditional SearchView-like
 * component with more Fiori style).
 */
public class FioriSearchView extends SearchView {

  private static final Logger2 sLogger = LogFactory.getLogger(FioriSearchView.class);

  private static final String TAG = FioriSearchView.class.getCanonicalName();

  /**
   * Read on each scan click to build the reader dialog; the constructor sets a default, and
   * setQrCodeConfig affects only later scans.
   */
  private QRCodeConfig mQrCodeConfig;

  /**
   * Must be created before setupMaterialVersion and setupFioriVersion run in the constructor,
   * because both of them style or insert this view.
   */
  private final ImageView mScanButton;

  /**
   * Gets whether the scan button is enabled
   *
   * @return boolean scan button enabled status
   */
  public boolean isScanEnabled() {
    return mIsScanEnabled;
  }

  /**
   * Requested scan state; the button shows only when this is true and the query text is empty, so
   * true alone does not make it visible.
   */
  private boolean mIsScanEnabled;

  /**
   * Cleared after the first measure, so the edit-frame margin and padding are set once; a later
   * change in collapse-arrow visibility is not picked up.
   */
  private boolean mShouldAdjustEditFrame = true;

  public final SearchAutoComplete mSearchSrcTextView;

  private QRCodeReaderSettings mQRCodeReaderSettings;

  /**
   * One stored instance, so setFullScreenSuggestion(false) removes the same object that
   * setFullScreenSuggestion(true) added.
   */
  private View.OnLayoutChangeListener mOnLayoutChangeListenerFullScreen = new FullScreenLayoutListener(this);

  public QRCodeConfig getQrCodeConfig() {
    return mQrCodeConfig;
  }

  public void setQrCodeConfig(QRCodeConfig qrCodeConfig) {
    mQrCodeConfig = qrCodeConfig;
  }

  public FioriSearchView(Context context) {
    this(context, null);
  }

  /**
   * Expects a collapsing_arrow view in this layout; the lookup result is used without a null
   * check.
   */
  public void setCollapseIconDrawable(int drawableResId) {
    ImageView collapseIcon = (ImageView) this.findViewById(R.id.collapsing_arrow);
    collapseIcon.setImageDrawable(this.getContext().getDrawable(drawableResId));
  }

  public void setScanIcon(int drawableResId) {
    mScanButton.setImageResource(drawableResId);
  }

  /**
   * Uses fioriSearchViewStyle as the default style attribute, so theme-level styling applies when
   * the layout gives none.
   */
  public FioriSearchView(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.fioriSearchViewStyle);
  }

  public void setScanIcon(Drawable icon) {
    mScanButton.setImageDrawable(icon);
  }

  public FioriSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    mScanButton = new ImageView(context);
    mScanButton.setContentDescription(getResources().getString(R.string.fiori_search_scan_description));

    // Anchoring the drop-down to the whole search bar, together with onLayout setting its width to
    // this view's width, makes the suggestions span the full bar rather than only the text field.
    mSearchSrcTextView = (SearchAutoComplete) findViewById(R.id.search_src_text);
    mSearchSrcTextView.setDropDownAnchor(R.id.search_bar);

    // Order matters: the icons, including the scan button, get their size and ripple background
    // first, and setupFioriVersion then inserts the already-styled scan button into the edit
    // frame.
    setupMaterialVersion();

    // apply our own styling
    setupFioriVersion();

    // Indices below are positions in R.styleable.FioriSearchView; the array must be recycled
    // after the last read.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FioriSearchView, defStyleAttr, 0);
    // Scan defaults to off when the attribute is absent; setScanEnabled below applies the value
    // and sets the initial visibility.
    mIsScanEnabled = a.getBoolean(3, false);
    Drawable fsvScanIcon = a.getDrawable(4);

    // if a style is not specified, apply our own default style to the scan button
    Drawable defaultIcon = getResources().getDrawable(R.drawable.fiori_search_scan, null);
    // The default icon is tinted with a theme color attribute, falling back to fiori_search_icon
    // when the theme does not define it.
    defaultIcon.setTint(
        MaterialColors.getColor(context, 2130970349, getResources().getColor(R.color.fiori_search_icon, null)));

    // A styled scan icon replaces the tinted default entirely and receives no tint here.
    mScanButton.setImageDrawable((fsvScanIcon != null) ? fsvScanIcon : defaultIcon);
    // For example, enabled with empty text gives VISIBLE, while disabled gives GONE whatever the
    // text.
    setScanEnabled(mIsScanEnabled);

    // if a style is not specified, apply our own default style
    Drawable defaultFioriSearchViewBackground =
        getResources().getDrawable(R.drawable.fiori_search_view_background, context.getTheme());

    // A background from the attributes wins; fsvBackground is kept so that the night-mode tint
    // below touches only the built-in default.
    Drawable fsvBackground = a.getDrawable(0);
    setBackground((fsvBackground != null) ? fsvBackground : defaultFioriSearchViewBackground);

    // Falls back to a built-in text appearance resource when the attribute is unset; the minimum
    // height likewise falls back to fiori_search_view_min_height.
    setSearchTextAppearance(
        a.getResourceId(
            7,
            2132083207));

    // min height
    setMinimumHeight(
        (int) a.getDimension(
            1,
            getResources().getDimension(R.dimen.fiori_search_view_min_height)));

    // Each content description is overridden only when its attribute is present, so the scan and
    // collapse defaults set earlier otherwise remain.
    if (a.hasValue(5)) {
      setScanIconContentDescription(
          a.getString(5));
    }

    if (a.hasValue(6)) {
      setSearchContentDescription(
          a.getString(6));
    }

    if (a.hasValue(2)) {
      setCollapseButtonContentDescription(
          a.getString(2));
    }

    // Comes after the last attribute read, because the TypedArray must not be used once it has
    // been recycled.
    a.recycle();

    // update scan button visibility every time text changed
    mSearchSrcTextView.addTextChangedListener(new SearchTextWatcher(this));

    // Installs the default scan behavior; a later setOnScanBtnClickListener call replaces it.
    setOnScanBtnClickListener(this::handleScanClick);


    setElevation(getElevation());
    // Night-mode tinting applies only to the built-in background; mutate keeps the tint from
    // leaking into other drawables loaded from the same resource.
    if (fsvBackground == null && ScreenQueries.isNightMode(getContext())) {
      defaultFioriSearchViewBackground = defaultFioriSearchViewBackground.mutate();
      defaultFioriSearchViewBackground.setTint(ScreenQueries.elevatedSurfaceColor(getContext(), getElevation()));
      setBackground(defaultFioriSearchViewBackground);
    }


    // Default reader configuration; each scan click passes whatever config is current at that
    // moment.
    mQrCodeConfig = new QRCodeConfig(16L, 0, true);
  }

  public void setCollapseIconDrawable(Drawable drawable) {
    ImageView collapseIcon = (ImageView) this.findViewById(R.id.collapsing_arrow);
    collapseIcon.setImageDrawable(drawable);
  }

  /**
   * Called on every measure, so the margins follow width changes. The three dimensions are
   * candidates rather than separate sides: ResponsiveDimension picks one by the current width, and
   * that one value goes to both start and end, while the vertical dimension goes to top and
   * bottom.
   */
  private void adjustMargins() {

    // get margins from context
    int startMargin = (int) this.getContext().getResources().getDimension(R.dimen.fiori_search_view_margin_small);
    int endMargin = (int) this.getContext().getResources().getDimension(R.dimen.fiori_search_view_margin_medium);
    int innerMargin = (int) this.getContext().getResources().getDimension(R.dimen.fiori_search_view_margin_large);

    // get custom margin
    ResponsiveDimension contextSupplier = new ResponsiveDimension(getContext());
    contextSupplier.small = startMargin;
    contextSupplier.medium = endMargin;
    contextSupplier.large = innerMargin;
    int customMargin = contextSupplier.forWidth(getContext());

    // get top and bottom margins
    int topMargin = (int) this.getContext().getResources().getDimension(R.dimen.fiori_search_view_margin_vertical);

    // Requires the parent to supply MarginLayoutParams; with any other type the cast throws
    // ClassCastException.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
    params.setMarginStart(customMargin);
    params.setMarginEnd(customMargin);
    params.topMargin = topMargin;
    params.bottomMargin = topMargin;
    this.setLayoutParams(params);
  }

  /**
   * Sets the edit frame's margin on the side next to the collapse arrow, and the text field's
   * start padding. When the arrow is laid out, both take the Fiori dimensions; otherwise both
   * become zero.
   */
  private void adjustMarginsForEditFrame() {

    LinearLayout editFrame = this.findViewById(R.id.search_edit_frame);
    // This constructor takes only width and height from the old params, so margins and weight
    // start at zero and are set below.
    LinearLayout.LayoutParams editFrameParams = new LinearLayout.LayoutParams(editFrame.getLayoutParams());

    // adjust margin based on whether or not collapse button is visible
    ImageView collapseImg = (ImageView) findViewById(R.id.collapsing_arrow);
    if (shouldLayout(collapseImg)) {

      // the margin goes on the left or right side depending on the layout direction
      if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.RTL) {
        editFrameParams.rightMargin =  (int) this.getResources().getDimension(R.dimen.fiori_search_edit_frame_margin);
      } else {
        editFrameParams.leftMargin = (int) this.getResources().getDimension(R.dimen.fiori_search_edit_frame_margin);
      }

      // Only the start padding changes; top, end and bottom keep their current values.
      this.mSearchSrcTextView.setPaddingRelative(
          (int) this.getResources().getDimension(R.dimen.fiori_search_text_padding_start),
          this.mSearchSrcTextView.getPaddingTop(),
          this.mSearchSrcTextView.getPaddingEnd(),
          this.mSearchSrcTextView.getPaddingBottom());
    } else {
      this.mSearchSrcTextView.setPaddingRelative(
          0,
          this.mSearchSrcTextView.getPaddingTop(),
          this.mSearchSrcTextView.getPaddingEnd(),
          this.mSearchSrcTextView.getPaddingBottom());
      if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.RTL) {
        editFrameParams.rightMargin =  0;
      } else {
        editFrameParams.leftMargin = 0;
      }
    }

    // Weight 1 lets the edit frame fill the row width left over beside the icons, and it must be
    // restored because the copied params start at zero.
    editFrameParams.weight = 1;
    editFrame.setLayoutParams(editFrameParams);
  }

  /**
   * Method-reference target for the scan button; the clicked view is ignored.
   */
  private void handleScanClick(View view) {
    setDefaultScanOnClickListener();
  }

  /**
   * Fragment-result callback: puts the barcode string into the query with submit set to false, so
   * no query-submit event fires; the key is not checked because the listener is registered for one
   * key only.
   */
  private void handleScanResult(String key, Bundle bundle) {
    setQuery(bundle.getString(QRCodeReaderDialogFragment.BARCODE_RESULT_KEY), false);
  }

  private void setupFioriVersion() {

    // add the scan button before the last child of the edit frame
    LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.search_edit_frame);
    // For example, with three children the index is 2, so the scan button lands just before the
    // last child; in an empty frame, index -1 appends it.
    linearLayout.addView(mScanButton, linearLayout.getChildCount() - 1);

    // no background for the search plate
    this.findViewById(R.id.search_plate).setBackground(null);
    // no background for the submit area
    this.findViewById(R.id.submit_area).setBackground(null);
  }

  /**
   * GONE rather than INVISIBLE, so the edit frame reclaims the button's space when it is hidden.
   */
  public final void updateScanButton(boolean isTextEmpty) {
    int visibility = (mIsScanEnabled && isTextEmpty) ? View.VISIBLE : View.GONE;
    mScanButton.setVisibility(visibility);
  }

  @Deprecated
  public boolean isTablet() {
    // Uses the 600dp smallest-width threshold: 599 gives false and 600 gives true.
    return getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }


  /** This method is overridden to update the drop-down width on change of layout */
  @Override
  public void onLayout(boolean isChange, int l, int t, int r, int b) {
    super.onLayout(isChange, l, t, r, b);
    // Runs on every layout pass, so the suggestion list stays as wide as this view after size
    // changes.
    mSearchSrcTextView.setDropDownWidth(getWidth());
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The flag ensures that the edit-frame adjustment runs only once, on the first measure, when
    // the collapse arrow's visibility is first read.
    if (mShouldAdjustEditFrame) {
      adjustMarginsForEditFrame();

      mShouldAdjustEditFrame = false;
    }

    // Runs before super.onMeasure on every pass, so the margin picked by width is in place for
    // this pass.
    adjustMargins();

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Unlike setCollapseIconDrawable, quietly does nothing when there is no collapse arrow.
   */
  public void setCollapseButtonContentDescription(CharSequence description) {
    View button = this.findViewById(R.id.collapsing_arrow);
    if (button != null) {
      button.setContentDescription(description);
    }
  }

  /**
   * Default on click listener for scan button
   *
   * <p>If scan button press is desired to not open a dialog, add {@link
   * android.view.View.OnClickListener} from {@link #setOnScanBtnClickListener(View.OnClickListener)}.
   */
  public void setDefaultScanOnClickListener() {

    // get the FragmentActivity hosting this view
    Activity activity = ScreenQueries.findActivity(getContext());
    // Nothing happens unless the context resolves to a FragmentActivity, because the dialog and
    // its result listener need its support FragmentManager.
    if (activity instanceof FragmentActivity) {

      // hide keyboard
      View view = activity.getCurrentFocus();
      // The keyboard is hidden only when some view has focus, using that view's window token.
      if (view != null) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(view.getWindowToken(), 0);
      }

      FragmentActivity fragmentActivity = ((FragmentActivity) activity);

      // show QRCodeReaderDialogFragment over current fragment
      FragmentManager fragManager = fragmentActivity.getSupportFragmentManager();

      // Each click builds a new dialog from the current config; registering for the same request
      // key again replaces the earlier listener, so repeated clicks keep only one.
      DialogFragment newFragment = QRCodeReaderDialogFragment.newInstance(mQrCodeConfig);

      // listen for barcode result
      fragManager.setFragmentResultListener(
              QRCodeReaderDialogFragment.BARCODE_REQUEST_KEY,
              fragmentActivity,
              this::handleScanResult);

      // Shown with QRCodeReaderDialogFragment.TAG; the result reaches handleScanResult through the
      // listener registered above.
      newFragment.show(fragManager, QRCodeReaderDialogFragment.TAG);
    }
  }

  /**
   * Disable/Enable full screen suggestion
   *
   * @param isFullScreenSuggestions whether suggestions are shown full screen
   */
  public void setFullScreenSuggestion(boolean isFullScreenSuggestions) {
    // Adds or removes the one stored listener, so a later call with false undoes an earlier call
    // with true.
    if (isFullScreenSuggestions) {
      addOnLayoutChangeListener(mOnLayoutChangeListenerFullScreen);
    } else {
      removeOnLayoutChangeListener(mOnLayoutChangeListenerFullScreen);
    }
  }

  /**
   * Add listener to collapse button
   *
   * @param listener collapse button click listener
   */
  public void setOnCollapseBtnClickListener(View.OnClickListener listener) {
    // Expects the collapse arrow to exist; replaces any listener set earlier on it.
    findViewById(R.id.collapsing_arrow).setOnClickListener(listener);
  }

  /**
   * Add custom listener for scan button press
   *
   * @param listener view's onClickListener
   */
  public void setOnScanBtnClickListener(View.OnClickListener listener) {
    if (mScanButton != null) {
      mScanButton.setOnClickListener(listener);
    }
  }

  /**
   * @deprecated Replaced by {@link #setQrCodeConfig(QRCodeConfig)} and {@link
   *     #getQrCodeConfig()}.
   */
  @Deprecated
  public void setQRCodeReaderSettings(QRCodeReaderSettings settings) {
    throw null;
  }

  /**
   * @deprecated Replaced by {@link #getQrCodeConfig()}.
   */
  @Deprecated
  public QRCodeReaderSettings getQRCodeReaderSettings() {
    return null;
  }

  /**
   * Enable/disable scan button, only applies scan button to view if text is empty
   *
   * @param enabled scan button enable/disable
   */
  public void setScanEnabled(boolean enabled) {
    // Stores the flag, then reapplies visibility at once from whether the current text is empty.
    mIsScanEnabled = enabled;
    updateScanButton(TextUtils.isEmpty(mSearchSrcTextView.getText()));
  }

  public void setScanIconContentDescription(CharSequence description) {
    mScanButton.setContentDescription(description);
  }

  public void setSearchContentDescription(CharSequence description) {
    mSearchSrcTextView.setContentDescription(description);
  }

  /**
   * Set text appearance of editable field
   *
   * @param resourceID Resource ID of text appearance
   */
  public void setSearchTextAppearance(int resourceID) {
    mSearchSrcTextView.setTextAppearance(resourceID);
  }

  /** Styles the SearchView icons, the scan button and the collapse button */
  public void setupMaterialVersion() {
    // Shared styling
    int searchIconWidth =
        (int) this.getContext().getResources().getDimension(R.dimen.fiori_search_icon_width);
    // The icon width and padding are shared by every icon, and the resolved borderless ripple
    // resource is loaded once for each icon.
    int searchIconPadding =
        (int) this.getContext().getResources().getDimension(R.dimen.fiori_search_icon_padding);
    // selectable background
    TypedValue a = new TypedValue();
    this.getContext()
        .getTheme()
        .resolveAttribute(R.attr.selectableItemBackgroundBorderless, a, true);

    // Voice button
    ImageView image = (ImageView) findViewById(R.id.search_voice_btn);
    // One params object, fixed width and full height with centered gravity, is used for the voice,
    // barcode, collapse, close and scan buttons; the collapse arrow gets its own params at the
    // end.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(searchIconWidth, LayoutParams.MATCH_PARENT);
    lp.gravity = Gravity.CENTER;
    image.setLayoutParams(lp);
    // Only the horizontal padding is set; top and bottom keep their current values.
    image.setPadding(
        searchIconPadding,
        image.getPaddingTop(),
        searchIconPadding,
        image.getPaddingBottom());

    image.setMinimumWidth(searchIconWidth);

    image.setBackground(
        getResources().getDrawable(a.resourceId, this.getContext().getTheme()));
    // Icons are tinted from a theme color attribute, falling back to fiori_search_icon.
    image.setColorFilter(
        MaterialColors.getColor(
            this.getContext(), 2130970349, this.getResources().getColor(R.color.fiori_search_icon, null)));

    // Barcode Button
    ImageView barcodeImage = (ImageView) findViewById(R.id.search_barcode_btn);
    barcodeImage.setLayoutParams(lp);
    barcodeImage.setPadding(
        searchIconPadding,
        barcodeImage.getPaddingTop(),
        searchIconPadding,
        barcodeImage.getPaddingBottom());

    barcodeImage.setMinimumWidth(searchIconWidth);

    barcodeImage.setBackground(
        getResources().getDrawable(a.resourceId, this.getContext().getTheme()));
    barcodeImage.setColorFilter(
        MaterialColors.getColor(
            this.getContext(), 2130970349, this.getResources().getColor(R.color.fiori_search_icon, null)));

    // Collapse button
    ImageView collapseButtonImage = (ImageView) findViewById(R.id.collapsing_arrow);
    collapseButtonImage.setLayoutParams(lp);
    collapseButtonImage.setPadding(
        searchIconPadding,
        collapseButtonImage.getPaddingTop(),
        searchIconPadding,
        collapseButtonImage.getPaddingBottom());

    collapseButtonImage.setMinimumWidth(searchIconWidth);

    collapseButtonImage.setBackground(
        getResources().getDrawable(a.resourceId, this.getContext().getTheme()));
    collapseButtonImage.setColorFilter(
        MaterialColors.getColor(
            this.getContext(), 2130970349, this.getResources().getColor(R.color.fiori_search_icon, null)));
    // Made clickable so the listener from setOnCollapseBtnClickListener receives taps.
    collapseButtonImage.setClickable(true);
    collapseButtonImage.setContentDescription(
        this.getContext().getResources().getString(R.string.fiori_search_collapse_description));

    // Close button
    ImageView closeButtonImage = (ImageView) findViewById(R.id.search_close_btn);
    closeButtonImage.setLayoutParams(lp);
    closeButtonImage.setPadding(
        searchIconPadding,
        closeButtonImage.getPaddingTop(),
        searchIconPadding,
        closeButtonImage.getPaddingBottom());

    closeButtonImage.setMinimumWidth(searchIconWidth);

    closeButtonImage.setBackground(
        getResources().getDrawable(a.resourceId, this.getContext().getTheme()));
    closeButtonImage.setColorFilter(
        MaterialColors.getColor(
            this.getContext(), 2130970349, this.getResources().getColor(R.color.fiori_search_icon, null)));

    // Scan button
    mScanButton.setLayoutParams(lp);
    mScanButton.setPadding(
        searchIconPadding,
            mScanButton.getPaddingTop(),
        searchIconPadding,
            mScanButton.getPaddingBottom());

    mScanButton.setMinimumWidth(searchIconWidth);

    // The scan button gets no color filter here; its tint comes from the drawable chosen in the
    // constructor.
    mScanButton.setBackground(
        getResources().getDrawable(a.resourceId, this.getContext().getTheme()));

    // Collapse button layout with end margin
    ImageView closeImage = (ImageView) findViewById(R.id.collapsing_arrow);
    // Replaces the shared params given to the collapse arrow above with wrap-content width and an
    // end margin, so its final size differs from the other icons.
    LinearLayout.LayoutParams collapseLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    collapseLP.setMarginEnd((int) this.getResources().getDimension(R.dimen.fiori_search_collapse_end_margin));
    closeImage.setLayoutParams(collapseLP);
  }

  /**
   * INVISIBLE still counts as laid out because it keeps its space; only a GONE view or a null view
   * returns false.
   */
  public boolean shouldLayout(View view) {
    return view != null && view.getVisibility() != View.GONE;
  }

}
