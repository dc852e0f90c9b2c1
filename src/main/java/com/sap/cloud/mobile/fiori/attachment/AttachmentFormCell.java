/*
 * Provides a labeled form cell whose value is a list of attachment items shown in a RecyclerView,
 * with a list and a grid layout manager, an add button, a view switch button, a display limit
 * button, and one text view shared by error and helper text. The adapter's items list holds the
 * value: setValue and state restore fill it, assignIcons derives each item's MIME type and icon,
 * and the adapter's hasSecondaryAction flag doubles as edit mode. Picked attachments come back as
 * local broadcasts: sendResult wraps a result intent under the ITEMS_SELECTED action, and
 * registerIntentReceiver must already have registered an ItemsSelectedReceiver for that action.
 * The request code is a static field, so every instance reads and writes the same value, and
 * sendResult drops results carrying any other code. Styled attributes are read once in the
 * constructor, after the views, the adapter and both layout managers exist, because the setters
 * they feed write into those objects.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment2.GenericCell;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.common.AutoSpanGridLayoutManager;
import com.sap.cloud.mobile.fiori.formcell.CellValueChangeListener;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.LabeledFormCell;
import androidx.appcompat.app.AppCompatDialog;
import sizing.ResponsiveDimension;
import app.gesture.TapGestureListener;
import listeners.SimpleClickListener;
import logging.Logger2;
import logging.LogFactory;
import observers.AttachmentDataObserver;
import avatar.SpanSizeConfig;
import spansize.AutoSpanSizeLookup;
import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements FormCell over a list of AttachmentItem2, so the cell's value type is the list the
 * adapter renders.
 */
public class AttachmentFormCell extends LabeledFormCell implements FormCell<List<AttachmentItem2>> {

    /**
     * Returns a read-only view of the adapter's live list, not a copy: later adds and removals
     * show through it, and callers who try to change it get UnsupportedOperationException.
     */
    public List<AttachmentItem2> getValue() {
        return Collections.unmodifiableList(adapter.items);
    }

    public void setAddButtonText(String text) {
        addButton.setText(text);
    }

    public void setAddButtonText(@StringRes int resourceId) {
        addButton.setText(resourceId);
    }

    /**
     * Replaces the whole value. assignIcons runs before the items join the adapter, so each item
     * is changed in place (MIME type, thumbnail or icon) and the caller's objects see those
     * changes. Because clearAttachments empties the list first, the insert range starts at zero:
     * three items give notifyItemRangeInserted(0, 3). An empty list inserts nothing, and a null
     * list throws a NullPointerException inside assignIcons.
     */
    public void setValue(List<AttachmentItem2> item) {
        clearAttachments();
        assignIcons(item);
        adapter.items.addAll(item);
        if (!item.isEmpty())
            adapter.notifyItemRangeInserted(adapter.items.size() - item.size(), item.size());
        // With no value change listener, the label becomes the count string formatted with the new
        // size, so two items give that string with 2. Once a listener is set, the label is left as
        // it is.
        if(cellValueChangeListener == null)
            setKey(String.format(getContext().getString(R.string.fiori_attachment_count), item.size()));
    }

    /**
     * Set value from an intent
     *
     * The cell clears its attachments, registers a receiver for the result and then dispatches
     * the given intent as a successful result.
     *
     * @param value the result Intent to dispatch to the registered receiver
     */
    public void setValue(@NonNull Intent value) {
        // clear the adapter first
        clearAttachments();
        // then register a receiver for the result
        registerIntentReceiver(new GenericCell("", this));
        // then pretend an attachment is returned and trigger the broadcast
        sendResult(requestCode, Activity.RESULT_OK, value, getContext());
    }

    /**
     * Both names refer to the same logger instance.
     */
    public static final Logger2 logger = LogFactory.getLogger(AttachmentFormCell.class);
    public static final Logger2 LOGGER = logger;

    /**
     * Zero count. It formats the initial label before any items exist, and it is the count at
     * which updatePlaceholderTypeface shows the placeholder.
     */
    private static final int ATTACHMENT_COUNT_TEXT_NULL = 0;

    /**
     * Static, so one value is shared by every cell in the process. sendResult compares incoming
     * codes against it, setRequestCode overwrites it for all cells, and the saved state carries it
     * across recreation, with this same literal as the restore fallback.
     */
    public static short requestCode = 3241;

    /**
     * Both layout managers live for the cell's whole life. showListLayout and showGridLayout only
     * swap which one the RecyclerView uses, and onSaveInstanceState tells the layout apart by
     * checking which instance is attached.
     */
    public final LinearLayoutManager listLayoutManager;
    public final AutoSpanGridLayoutManager gridLayoutManager;

    /**
     * Owns the items list that is the cell's value. Its hasSecondaryAction flag acts as edit mode,
     * and the layout and display limit methods keep its layoutType, limit and limited fields in
     * step.
     */
    public final AttachmentListAdapter adapter;
    public final View container;
    public final RecyclerView recyclerView;
    public final TextView keyView;
    public final Button addButton;
    public final ImageButton viewSwitchButton;
    public final Button displayLimitButton;

    /**
     * When null, setValue and setValueSilently rewrite the label with the attachment count.
     */
    public CellValueChangeListener cellValueChangeListener;

    /**
     * Boolean field to set the display limit enabled or not.
     */
    public boolean displayLimitEnabled;
    /**
     * Integer field to set the display limit value to show the attachments.
     */
    public int displayLimit;
    /**
     * Boolean field to set the display limit button visibility. If set to true, attachments display limit button will be hidden on click.
     */
    public boolean hideDisplayLimitButtonOnClick;
    /**
     * To put value for displayLimitButton text to be displayed
     */
    public CharSequence displayLimitButtonText;
    /**
     * Set in the constructor to a listener that refreshes the display limit button's visibility
     * and text.
     */
    public AttachmentDisplayLimitListener attachmentDisplayLimitListener;
    /**
     * Live list of the add button's actions. getM hands it out mutable and getAttachmentActions
     * read-only; measureActionMenuWidth and the action adapter read it as it stands when called.
     */
    public final ArrayList<AttachmentAction> attachmentActions;
    /**
     * Starts at -1 from the constructor; this class only stores and returns it.
     */
    public int separatorPosition;
    /**
     * Whether an attachment is opened when it is touched.
     */
    public boolean openAttachmentOnTouch;
    /**
     * Both getAttachmentItemClickListeners and getO return this list itself, so callers add and
     * remove listeners directly on it.
     */
    public final ArrayList<AttachmentItemListener> attachmentItemClickListeners;
    public int keyTextAppearance;
    /**
     * In drawableStateChanged the error state takes precedence: with both flags true, only the
     * error text is shown.
     */
    public boolean errorEnabled;
    public boolean helperEnabled;
    /**
     * Drawable resource shown before the error text, applied only when the error text is
     * non-empty.
     */
    public int errorIcon;
    /**
     * Holds the resolved theme attribute data, or 0 when the theme does not define it.
     * updatePlaceholderTypeface sets the placeholder in italic only when this is non-zero.
     */
    public final int fontFamilyAttr;
    /**
     * The error message for the form cell.
     */
    public CharSequence errorText;
    public CharSequence helperText;
    public CharSequence key;
    /**
     * One view shows both the error text and the helper text; drawableStateChanged decides which
     * one, or hides the view.
     */
    public final TextView errorView;
    public int errorTextAppearance;
    public int helperTextAppearance;
    /**
     * Treated as a theme attribute that MaterialColors.getColor resolves, with the error color
     * resource as fallback, not as a color value.
     */
    public int errorIconTint;
    /**
     * Captured after the styled attributes are applied, so it is the indicator color before any
     * error. The helper and plain states restore it after an error has recolored the indicator.
     */
    public final int requiredIndicatorColor2;
    /**
     * At most one receiver is kept: registerIntentReceiver unregisters the previous one before
     * registering a new one.
     */
    public ItemsSelectedReceiver intentReceiver;
    /**
     * The view switch button shows the icon of the layout it would switch to: gridIconRes while
     * the list is shown, listIconRes while the grid is shown.
     */
    public int gridIconRes;
    public int listIconRes;
    /**
     * Found from the constructor's context; the content resolver used by assignIcons comes from
     * it.
     */
    public final Activity activity;
    public final TextView placeholderView;
    public final ColorStateList actionIconTint;
    /**
     * Dismissed and cleared when the instance state is saved.
     */
    public AppCompatDialog bottomSheet;

    /**
     * Order matters here. Views are looked up, the adapter is created and both layout managers are
     * built before the styled attributes are read, because setEditable and the other setters
     * called with attribute values write into the adapter and swap layout managers. The header
     * constraints are applied last, once the label, button and placeholder exist.
     */
    public AttachmentFormCell(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initDefaults();
        separatorPosition = -1;
        openAttachmentOnTouch = true; //Set this true to open attachment on touch.
        displayLimitButtonText = null;
        // A context with no activity behind it makes the constructor throw
        // IllegalArgumentException before anything is inflated.
        Activity activity = ScreenQueries.findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("Attachment formcell should only be created in activity context. " +
                                               "No activity could be found in given context.");
        }
        this.activity = activity;
        // Inflates the layout with this cell as parent, so the findViewById calls below search the
        // inflated children.
        View.inflate(getContext(), R.layout.fiori_attachment_form_cell, this);

        container = findViewById(R.id.attachment_container);
        keyView = findViewById(R.id.attachment_key);
        // Recycler view setup
        recyclerView = findViewById(R.id.fiori_attachment_list);
        // Without an item animator, inserts, removals and full refreshes take effect at once
        // instead of animating.
        recyclerView.setItemAnimator(null);

        addButton = findViewById(R.id.attachment_add_button);
        // The add button's listener is chosen once here from an integer resource; changing the
        // resource later has no effect on this cell.
        addButton.setOnClickListener(getAttachmentIconClickListener());
        viewSwitchButton = findViewById(R.id.attachment_view_switch_button);
        displayLimitButton = findViewById(R.id.attachment_display_limit_button);
        placeholderView = findViewById(R.id.attachment_placeholder);
        errorView = findViewById(R.id.attachment_error);

        // Hands the key view to the parent class as its label view, so super.setLabel in setKey
        // writes into it.
        super.setLabelView(keyView);

        attachmentActions = new ArrayList<>();
        attachmentItemClickListeners = new ArrayList<>();
        // Starts empty; every item the cell holds lives in this adapter's list.
        adapter = new AttachmentListAdapter(context, new ArrayList<>());
        // The same dispatcher serves as both the touch listener's listener and its event
        // dispatcher; see getDefaultTouchBehavior.
        AttachmentTouchListener touchListener = getDefaultTouchBehavior();
        recyclerView.addOnItemTouchListener(touchListener);

        Context spaceContext = getContext();
        Objects.requireNonNull(spaceContext);
        // Grid settings: the minimum span width and spacing go into a SpanSizeConfig that the grid
        // manager and its span size lookup share, and the config points back to the manager.
        int minSpanWidth = (int) getResources().getDimension(R.dimen.fiori_attachment_min_span_width);
        float spacing = getResources().getDimension(R.dimen.fiori_attachment_span_spacing);
        AutoSpanGridLayoutManager manager = new AutoSpanGridLayoutManager(spaceContext, null, 0, 0);
        manager.setSpanSizeLookup(new AutoSpanSizeLookup(manager));
        SpanSizeConfig spanSizeConfig = new SpanSizeConfig();
        manager.spanSizeConfig = spanSizeConfig;
        spanSizeConfig.layoutManager = manager;
        spanSizeConfig.spacing = spacing;
        spanSizeConfig.minSpanWidth = minSpanWidth;
        gridLayoutManager = manager;

        listLayoutManager = new LinearLayoutManager(getContext());

        // The view switch button flips between list and grid through an AttachmentClickListener.
        viewSwitchButton.setOnClickListener(getViewSwitcherCallback());
        addButton.setTextAppearance(R.style.FioriAttachmentAddButton);
        recyclerView.addOnScrollListener(getScrollBoundaryAnimator());
        // Registered once, so the data observer receives every notification the adapter sends,
        // including the inserts from setValue and the full refresh from clearAttachments.
        adapter.registerAdapterDataObserver(getAttachmentDataObserver());
        actionIconTint = getResources().getColorStateList(R.color.fiori_attachment_icon_tint, context.getTheme());
        // Styled attributes are read by raw index into the AttachmentFormCell styleable array,
        // each with its own default. The array must be recycled once reading ends, as done below.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AttachmentFormCell);

        String keyText = a.getString(21);
        // The key is formatted with a count of zero. A custom key without a format specifier comes
        // back unchanged, since String.format ignores extra arguments.
        setKey(String.format(keyText == null ? context.getString(R.string.fiori_attachment_count) : keyText, ATTACHMENT_COUNT_TEXT_NULL));
        // Defaults to display mode. This first setEditable call also attaches the adapter and
        // picks the initial layout manager.
        setEditable(a.getBoolean(19, false));
        gridIconRes = a.getResourceId(27, R.drawable.fiori_attachment_ic_grid);
        listIconRes = a.getResourceId(28, R.drawable.fiori_attachment_ic_list);
        setKeyTextAppearance(a.getResourceId(22, R.style.FioriAttachmentLabel));
        adapter.headlineTextAppearance = a.getResourceId(3, R.style.FioriAttachmentHeadline);
        adapter.textAppearance = a.getResourceId(2, R.style.FioriAttachmentText);
        adapter.secondaryActionIcon = a.getResourceId(23, R.drawable.ic_list_picker_clear);
        adapter.enabledTint = a.getResourceId(26, MaterialColors.getColor(context, 2130970354, context.getResources().getColor(R.color.fiori_attachment_remove_tint, null)));
        adapter.disabledTint = a.getResourceId(25, MaterialColors.getColor(context, 2130970274, context.getResources().getColor(R.color.fiori_attachment_remove_disabled_tint, null)));
        String description = a.getString(24);
        // A missing description falls back to the built-in remove string.
        adapter.secondaryActionDescription = (description == null) ? getContext().getResources().getString(R.string.fiori_attachment_remove) : description;

        if (a.hasValue(1))
            addButton.setText(a.getString(1));

        setAttachmentsDisplayLimitEnabled(a.getBoolean(7, false));
        // With the default Integer.MAX_VALUE, no item count can exceed the limit, so
        // updateDisplayLimitButtonVisibility keeps the button gone.
        setAttachmentDisplayLimit(a.getInteger(4, Integer.MAX_VALUE));
        setHideAttachmentsDisplayLimitButtonOnClick(a.getBoolean(5, true));
        // Without this attribute, displayLimitButtonText stays null and updateDisplayLimitText
        // builds the button text from the count.
        if (a.hasValue(6))
            setAttachmentsDisplayLimitButtonText(a.getString(6));

        setPlaceholderText(a.hasValue(16) ? a.getString(16) : getContext().getResources().getString(R.string.fiori_attachment_placeholder));
        setPlaceholderTextAppearance(a.getResourceId(17, R.style.FioriAttachmentText));
        setPlaceholderTextColor(a.getResourceId(18, MaterialColors.getColor(getContext(), 2130970353, getContext().getResources().getColor(R.color.fiori_required_indicator, getContext().getTheme()))));

        TypedValue value = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute. Both branches assign
        // the final field, which updatePlaceholderTypeface reads just below.
        if (context.getTheme().resolveAttribute(2130970375, value, true)) {
            fontFamilyAttr = value.data;
        } else {
            fontFamilyAttr = 0;
        }
        // The adapter is still empty here, so the placeholder is made visible.
        updatePlaceholderTypeface();

        // Each of these setters calls drawableStateChanged, so the error view is re-evaluated
        // after every step.
        setHelperEnabled(a.getBoolean(15, false));
        if (a.hasValue(13)) {
            setHelperText(a.getString(13));
        }
        setHelperTextAppearance(a.getResourceId(14, R.style.FioriAttachmentHelper));
        setErrorEnabled(a.getBoolean(8, false));
        if (a.hasValue(11)) {
            setError(a.getString(11));
        }
        setErrorTextAppearance(a.getResourceId(12, R.style.FioriAttachmentError));
        setErrorIcon(a.getResourceId(9, R.drawable.fiori_attachment_ic_error));
        setErrorIconTint(a.getResourceId(10, 2130970331));
        // setIsRequired re-runs setKey, so the label's content description gains the required
        // prefix when it is set.
        setIsRequired(a.getBoolean(20, false));
        a.recycle();

        requiredIndicatorColor2 = super.getRequiredIndicatorColor();

        setAttachmentsDisplayLimitButtonOnClickListener(getDefaultAttachmentsDisplayLimitButtonOnClickListener());
        // Any display limit change reported through this listener refreshes both the button's
        // visibility and its text.
        setAttachmentDisplayLimitListener(() -> { updateDisplayLimitButtonVisibility(); updateDisplayLimitText(); });
        // Constrain the label, the add button and the placeholder inside the header container
        Context layoutContext = getContext();

        // The label and the placeholder start at the screen side margin, and the error view below
        // gets the same left margin, so the three line up.
        int labelToParMargin = ScreenQueries.sideMargin(layoutContext);
        int parToButtonMargin = (int) layoutContext.getResources().getDimension(R.dimen.fiori_attachment_label_button_margin);
        int keyToErrorTextMargin = (int) layoutContext.getResources().getDimension(R.dimen.fiori_attachment_label_placeholder_margin);
        int buttonLeftMargin = (int) layoutContext.getResources().getDimension(R.dimen.fiori_attachment_button_margin_small);
        int buttonTopMargin = (int) layoutContext.getResources().getDimension(R.dimen.fiori_attachment_button_margin_medium);
        int buttonRightMargin = (int) layoutContext.getResources().getDimension(R.dimen.fiori_attachment_button_margin_large);
        ResponsiveDimension buttonMargins = new ResponsiveDimension(layoutContext);
        buttonMargins.small = buttonLeftMargin;
        buttonMargins.medium = buttonTopMargin;
        buttonMargins.large = buttonRightMargin;
        // ResponsiveDimension picks one of the small, medium or large button margins from the
        // current width.
        int buttonMargin = buttonMargins.forWidth(layoutContext);
        ConstraintLayout topContainer = findViewById(R.id.attachment_container);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the constraints the layout already has, so only the connections set below
        // change when the set is applied.
        constraintSet.clone(topContainer);
        constraintSet.connect(R.id.attachment_key, ConstraintSet.START, R.id.attachment_container, ConstraintSet.START, labelToParMargin);
        constraintSet.connect(R.id.attachment_key, ConstraintSet.TOP, R.id.attachment_container, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.attachment_key, ConstraintSet.BOTTOM, R.id.attachment_container, ConstraintSet.BOTTOM, 0);
        constraintSet.connect(R.id.attachment_key, ConstraintSet.END, R.id.attachment_add_button, ConstraintSet.START, parToButtonMargin);
        // Horizontal bias 0 keeps the label at its start edge when it is narrower than the space
        // between the container start and the add button.
        constraintSet.getConstraint(R.id.attachment_key).layout.horizontalBias = 0f;
        constraintSet.connect(R.id.attachment_add_button, ConstraintSet.END, R.id.attachment_container, ConstraintSet.END, buttonMargin);
        constraintSet.connect(R.id.attachment_add_button, ConstraintSet.TOP, R.id.attachment_container, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.attachment_add_button, ConstraintSet.BOTTOM, R.id.attachment_container, ConstraintSet.BOTTOM, 0);
        // Vertical bias 0 pins the add button to the top of the header when the header is taller
        // than the button.
        constraintSet.getConstraint(R.id.attachment_add_button).layout.verticalBias = 0f;
        constraintSet.connect(R.id.attachment_placeholder, ConstraintSet.START, R.id.attachment_container, ConstraintSet.START, labelToParMargin);
        // The placeholder sits below the label, sharing its start margin and its end constraint at
        // the add button.
        constraintSet.connect(R.id.attachment_placeholder, ConstraintSet.TOP, R.id.attachment_key, ConstraintSet.BOTTOM, keyToErrorTextMargin);
        constraintSet.connect(R.id.attachment_placeholder, ConstraintSet.END, R.id.attachment_add_button, ConstraintSet.START, parToButtonMargin);
        constraintSet.getConstraint(R.id.attachment_placeholder).layout.horizontalBias = 0f;
        constraintSet.applyTo(topContainer);
        TextView ev1 = findViewById(R.id.attachment_error);
        // The error view's parent must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                ev1.getLayoutParams();
        params.leftMargin = labelToParMargin;
        ev1.setLayoutParams(params);
    }

    /**
     * Returns the adapter listing the attachment actions of the given cell.
     */
    public static ListAdapter attachmentActionAdapterOf(AttachmentFormCell cell) {
        // A new adapter is built on every call, over the live attachmentActions list.
        return cell.getAttachmentActionAdapter();
    }

    /**
     * Measures the width needed by the attachment action menu of the given cell, rounded to whole
     * width units and capped at the cell width.
     */
    public static int measureActionMenuWidth(AttachmentFormCell cell) {
        // One row layout is reused to measure each action's name; the widest measured row wins.
        View dropDownMenu = View.inflate(cell.getContext(), R.layout.fiori_attachment_action_row, null);
        TextView textView = dropDownMenu.findViewById(R.id.flxd_const_item_textview);
        int viewWidth = -1;
        for (AttachmentAction action : cell.attachmentActions) {
            textView.setText(action.name);
            // Measuring with UNSPECIFIED lets the row report its natural width for the current
            // text.
            dropDownMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            viewWidth = Math.max(viewWidth, dropDownMenu.getMeasuredWidth());
        }

        // Adds padding on both sides before rounding. With no actions the width is still -1 here,
        // so only the padding remains.
        viewWidth += (int) cell.getResources().getDimension(R.dimen.fiori_attachment_menu_padding) * 2;
        int widthUnit = (int) cell.getResources().getDimension(R.dimen.fiori_attachment_menu_width_unit);
        // Rounds up by one width unit, or by two when the remainder is at least half a unit.
        // Example with a widest row of 250, padding 8 and unit 56: 266 leaves remainder 42, which
        // is not below 28, so the result is (4 + 2) * 56 = 336. A width of 240 leaves 16 and gives
        // (4 + 1) * 56 = 280. The result is then capped at the cell's current width.
        int spanCount = viewWidth % widthUnit < widthUnit / 2 ? 1 : 2;
        return Math.min((viewWidth / widthUnit + spanCount) * widthUnit, cell.getWidth());
    }

    /**
     * Returns a new separator view for the given cell.
     */
    public static View separatorOf(AttachmentFormCell cell) {
        return cell.getSeparatorView();
    }

    /**
     * Returns null while error mode is off, even when the same view is showing helper text.
     */
    public TextView getErrorView() {
        if (errorEnabled) {
            return errorView;
        }
        return null;
    }

    public CellValueChangeListener getCellValueChangeListener() {
        return cellValueChangeListener;
    }

    public TextView getPlaceholderTextView() {
        return placeholderView;
    }

    /**
     * Final, and reads the required field from the parent class directly.
     */
    @Override
    public final boolean isRequired() {
        return required;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Error state: shows the error text and colors the label with the theme error color, and
        // also the required indicator for required cells.
        if (errorEnabled) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorText);
            int errorTextColor = MaterialColors.getColor(getContext(), 2130970331, getContext().getResources().getColor(R.color.fiori_attachment_error, getContext().getTheme()));
            keyView.setTextColor(errorTextColor);
            errorView.setTextAppearance(errorTextAppearance);
            if (required) {
                setRequiredIndicatorColor(errorTextColor);
                setKeyContentDescription(key);
            }
            // The icon is sized to a square from a dimension, drawn at the start of the text,
            // tinted with the resolved icon tint and padded from the text.
            if (!TextUtils.isEmpty(errorText)) {
                Drawable errorDrawable = getContext().getResources().getDrawable(errorIcon, getContext().getTheme());
                int errorDrawableTint = MaterialColors.getColor(getContext(), errorIconTint, getContext().getResources().getColor(R.color.fiori_attachment_error, getContext().getTheme()));
                int errorIconSize = getContext().getResources().getDimensionPixelSize(R.dimen.fiori_attachment_error_icon_size);
                errorDrawable.setBounds(0, 0, errorIconSize, errorIconSize);
                errorView.setCompoundDrawables(errorDrawable, null, null, null);
                errorView.setCompoundDrawableTintList(ColorStateList.valueOf(errorDrawableTint));
                errorView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.fiori_attachment_error_icon_padding));
            }
        } else if (helperEnabled) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(helperText);
            keyView.setTextAppearance(keyTextAppearance);
            errorView.setTextAppearance(helperTextAppearance);
            errorView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (required) {
                // Restores the required indicator color saved in the constructor.
                setRequiredIndicatorColor(requiredIndicatorColor2);
                setKeyContentDescription(key);
            }
        } else {
            // Neither state: the view is removed from layout and the key appearance is re-applied.
            errorView.setVisibility(View.GONE);
            keyView.setTextAppearance(keyTextAppearance);
            if (required)
                setRequiredIndicatorColor(requiredIndicatorColor2);
        }
    }

    /**
     * Updates the content description for the label. Also marks required fields for screen readers if the cell is marked as required.
     */
    private void setKeyContentDescription(CharSequence key) {
        StringBuilder content = new StringBuilder();

        if (isRequired()) {
            content.append(getContext().getString(R.string.fiori_attachment_required));
        }
        content.append(key);

        setLabelContentDescription(content);
    }

    /**
     * Returns a fixed cell type number; this class does not use the value itself.
     */
    public int getCellType() {
        return 6;
    }

    /**
     * Removes all attachments from the adapter.
     */
    public final void clearAttachments() {
        // The emptiness check comes before clear, so an already empty list sends no notification
        // to the adapter's observers.
        boolean hasContent = !adapter.items.isEmpty();
        adapter.items.clear();
        if (hasContent)
            adapter.notifyDataSetChanged();
    }

    public Button getAddButton() {
        return addButton;
    }

    public List<AttachmentAction> getAttachmentActions() {
        // Read-only view of the live actions; getM returns the same list mutable.
        return Collections.unmodifiableList(attachmentActions);
    }

    public List<AttachmentItemListener> getAttachmentItemClickListeners() {
        return attachmentItemClickListeners;
    }


    private AttachmentTouchListener getDefaultTouchBehavior() {
        // One dispatcher instance is both the touch listener's listener and its event dispatcher,
        // and it is bound to this cell.
        AttachmentEventDispatcher eventDispatcher = new AttachmentEventDispatcher(this);
        AttachmentTouchListener touchListener = new AttachmentTouchListener();
        touchListener.recyclerView = recyclerView;
        touchListener.listener = eventDispatcher;
        touchListener.gestureDetector = new GestureDetector(recyclerView.getContext(), new TapGestureListener(2, touchListener));
        touchListener.adapter = adapter;
        touchListener.eventDispatcher = eventDispatcher;
        return touchListener;
    }

    private RecyclerView.OnScrollListener getScrollBoundaryAnimator() {
        return new com.google.android.material.datepicker.HeaderLiftScrollListener(this);
    }

    private RecyclerView.AdapterDataObserver getAttachmentDataObserver() {
        return new AttachmentDataObserver(3, this);
    }

    private View.OnClickListener getViewSwitcherCallback() {
        return new AttachmentClickListener(this, 0);
    }

    /**
     * Shows the attachment actions in a bottom sheet or in a dialog, depending on an integer resource.
     */
    private View.OnClickListener getAttachmentIconClickListener() {
        // An integer resource equal to 1 selects the dialog menu; any other value selects the
        // bottom sheet.
        if (getResources().getInteger(R.integer.fiori_attachment_actions_in_dialog) != 1) {
            return getAttachmentActionsInBottomSheet();
        } else {
            return getAttachmentActionsInDialog();
        }
    }

    /**
     * @see #getAttachmentIconClickListener()
     */
    private View.OnClickListener getAttachmentActionsInBottomSheet() {
        // Uses the same listener class as the view switch button; the two are told apart by the
        // integer argument.
        return new AttachmentClickListener(this, 1);
    }

    /**
     * @see #getAttachmentIconClickListener()
     */
    private View.OnClickListener getAttachmentActionsInDialog() {
        return new AttachmentMenuClickListener(this);
    }

    private ListAdapter getAttachmentActionAdapter() {
        return new com.sap.cloud.mobile.fiori.attachment.AttachmentTypeAdapter(this, getContext(), attachmentActions);
    }

    public int getSeparatorPosition() {
        return separatorPosition;
    }

    private View getSeparatorView() {
        //get the view for the separator
        View gap = LayoutInflater.from(getContext()).inflate(R.layout.fiori_attachment_action_separator, null);
        // The separator row is made non-clickable so it does not react like an action row.
        gap.setClickable(false);
        return gap;
    }

    /**
     * Switches between edit and display mode and updates the layout, the view switch button and the add button.
     */
    public
    void setEditable(boolean editable) {
        // True when the requested mode differs from the current one.
        boolean isLinearLayout = (adapter.hasSecondaryAction != editable);
        if (isLinearLayout) {
            adapter.hasSecondaryAction = editable;
            if (editable)
                adapter.layoutType = com.sap.cloud.mobile.fiori.attachment.AttachmentAdapter.LayoutType.List;
        }
        // Edit mode uses the list layout; display mode keeps the adapter's current layout type.
        if (editable || adapter.layoutType == com.sap.cloud.mobile.fiori.attachment.AttachmentAdapter.LayoutType.List)
            showListLayout();
        else showGridLayout();

        recyclerView.setAdapter(adapter);
        // Edit mode shows the add button and hides the view switch button. Display mode hides the
        // add button and shows the switch button only when there are items, leaving its visibility
        // unchanged for an empty list.
        if (adapter.hasSecondaryAction) {
            addButton.setVisibility(View.VISIBLE);
            viewSwitchButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.GONE);

            if (adapter.getItemCount() > 0)
                viewSwitchButton.setVisibility(View.VISIBLE);
        }
    }

    public final void showListLayout() {
        // The switch button shows the grid icon and describes switching to the grid, since the
        // list is what is now shown.
        int carouselDimenLeft = this.gridIconRes;
        viewSwitchButton.setImageResource(carouselDimenLeft);
        viewSwitchButton.setContentDescription(this.getContext().getResources().
                getString(R.string.fiori_attachment_show_grid));
        // New LinearLayout params are copied from the current ones, so the RecyclerView's parent
        // is expected to be a LinearLayout. The list uses no side margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(recyclerView.getLayoutParams());
        params.leftMargin = 0;
        params.rightMargin = 0;
        recyclerView.setLayoutParams(params);
        adapter.layoutType = com.sap.cloud.mobile.fiori.attachment.AttachmentAdapter.LayoutType.List;
        recyclerView.setLayoutManager(listLayoutManager);

        // The container gets no bottom margin in the list layout, unlike the grid, which adds one
        // when there are items.
        LinearLayout.LayoutParams container = new LinearLayout.LayoutParams(this.container.getLayoutParams());
        container.bottomMargin = 0;
        this.container.setLayoutParams(container);
    }

    @Deprecated
    public void setGridLayoutSpanCount(@IntRange(from = 1, to = 4) int spanCount) {
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Saved keys: the parent's state, a copy of the items, the edit flag, whether the list
        // manager is attached, and the shared request code.
        Parcelable superState = super.onSaveInstanceState();
        Bundle state = new Bundle();
        state.putParcelable("super", superState);
        // putParcelableArrayList needs an ArrayList, so the items are copied into one.
        state.putParcelableArrayList("attachments", new ArrayList<>(this.adapter.items));
        state.putBoolean("isEditMode", this.adapter.hasSecondaryAction);
        state.putBoolean("isLinearLayout", this.recyclerView.getLayoutManager() == listLayoutManager);
        state.putShort("requestCode", requestCode);
        // The open bottom sheet is not part of the saved state, so it is dismissed and dropped
        // here.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        return state;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only Bundles written by onSaveInstanceState are unpacked; any other state goes straight
        // to the parent.
        if (state instanceof Bundle) {
            Bundle savedState = (Bundle) state;
            state = savedState.getParcelable("super");
            super.onRestoreInstanceState(state);
            // Items come back without icons being recomputed and without adapter notifications.
            // The setEditable call below re-sets the adapter, which makes them appear.
            setValueSilently(savedState.getParcelableArrayList("attachments"));
            boolean isLinearLayout = savedState.getBoolean("isLinearLayout");
            // The saved layout is applied first, but setEditable then decides the final one: a
            // cell saved in edit mode comes back in the list layout.
            if (isLinearLayout)
                showListLayout();
            else showGridLayout();
            setEditable(savedState.getBoolean("isEditMode"));
            // The request code is static, so restoring one cell changes it for every cell.
            setRequestCode(savedState.getShort("requestCode", (short) 3241));
        } else super.onRestoreInstanceState(state);
    }

    /**
     * Writes the static field, so it changes the code sendResult accepts for all cells, not just
     * this one.
     */
    public void setRequestCode(short requestCode) {
        AttachmentFormCell.requestCode = requestCode;
    }

    /**
     * Prepares this cell to receive results from sendResult, using only the type of the action's
     * intent. One filter matches ITEMS_SELECTED broadcasts with no MIME type. When the action's
     * intent declares a type, a second filter matches broadcasts carrying that type, because
     * Android matches a typed intent only against a filter that lists its type.
     */
    public final void registerIntentReceiver(AttachmentAction action) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        // Unregistering the previous receiver first leaves only one receiver listening, for the
        // latest action.
        if (intentReceiver != null)
            manager.unregisterReceiver(intentReceiver);
        intentReceiver = new ItemsSelectedReceiver(this, action, manager);
        Intent intent = action.createIntent();
        ArrayList<IntentFilter> intentFilters = new ArrayList<>();
        intentFilters.add(new IntentFilter(ITEMS_SELECTED));// adding default action
        // With no intent type, only the untyped filter is registered.
        if (intent.getType() != null) {
            IntentFilter localFilter = new IntentFilter(ITEMS_SELECTED);
            try {
                localFilter.addDataType(intent.getType());
            } catch (IntentFilter.MalformedMimeTypeException e) {
                AttachmentAction.logger.error("malformed mimetype", e);
            }
            intentFilters.add(localFilter);
        }
        // The same receiver is registered once per filter, so when a type is present it is
        // registered twice.
        for (IntentFilter filter : intentFilters) {
            filter.addAction(ITEMS_SELECTED);
            manager.registerReceiver(intentReceiver, filter);
        }
    }

    private View.OnClickListener getDefaultAttachmentsDisplayLimitButtonOnClickListener() {
        return new SimpleClickListener(28, this);
    }

    /**
     * Builds the button text, and a custom text set through setAttachmentsDisplayLimitButtonText
     * wins. Otherwise, when the button hides itself on click or the list is currently limited, the
     * show-all string is formatted with the full item count, so 12 items give that string with 12.
     * When the list is expanded and the button stays, the show-less string is used.
     */
    public final void updateDisplayLimitText() {
        CharSequence text = displayLimitButtonText;
        if (text == null) {
            if (this.hideDisplayLimitButtonOnClick) {
                text = String.format(this.getContext().getString(R.string.fiori_attachment_show_all), this.adapter.items.size());
            } else if (this.adapter.limited) {
                text = String.format(this.getContext().getString(R.string.fiori_attachment_show_all), this.adapter.items.size());
            } else {
                text = this.getContext().getResources().getString(R.string.fiori_attachment_show_less);
            }
        }
        displayLimitButton.setText(text);
    }

    /**
     * The button shows only when limiting is enabled and there are more items than the limit. A
     * limit of 3 with 5 items shows it; with 3 items it is gone.
     */
    public final void updateDisplayLimitButtonVisibility() {
        if (this.displayLimitEnabled && displayLimit < adapter.items.size()) {
            displayLimitButton.setVisibility(View.VISIBLE);
        } else {
            displayLimitButton.setVisibility(View.GONE);
        }
    }

    public void setAddButtonTextAppearance(int resid) {
        addButton.setTextAppearance(resid);
    }


    public void setAddButtonContentDescription(String addAttachmentContentDescription) {
        addButton.setContentDescription(addAttachmentContentDescription);
    }

    public void setAttachmentsDisplayLimitButtonOnClickListener(View.OnClickListener displayLimitOnClickListener) {
        this.displayLimitButton.setOnClickListener(displayLimitOnClickListener);
    }

    /**
     * A null text is stored too, which lets updateDisplayLimitText fall back to the generated
     * texts on its next call, while the button itself is cleared now.
     */
    public void setAttachmentsDisplayLimitButtonText(CharSequence displayLimitButtonText) {
        this.displayLimitButtonText = displayLimitButtonText;
        this.displayLimitButton.setText(displayLimitButtonText);
    }

    /**
     * Also turns limiting on and refreshes the button's visibility, but not its text. The
     * adapter's limit is kept equal to the cell's.
     */
    public void setAttachmentDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
        this.adapter.limit = displayLimit;
        setAttachmentsDisplayLimitEnabled(true);
        updateDisplayLimitButtonVisibility();
    }

    public void setHideAttachmentsDisplayLimitButtonOnClick(boolean hideAttachmentsDisplayLimitButtonOnClick) {
        this.hideDisplayLimitButtonOnClick = hideAttachmentsDisplayLimitButtonOnClick;
    }

    /**
     * Keeps the cell flag and the adapter's limited flag equal; the button is not refreshed here.
     */
    public void setAttachmentsDisplayLimitEnabled(boolean displayLimitEnabled) {
        this.displayLimitEnabled = displayLimitEnabled;
        adapter.limited = displayLimitEnabled;
    }

    /**
     * The image changes at once, whatever layout is showing. showListLayout reapplies this
     * resource when the list is next shown.
     */
    public void setShowGridIcon(@DrawableRes int imageDrawable) {
        gridIconRes = imageDrawable;
        viewSwitchButton.setImageResource(imageDrawable);
    }


    /**
     * Likewise applied at once; showGridLayout reapplies it when the grid is next shown.
     */
    public void setShowListIcon(@DrawableRes int imageDrawable) {
        listIconRes = imageDrawable;
        viewSwitchButton.setImageResource(imageDrawable);
    }

    /**
     * Unlike setValue, this neither assigns icons nor notifies the adapter of the inserts, so the
     * caller must re-set or refresh the adapter for the items to show. The label still becomes the
     * count when no listener is set.
     */
    private void setValueSilently(List<AttachmentItem2> attachments) {
        clearAttachments();
        adapter.items.addAll(attachments);
        if (cellValueChangeListener == null)
            setKey(String.format(getContext().getString(R.string.fiori_attachment_count), attachments.size()));
    }

    public final void showGridLayout() {
        // The grid gets equal side margins around the RecyclerView.
        int margin = (int) getResources().getDimension(R.dimen.fiori_attachment_grid_margin);
        int carouselDimenLeft = this.listIconRes;
        viewSwitchButton.setImageResource(carouselDimenLeft);
        viewSwitchButton.setContentDescription(this.getContext().getResources().getString(R.string.fiori_attachment_show_list));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recyclerView.getLayoutParams());
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        recyclerView.setLayoutParams(layoutParams);
        adapter.layoutType = com.sap.cloud.mobile.fiori.attachment.AttachmentAdapter.LayoutType.Grid;

        recyclerView.setLayoutManager(gridLayoutManager);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(this.container.getLayoutParams());
        // The container's bottom margin is added only when items exist at the time of the call.
        // Adding items later does not change it until a layout method runs again.
        int bottomMargin = adapter.getItemCount() == 0 ? 0
                                                       : (int) getResources()
                                                               .getDimension(R.dimen.fiori_attachment_grid_bottom_margin);
        containerLayoutParams.bottomMargin = bottomMargin;
        this.container.setLayoutParams(containerLayoutParams);
    }

    /**
     * Resolves each item's MIME type and default visual, changing the items in place. The MIME
     * type comes from the item, then from the content resolver, then from the URI path's file
     * extension. Items that already have a thumbnail URI or an image resource (imageResId other
     * than -1) are left alone, and no resolved MIME type is stored for them.
     */
    public final void assignIcons(final List<AttachmentItem2> attachments) {
        final ContentResolver resolver = activity.getContentResolver();
        //loop on all attachments elements,
        for (int assignDefault = 0; assignDefault < attachments.size(); assignDefault++) {
            final AttachmentItem2 item = attachments.get(assignDefault);
            String mime = item.mimeType;
            final Uri dataUri = item.dataUri;
            // fall back to the content resolver for the mime type
            if (mime == null) {
                mime = resolver.getType(dataUri);
            }
            // if we can't get the mime type, attempt to use the file extension from the uri if it has one
            if (mime == null) {
                String path = dataUri.getPath();
                if (path != null) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                    if (extension != null)
                        mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            }
            // set image drawable or thumbnail uri if it isn't set.
            if (item.thumbnailUri == null && item.imageResId == -1) {
                // if we can't determine the mime type, fall back to the default icon
                if (mime == null) {
                    // With no MIME type from any source, the generic icon is used and the item's
                    // MIME type stays null.
                    item.setImageResource(DEFAULT_ICON_ID);
                } else {
                    // resolve icons from mime type
                    if (mime.contains("image") || mime.contains("video")) {
                        item.thumbnailUri = dataUri;
                    } else if (mime.contains("audio")) {
                        item.setImageResource(R.drawable.fiori_attachment_ic_audio);
                    } else if (mime.contains("csv") ||
                            mime.contains("comma-separated-values")) {
                        item.setImageResource(R.drawable.fiori_attachment_ic_csv);
                    } else if (mime.contains("presentation") ||
                            mime.contains("slideshow") || mime.contains("powerpoint")
                            || mime.contains("PPS")) {
                        item.setImageResource(R.drawable.fiori_attachment_ic_slides);
                    } else if (mime.contains("pdf")) {
                        item.setImageResource(R.drawable.fiori_attachment_ic_pdf);
                    } else if (mime.contains("excel") || mime.contains("xls") || mime.contains("xmlw")) {
                        item.setImageResource(R.drawable.fiori_attachment_ic_sheet);
                    } else if (mime.contains("txt") ||
                            mime.contains("document") || mime.contains("doc") ||
                            mime.contains("text")) {  //text and msword
                        item.setImageResource(R.drawable.fiori_attachment_ic_document);
                    } else {
                        item.setImageResource(DEFAULT_ICON_ID); // this is a generic icon instead of the specific type
                    }

                    //ensure item has the resolved mime type
                    item.mimeType = mime;
                }
            }
        }
    }

    /**
     * Called with the attachments an action picked, before they join the list: they get their
     * icons and mime types as setValue gives them.
     */
    public final void onAttachmentsAdded(List<AttachmentItem2> items) {
        assignIcons(items);
    }

    /** The actions offered by the add button, under the name the app's screens use. */
    public final ArrayList<AttachmentAction> getM() {
        return attachmentActions;
    }

    /** The item listeners, under the name the app's screens use. */
    public final ArrayList<AttachmentItemListener> getO() {
        return attachmentItemClickListeners;
    }

    /**
     * Shows the placeholder only while the adapter has no items and hides it otherwise. The font
     * comes from the theme's fontFamily resource when the theme resolves one, else from the
     * bundled body font. The style is italic when fontFamilyAttr is non-zero and normal otherwise.
     */
    public final void updatePlaceholderTypeface() {
        //update the attachment placeholder textView
        // placeholder is visible iff there is no attachment
        int count = adapter.getItemCount();
        if (count == ATTACHMENT_COUNT_TEXT_NULL) {
            placeholderView.setVisibility(View.VISIBLE);
            TypedValue tv = new TypedValue();
            Typeface nonFioriFont;
            if (getContext().getTheme().resolveAttribute(android.R.attr.fontFamily, tv, true)) {
                nonFioriFont = ResourcesCompat.getFont(getContext(), tv.resourceId);
            } else {
                nonFioriFont = ResourcesCompat.getFont(getContext(), R.font.body_font_family);
            }
            if (fontFamilyAttr != 0) {
                placeholderView.setTypeface(nonFioriFont, Typeface.ITALIC);
            } else {
                placeholderView.setTypeface(nonFioriFont, Typeface.NORMAL);
            }
        } else {
            placeholderView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null while error mode is off, even if error text was set.
     */
    public CharSequence getError() {
        if (errorEnabled) {
            return errorText;
        }
        return null;
    }

    /**
     * Unlike getError, returns the stored text whether or not helper mode is on.
     */
    public CharSequence getHelperText() {
        return helperText;
    }

    public CharSequence getKey() {
        return key;
    }

    /**
     * Read from the view, so it reflects the attribute default or the last setPlaceholderText.
     */
    public CharSequence getPlaceholderText() {
        return placeholderView.getText();
    }

    public short getRequestCode() {
        return requestCode;
    }

    /**
     * Reads the grid manager's span count even while the list layout is showing.
     */
    public int getSpanCount() {
        return gridLayoutManager.getSpanCount();
    }

    /**
     * Only stores the appearance in the adapter. This method feeds its textAppearance field, and
     * the next one its headlineTextAppearance.
     */
    public void setAttachmentDetailedAppearance(int textAppearance) {
        adapter.textAppearance = textAppearance;
    }

    public void setAttachmentDetailedEditAppearance(int textAppearance) {
        adapter.headlineTextAppearance = textAppearance;
    }

    public void setAttachmentDisplayLimitListener(AttachmentDisplayLimitListener attachmentDisplayLimitListener) {
        this.attachmentDisplayLimitListener = attachmentDisplayLimitListener;
    }

    /**
     * Adds to the RecyclerView's decorations, so calling it again stacks another decoration
     * instead of replacing the first.
     */
    public void setAttachmentIconDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAttachmentRemoveIconContentDescription(CharSequence description) {
        adapter.secondaryActionDescription = description;
    }

    public void setAttachmentRemoveIconDisabledTint(int tint) {
        adapter.disabledTint = tint;
    }

    public void setAttachmentRemoveIconDrawable(int drawable) {
        adapter.secondaryActionIcon = drawable;
    }

    public void setAttachmentRemoveIconTint(int tint) {
        adapter.enabledTint = tint;
    }

    public void setCellValueChangeListener(CellValueChangeListener cellValueChangeListener) {
        this.cellValueChangeListener = cellValueChangeListener;
    }

    /**
     * Stores the text and re-runs drawableStateChanged. While error mode is off, the helper branch
     * or the hidden state takes over the view instead.
     */
    public void setError(CharSequence errorText) {
        this.errorText = errorText;
        errorView.setText(errorText);
        drawableStateChanged();
    }

    public void setErrorEnabled(boolean errorEnabled) {
        this.errorEnabled = errorEnabled;
        drawableStateChanged();
    }

    /**
     * Stored only; takes effect on the next drawableStateChanged, for example from setError or
     * setErrorEnabled.
     */
    public void setErrorIcon(int errorIcon) {
        this.errorIcon = errorIcon;
    }

    /**
     * Stored only, like the error icon; resolved as a theme attribute the next time the error
     * state is drawn.
     */
    public void setErrorIconTint(int errorIconTint) {
        this.errorIconTint = errorIconTint;
    }

    public void setErrorTextAppearance(int errorTextAppearance) {
        this.errorTextAppearance = errorTextAppearance;
        drawableStateChanged();
    }

    /**
     * Helper text is shown only while error mode is off.
     */
    public void setHelperEnabled(boolean helperEnabled) {
        this.helperEnabled = helperEnabled;
        drawableStateChanged();
    }

    /**
     * Writes the view at once, even when error mode is on; drawableStateChanged then puts the
     * error text back.
     */
    public void setHelperText(CharSequence helperText) {
        this.helperText = helperText;
        errorView.setText(helperText);
        drawableStateChanged();
    }

    public void setHelperTextAppearance(int helperTextAppearance) {
        this.helperTextAppearance = helperTextAppearance;
        drawableStateChanged();
    }

    @Override
    public void setIsRequired(boolean required) {
        super.setIsRequired(required);
        setKey(key);
    }

    /**
     * Keeps the key field, the label view's text and its content description in step.
     */
    public void setKey(CharSequence key) {
        this.key = key;
        super.setLabel(key);
        setKeyContentDescription(key);
    }

    /**
     * Applies the appearance directly without storing it. The next drawableStateChanged outside
     * error mode re-applies keyTextAppearance over it.
     */
    public void setKeyNameAppearance(int textAppearance) {
        keyView.setTextAppearance(textAppearance);
    }

    /**
     * Stored, then re-applied by drawableStateChanged in the helper and plain states.
     */
    public void setKeyTextAppearance(int keyTextAppearance) {
        this.keyTextAppearance = keyTextAppearance;
        drawableStateChanged();
    }

    public void setOpenAttachmentOnTouch(boolean openAttachmentOnTouch) {
        this.openAttachmentOnTouch = openAttachmentOnTouch;
    }

    public void setPlaceholderText(CharSequence text) {
        placeholderView.setText(text);
    }

    public void setPlaceholderTextAppearance(int textAppearance) {
        placeholderView.setTextAppearance(textAppearance);
    }

    public void setPlaceholderTextColor(int color) {
        placeholderView.setTextColor(color);
    }

    public void setSeparatorPosition(int separatorPosition) {
        this.separatorPosition = separatorPosition;
    }

    /**
     * Action shared by sendResult and the filters in registerIntentReceiver; both sides must use
     * this same string.
     */
    private static final String ITEMS_SELECTED = "fiori.attachments.items_selected";
    /**
     * Extra key under which sendResult stores the result code.
     */
    public static final String RESULT_CODE = "RESULT_CODE";
    private static final int DEFAULT_ICON_ID = R.drawable.fiori_attachment_ic_generic;


    /**
     * Forwards the result of an Intent to the cell as a local broadcast.<br>
     * This method does nothing if the provided requestCode is not the cell's request code.
     * @param requestCode the request code of the {@link Intent} arguments.
     * @param resultCode the result code of the {@link Intent} arguments.
     * @param intent the intent to dispatch the data to.
     * @param receivingContext the Context to use to send the result.
     */
    public static void sendResult( final int requestCode, final int resultCode, final Intent intent, Context receivingContext ) {
        if( requestCode != AttachmentFormCell.requestCode )
            return;

        Intent request;
        // On success the caller's intent is cloned, keeping its data, type and extras, and only
        // the action is replaced. A null intent becomes an empty one.
        if( resultCode == Activity.RESULT_OK ) {
            if( intent != null )
                request = (Intent)intent.clone();
            else
                request = new Intent();
            request.setAction( ITEMS_SELECTED );
        }
        else {
            // Any other result code sends an empty intent, so data returned with that result is
            // not forwarded.
            request = new Intent();
            request.setAction( ITEMS_SELECTED );
        }
        // Receivers read the original result code from this extra.
        request.putExtra( RESULT_CODE, resultCode );
        // LocalBroadcastManager delivers only within this process, to receivers registered through
        // the same manager, which is how registerIntentReceiver registers them.
        LocalBroadcastManager.getInstance( receivingContext ).sendBroadcast( request );
    }



}
