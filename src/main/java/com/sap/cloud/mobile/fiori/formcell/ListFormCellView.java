/*
 * Form cell view that holds a list of selected integer item ids, separate from the display text
 * shown in valueTextView. It also stores settings for a picker screen: title, labels,
 * single-select and selector position. The selection lives in selectedItems, which setValue
 * refills in place and getValueList copies out. onSaveInstanceState and onRestoreInstanceState
 * carry both the ids and the display text through ListFormCellSavedState. Margins are reapplied
 * from dimension resources on each size change, and down and up touch events are intercepted from
 * its children.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Form cell that lets the user pick items from a list; the selection is kept as a list of item ids.
 */

public final class ListFormCellView extends LabeledFormCellBase implements FormCell {

  public static final int UNSET_VALUE;
  public TextView valueTextView;
  public app.broadcast.MultiReceiver dialog;

  public ListFormCellFilterActivity listFormCellFilterActivity;
  public CellValueChangeListener cellValueChangeListener;

  static {
    UNSET_VALUE = 0;
    logging.LogFactory.getLogger(ListFormCellView.class);
  }

  /**
   * Both overloads act on the image button that setSelectButtonColorTint also looks up by the same
   * view id.
   */
  public void setSelectIconDrawable(Drawable drawable) {
    ((ImageButton) findViewById(2131362707)).setImageDrawable(drawable);
  }

  public void setSelectIconDrawable(@DrawableRes int resource) {
    ((ImageButton) findViewById(2131362707)).setImageResource(resource);
  }

  public GestureDetector gestureDetector;
  /**
   * Selected item ids; null until setValue first runs or state is restored.
   */
  public ArrayList selectedItems;

  public boolean showSelected;
  public boolean selectorOnStart;
  public boolean singleSelectOn;
  public boolean hasAllItem;
  public String activityTitle;
  public CharSequence allItemLabel;
  public CharSequence selectedItemLabel;

  @Override
  public final Parcelable onSaveInstanceState()  {
    Parcelable superState = super.onSaveInstanceState();
    ListFormCellSavedState saved_state = new ListFormCellSavedState(superState);
    // The saved state holds a copy of the list.
    saved_state.selectedIds = this.selectedItems == null ? null : new ArrayList<Integer>(this.selectedItems);
    // valueTextView must already exist here, since the display text is read straight from it.
    saved_state.displayValue = this.getDisplayValue();
    return saved_state;
  }

  @Override
  public final void onRestoreInstanceState(Parcelable state) {
    // The cast assumes the state came from onSaveInstanceState. The base state is restored first,
    // then the ids, then the text.
    ListFormCellSavedState saved_state = (ListFormCellSavedState) state;
    super.onRestoreInstanceState(saved_state.getSuperState());
    setValue(saved_state.selectedIds);
    setDisplayValue(saved_state.displayValue);
  }

  /**
   * Reuses the existing list: it is created once if null, otherwise cleared, then filled from
   * list. A null list leaves the selection empty. For example, setValue([3, 7]) after [1] leaves
   * [3, 7].
   */
  public void setValue(List<Integer> list) {
    if(selectedItems==null) selectedItems=new ArrayList<>();
    else if (selectedItems != null) selectedItems.clear();
    if (list != null) selectedItems.addAll(list);
  }

  public Object getValue() {
    return getValueList();
  }

  /**
   * Raw-list overload; the cast throws ClassCastException if obj is not a List.
   */
  public void setValue(Object obj) {
    setValue((List)obj);
  }

  /**
   * Always returns a new list, empty when nothing was ever set, so callers cannot change
   * selectedItems through it.
   */
  public List<Integer> getValueList() {
    return selectedItems == null ? new ArrayList<Integer>() : new ArrayList<Integer>(selectedItems);
  }

  /**
   * Updates the margins of the label, value and error views.
   */
  @Override
  public final void updateFormCellLayout() {
    final int LABEL_TOP_MARGIN = (int) getResources().getDimension(R.dimen.fiori_list_form_cell_label_top_margin);

    // Each block copies the view's current layout params and overrides only the margins, leaving
    // width and height as they were.
    if (isViewVisible(labelView2)) {
      LinearLayout.LayoutParams labelCellLayout = new LinearLayout.LayoutParams(labelView2.getLayoutParams());
      labelCellLayout.topMargin = LABEL_TOP_MARGIN;
      labelCellLayout.leftMargin = horizontalMargin;
      labelCellLayout.rightMargin = horizontalMargin;
      labelView2.setLayoutParams(labelCellLayout);
    }

    View textFieldView = findViewById(2131362665);
    boolean secondaryLabelVisible = isViewVisible(helperView);

    if (isViewVisible(textFieldView)) {
      LinearLayout.LayoutParams cellLayout = new LinearLayout.LayoutParams(textFieldView.getLayoutParams());
      cellLayout.leftMargin = horizontalMargin;
      cellLayout.rightMargin = horizontalMargin;
      cellLayout.topMargin = (int) getResources().getDimension(R.dimen.fiori_list_form_cell_top_margin);
      // While the helper line is visible, the text field has no bottom margin, and the helper view
      // supplies its own top margin below it instead.
      if (secondaryLabelVisible) {
        cellLayout.bottomMargin = 0;
      } else {
        cellLayout.bottomMargin = (int) getResources().getDimension(R.dimen.fiori_list_form_cell_bottom_margin);
      }
      textFieldView.setLayoutParams(cellLayout);
    }

    if (secondaryLabelVisible) {
      LinearLayout.LayoutParams errorLayout = new LinearLayout.LayoutParams(helperView.getLayoutParams());
      errorLayout.topMargin = (int) getResources().getDimension(R.dimen.fiori_list_form_cell_top_margin);
      errorLayout.bottomMargin = (int) getResources().getDimension(R.dimen.fiori_list_form_cell_error_bottom_margin);
      errorLayout.leftMargin = horizontalMargin;
      errorLayout.rightMargin = horizontalMargin;
      helperView.setLayoutParams(errorLayout);
    }
  }

  public String getActivityTitle() {
    return activityTitle;
  }

  public int getCellType() {
    return 5;
  }

  public CellValueChangeListener getCellValueChangeListener() {
    return cellValueChangeListener;
  }

  public CharSequence getDisplayValue() {
    return valueTextView.getText();
  }

  public void setDisplayValue(CharSequence charSequence) {
    valueTextView.setText(charSequence);
  }

  public void setDisplayValueTextAppearance(@StyleRes int resourceId) {
    valueTextView.setTextAppearance(resourceId);
  }

  public void setEditable(boolean state) {
    this.setEnabled(state);

  }

  @Override
  public CharSequence getError() {
    return super.getError();
  }

  @Override
  public void setError(@Nullable CharSequence text) {
    super.setError(text);
  }

  public TextView getErrorView() {
    // Returns the shared helper view only while errors are enabled; otherwise null.
    if (errorEnabled) return helperView;
    return null;
  }

  @Override
  public void setErrorEnabled(boolean state) {
    super.setErrorEnabled(state);
  }

  @Override
  public void setErrorTextAppearance(@StyleRes int resourceId) {
    super.setErrorTextAppearance(resourceId);
  }

  /**
   * The key is the cell's label: getKey, setKey and setKeyTextAppearance all forward to the label
   * methods.
   */
  public CharSequence getKey() {
    return this.getLabel();
  }

  public void setKey(CharSequence charSequence) {
    this.setLabel(charSequence);
  }

  public void setKeyTextAppearance(@StyleRes int resourceId) {
    setLabelTextAppearance(resourceId);
  }

  public TextView getKeyLabel() {
    return labelView2;
  }

  public TextView getValueTextFieldView() {
    return valueTextView;
  }

  public void setShowSelected(boolean value) {
    this.showSelected = value;
  }

  public void setSelectorOnStart(boolean value) {
    this.selectorOnStart = value;
  }

  public void setSingleSelectOn(boolean value) {
    this.singleSelectOn = value;
  }

  public void setActivityTitle(String aString) {
    this.activityTitle = aString;
  }

  public void setAllItemLabel(CharSequence aString) {
    this.allItemLabel = aString;
  }

  public void setSelectedItemLabel(CharSequence aString) {
    this.selectedItemLabel = aString;
  }

  public ListFormCellFilterActivity getListFormCellFilterActivity() {
    return this.listFormCellFilterActivity;
  }

  public void setListFormCellFilterActivity(ListFormCellFilterActivity<View, ?> listFormCellFilterActivity) {
    this.listFormCellFilterActivity = listFormCellFilterActivity;
  }

  public void setSelectButtonColorTint(ColorStateList tint) {
    ((ImageButton) findViewById(2131362707)).setImageTintList(tint);
  }

  public void setCellValueChangeListener(CellValueChangeListener listener) {
    cellValueChangeListener = listener;
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    updateFormCellLayout();
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {

    int action = ev.getAction();

    // Returning true for ACTION_DOWN and ACTION_UP takes those events away from child views such
    // as the select button and routes them to this cell's own touch handling. Every other action
    // follows the default.
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }



  public ListFormCellView(Context context, AttributeSet set) {
    super(context, set);
  }
}
