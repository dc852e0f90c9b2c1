/*
 * Backs a list picker's RecyclerView by mapping adapter positions onto the items of the
 * GenericListPickerFormCellActivity reached through the ActivitySelectionListener, and keeps the
 * picked item ids in selectedIds. In multi-select with the header on, extra rows come before the
 * items. With nothing picked there is one select-all row; otherwise there is a summary row with
 * deselect all, one row per picked id, a divider and then the select-all row. getItemCount, the
 * position checks, getItemViewType and onBindViewHolder all derive these positions from
 * showHeader, singleSelect and the size of selectedIds, so they must change together. The static
 * selectItem and deselectItem update selectedIds, tell the SelectionListener and send row notices
 * that match this layout. Single select drops the header rows and uses radio buttons instead of
 * checkboxes.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils;
import com.sap.cloud.mobile.fiori.R;

import delegates.RowDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GenericListPickerAdapter extends RecyclerView.Adapter {

  /**
   * Reserved view types at the top of the int range. getItemViewType passes the activity's own
   * types through unchanged, so those must differ from these four. VIEW_TYPE_EMPTY marks the
   * divider row under the picked rows. An activity type equal to VIEW_TYPE_RADIO gets a
   * radio-button row even in multi-select.
   */
  private static final int VIEW_TYPE_EMPTY = Integer.MAX_VALUE;
  private static final int VIEW_TYPE_FOOTER = VIEW_TYPE_EMPTY - 1;
  private static final int VIEW_TYPE_SECTION = VIEW_TYPE_FOOTER - 1;
  private static final int VIEW_TYPE_RADIO = VIEW_TYPE_SECTION - 1;

  public final SelectionListener selectionListener;
  /**
   * Picked ids in the order they were picked; in multi-select with the header on, entry i is shown
   * at adapter position i + 1.
   */
  public final ArrayList<Serializable> selectedIds;
  /**
   * Set in onAttachedToRecyclerView; selectItem reads it whenever it animates, so the adapter must
   * be attached before that.
   */
  public RecyclerView recyclerView;
  public final ArrayList sections;
  public final HashMap sectionMap;

  public final String deselectAllText;
  public final String selectAllText;
  /**
   * Set through setSingleSelect so that the selection is trimmed; true also removes all header
   * rows and makes every row a radio-button row.
   */
  public boolean singleSelect;
  public FragmentInsetsListener headerHolder;
  /**
   * When set, selectAll passes the new summary to its fragment's floating button label.
   */
  public FragmentInsetsListener summaryHolder;
  public int selectedPosition = -1;
  /**
   * Puts the check or radio button before the row's view; setUpRowLayout also swaps the button's
   * start and end margins on this flag.
   */
  public boolean buttonFirst = true;
  public CharSequence summaryText;
  public CharSequence summaryTextSelected;
  public CharSequence bottomText;
  /**
   * Turns on the header rows (summary, picked rows, divider and select-all) when single select is
   * off.
   */
  public boolean showHeader = true;
  public boolean showFooter = false;
  public AppCompatRadioButton checkBox;
  public boolean changed;
  /** Labels of the all-items footer and of the selected-items summary; null keeps the default texts. */
  public CharSequence labelForAllItem;
  public CharSequence labelForSelectedItem;
  public CharSequence anchorButtonLabel;
  /** With single select, tapping the selected row again clears the selection. */
  public boolean clearSingleSelection;
  public boolean dismissOnSingleSelection;
  /** Shows an item's right text first when its left text is long. */
  public boolean leftToRight;
  /** False while the picker's search field is open. */
  public boolean searchCollapsed = true;
  /** Given the selection's label (the summary text with its count) when the selection changes. */
  public Function1<? super CharSequence, Unit> selectionLabelListener;
  /** Asked to close the picker after a pick when dismissOnSingleSelection is set. */
  public Function0<Unit> singleSelectionDismissListener;

  /** The selected ids, under the list picker fragment's name. */
  public ArrayList<Serializable> getSelectedValues() {
    return selectedIds;
  }

  public boolean getSingleSelectOnly() {
    return singleSelect;
  }

  public void setSingleSelectOnly(boolean singleSelectOnly) {
    // Trims the selection to its first id but sends no change notice, so the views are not
    // refreshed here.
    setSingleSelect(singleSelectOnly);
  }

  /** Whether the selected items are shown in their own section above the list (the header rows). */
  public boolean getShowSelected() {
    return showHeader;
  }

  public void setShowSelected(boolean showSelected) {
    // Changing showHeader shifts every position mapping, so the whole list is rebound.
    showHeader = showSelected;
    notifyDataSetChanged();
  }

  public CharSequence getAllItemLabel() {
    return labelForAllItem;
  }

  public void setAllItemLabel(CharSequence label) {
    labelForAllItem = label;
  }

  public CharSequence getSelectedItemLabel() {
    return labelForSelectedItem;
  }

  public void setSelectedItemLabel(CharSequence label) {
    labelForSelectedItem = label;
  }

  /** The section entries (none unless the activity gives sections). */
  public ArrayList getSectionListeners() {
    return sections;
  }

  /** The summary text with the selection's count. */
  public CharSequence getSelectionLabel(boolean selection) {
    return buildSummary(selection);
  }

  /** Replaces the selection and shows it. */
  public void setValue(List value) {
    setSelectedItems(value);
    notifyDataSetChanged();
  }

  /**
   * selectionListener must be an ActivitySelectionListener, because its activity field is read
   * here and by most methods. The sections are copied once from that activity, and both summary
   * texts start from the same string resource.
   */
  public GenericListPickerAdapter(Context context, SelectionListener selectionListener) {
    this.selectionListener = selectionListener;
    this.selectedIds = new ArrayList<>();
    this.sections = new ArrayList<>(((ActivitySelectionListener) selectionListener).activity.getSections());
    this.sectionMap = new HashMap<>();
    this.bottomText = context.getResources().getString(R.string.mcsfiori_listpicker_all_items);
    this.summaryText = context.getResources().getString(R.string.mcsfiori_listpicker_selected);
    this.summaryTextSelected = context.getResources().getString(R.string.mcsfiori_listpicker_selected);
    this.deselectAllText = context.getResources().getString(R.string.mcsfiori_listpicker_deselect_all);
    this.selectAllText = context.getResources().getString(R.string.mcsfiori_listpicker_select_all);
  }

  /**
   * Adds the id that the activity's getId returns for adapterPosition, without a duplicate check,
   * and reports it to the listener. With animate, the notices follow the header layout. The first
   * pick inserts three rows at 0 (summary, picked row and divider), because the select-all row
   * already existed. Later picks insert the new row at position size(), right after the previous
   * picked row, and refresh row 0 for its count.
   */
  public static void selectItem(
      GenericListPickerAdapter adapter, int adapterPosition, boolean animate) {
    Serializable object =
        ((ActivitySelectionListener) adapter.selectionListener).activity.getId(adapterPosition);
    adapter.selectedIds.add(object);
    adapter.selectionListener.onItemSelected(object, true);
    if (animate) {
      if (adapter.selectedIds.size() == 1) {
        adapter.notifyItemRangeInserted(0, 3);
      } else {
        adapter.notifyItemInserted(adapter.selectedIds.size());
        adapter.notifyItemChanged(0);
      }
      // If the top row was fully visible, the list scrolls back to position 0 so the rows inserted
      // at the top are shown.
      RecyclerView.LayoutManager layoutManager = adapter.recyclerView.getLayoutManager();
      if (layoutManager instanceof LinearLayoutManager) {
        int firstCompletelyVisibleItemPosition =
            ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItemPosition == 0) {
          adapter.recyclerView.scrollToPosition(0);
        }
      }
    }
  }

  /**
   * Looks up the activity's id for adapterPosition in selectedIds and does nothing when it is not
   * picked. Removing the last pick removes three rows at 0 (summary, picked row and divider).
   * Otherwise the removed row sat at index + 1 and row 0 is refreshed for its count; with ids [a,
   * b, c], deselecting b removes position 2.
   */
  public static void deselectItem(
      final GenericListPickerAdapter adapter,
      int adapterPosition,
      boolean animate) {
    ArrayList<Serializable> selectedIds = adapter.selectedIds;
    SelectionListener selectionListener = adapter.selectionListener;
    int selectedPosition = selectedIds.indexOf(
        ((ActivitySelectionListener) selectionListener).activity.getId(adapterPosition));
    if (selectedPosition >= 0) {
      Serializable object = selectedIds.get(selectedPosition);
      selectedIds.remove(selectedPosition);
      selectionListener.onItemSelected(object, false);
      if (animate) {
        if (selectedIds.size() == 0) {
          adapter.notifyItemRangeRemoved(0, 3);
        } else {
          adapter.notifyItemRemoved(selectedPosition + 1);
          adapter.notifyItemChanged(0);
        }
      }
    }
  }

  /**
   * Lays out one item row as a horizontal pair of the button and the activity's view, in
   * buttonFirst order. The button is a fixed square of the button-size dimension; -2 and -1 are
   * WRAP_CONTENT and MATCH_PARENT.
   */
  public final void setUpRowLayout(
      CompoundButton button, View view, LinearLayout linearLayout) {
    int buttonDim = (int) button.getResources().getDimension(R.dimen.fiori_list_picker_button_size);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(-2, -2);
    LinearLayout.LayoutParams layoutParamsButton =
        new LinearLayout.LayoutParams(buttonDim, buttonDim);
    int startPadding =
        (int) linearLayout.getResources().getDimension(R.dimen.fiori_list_picker_start_padding);
    // Button margins swap with buttonFirst. When the button is first, start is the start padding
    // and end is the button padding; when it is last, start becomes the button padding and end
    // keeps the start padding.
    int padding = startPadding;
    if (buttonFirst) {
      padding = (int) linearLayout.getResources().getDimension(R.dimen.fiori_list_picker_button_padding);
    }
    GenericListPickerFormCellActivity activity =
        ((ActivitySelectionListener) selectionListener).activity;
    linearLayout.getContext();
    int paddingTop = activity.getSelectorTopMargin();
    // The button's vertical margins add the activity's selector margins to the view's own top and
    // bottom padding.
    int buttonVerticalPadding = view.getPaddingTop() + paddingTop;
    linearLayout.getContext();
    int paddingBottom = activity.getSelectorBottomMargin();
    int textVerticalPadding = view.getPaddingBottom() + paddingBottom;
    int dimension = (int) linearLayout.getResources().getDimension(R.dimen.fiori_list_picker_text_vertical_padding);
    // The text keeps its side margin on the side facing away from the button
    int marginStart = buttonFirst ? 0 : dimension;
    int marginEnd = buttonFirst ? dimension : 0;
    linearLayout.getContext();
    int topMargin = activity.getItemTopMargin();
    linearLayout.getContext();
    int bottomMargin = activity.getItemBottomMargin();
    if (!buttonFirst) {
      startPadding = (int) linearLayout.getResources().getDimension(R.dimen.fiori_list_picker_button_padding);
    }

    // setMargins sets left and right; the start and end calls that follow make those sides follow
    // the layout direction.
    layoutParamsButton.setMargins(
        startPadding, buttonVerticalPadding, padding, textVerticalPadding);
    layoutParamsButton.setMarginStart(startPadding);
    layoutParamsButton.setMarginEnd(padding);
    layoutParams.setMargins(marginStart, topMargin, marginEnd, bottomMargin);
    layoutParams.setMarginStart(marginStart);
    layoutParams.setMarginEnd(marginEnd);
    // 16 is Gravity.CENTER_VERTICAL; with weight 1 the view takes the width the fixed-size button
    // leaves.
    layoutParams.gravity = 16;
    layoutParams.weight = 1.0F;
    view.setLayoutParams(layoutParams);
    layoutParamsButton.gravity = activity.getSelectorGravity();
    layoutParamsButton.weight = 0.0F;
    button.setLayoutParams(layoutParamsButton);
    linearLayout.setMinimumHeight(
        (int) linearLayout.getResources().getDimension(R.dimen.fiori_list_picker_item_min_height));
    LinearLayout.LayoutParams linearLayoutParams =
        new LinearLayout.LayoutParams(-1, -2);
    linearLayout.setLayoutParams(linearLayoutParams);
    if (buttonFirst) {
      linearLayout.addView(button);
      linearLayout.addView(view);
    } else {
      linearLayout.addView(view);
      linearLayout.addView(button);
    }
    // Neither child consumes taps, so clicks reach the row itself.
    view.setClickable(false);
    button.setClickable(false);
  }

  public final void checkSectionPosition(int position) {
    if (this.showHeader) {
      ArrayList<Serializable> selectedIds = this.selectedIds;
      if (!selectedIds.isEmpty()) {
        selectedIds.size();
      }
    }
    ArrayList sections = this.sections;
    if (sections.size() > 0) {
      throw MetadataUtils.elementCastException(sections, 0);
    }
  }

  /**
   * The label is labelForSelectedItem if set, else summaryTextSelected or summaryText by the flag.
   * A non-empty selection appends its count, so three ids give the label followed by " (3)"; with
   * none picked only the label is returned.
   */
  public final StringBuilder buildSummary(boolean selection) {
    StringBuilder builder =
        new StringBuilder(labelForSelectedItem != null ? labelForSelectedItem : selection ? this.summaryTextSelected : this.summaryText);
    ArrayList<Serializable> selectedIds = this.selectedIds;
    if (selectedIds.size() > 0) {
      builder.append(" (");
      builder.append(selectedIds.size());
      builder.append(")");
    }

    return builder;
  }

  /**
   * Does nothing when the selection size already equals the activity's item count. Otherwise it
   * appends each missing id in item order, keeping existing picks first, and reports a null id
   * with true to the listener as one event for the whole list. It then rebinds everything and
   * updates the summary fragment's button label.
   */
  public final void selectAll() {
    ArrayList<Serializable> selectedIds = this.selectedIds;
    ActivitySelectionListener listener = (ActivitySelectionListener) this.selectionListener;
    if (selectedIds.size() != listener.activity.getItemCount()) {
      int index = 0;
      while (index < listener.activity.getItemCount()) {
        Serializable id = listener.activity.getId(index);
        if (!selectedIds.contains(id)) {
          selectedIds.add(id);
        }
        index++;
      }

      this.selectionListener.onItemSelected(null, true);
      this.notifyDataSetChanged();
      FragmentInsetsListener summaryHolder = this.summaryHolder;
      if (summaryHolder != null) {
        StringBuilder summary = this.buildSummary(true);
        GenericListPickerFormCellFragment.updateFabLabel(summaryHolder.fragment, summary);
      }
    }
  }

  /**
   * Replaces selectedIds without notifying the views. Null leaves the selection empty, and in
   * single select a list of two or more keeps only its first element.
   */
  public final void setSelectedItems(List selectedItems) {
    this.selectedIds.clear();
    if (selectedItems != null) {
      if (selectedItems.size() > 1 && this.singleSelect) {
        this.selectedIds.add((Serializable) selectedItems.get(0));
        return;
      }
      this.selectedIds.addAll(selectedItems);
    }
  }

  /**
   * Setting true trims a selection of two or more to its first id; setting false keeps the
   * selection as it is.
   */
  public final void setSingleSelect(boolean value) {
    this.singleSelect = value;
    if (this.selectedIds.size() > 1 && value) {
      Serializable first = this.selectedIds.get(0);
      this.selectedIds.clear();
      this.selectedIds.add(first);
    }
  }

  @Override
  public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Stored so that selectItem can read the layout manager and scroll.
    this.recyclerView = recyclerView;
  }

  public final int getSectionItemViewType(int dataPosition) {
    int count;
    if (this.showHeader) {
      count = this.selectedIds.isEmpty() ? 1 : this.selectedIds.size() + 3;
    } else {
      count = 0;
    }

    Iterator iterator = this.sections.iterator();
    if (iterator.hasNext()) {
      if (iterator.next() != null) {
        throw new ClassCastException();
      }
      if (dataPosition - count != 0) {
        throw null;
      }
      return VIEW_TYPE_SECTION;
    }

    return VIEW_TYPE_EMPTY;
  }

  /**
   * Item count plus the header rows in multi-select with the header on. That is one select-all row
   * when nothing is picked, otherwise summary, picked rows, divider and select-all. With ten
   * items, none picked gives 11 and two picked give 10 + 3 + 2 = 15.
   */
  @Override
  public final int getItemCount() {
    ArrayList sections = this.sections;
    int count;
    if (!sections.isEmpty()) {
      Iterator iterator = sections.iterator();
      if (iterator.hasNext()) {
        throw new ClassCastException(String.valueOf(iterator.next()));
      }
      count = 0;
    } else {
      count = ((ActivitySelectionListener) this.selectionListener)
          .activity
          .getItemCount();
    }

    // Header, selected items, divider and footer rows come before the items
    if (!this.singleSelect && this.showHeader) {
      if (this.selectedIds.isEmpty()) {
        return count + 1;
      }
      count += 3;
      return this.selectedIds.size() + count;
    }

    return count;
  }

  /**
   * Picked rows sit at positions 1 to size(); with two picks, these are positions 1 and 2.
   */
  public final boolean isSelectedItemPosition(int position) {
    return this.showHeader && !this.selectedIds.isEmpty() &&
        (position > 0 && position <= this.selectedIds.size());
  }

  /**
   * Without sections this marks the divider row. It is true only when the header is on, something
   * is picked and position is size() + 1, for example position 3 with two picks.
   */
  public final boolean isSectionPosition(int position) {
    ArrayList sections = this.sections;
    ArrayList<Serializable> selectedIds = this.selectedIds;
    if (this.showHeader && !selectedIds.isEmpty() || !sections.isEmpty()) {
      if (!sections.isEmpty()) {
        if (!this.showHeader || selectedIds.isEmpty() || position != selectedIds.size() + 1) {
          if (this.showHeader && !selectedIds.isEmpty()) {
            selectedIds.size();
          }
          Iterator iterator = sections.iterator();
          if (iterator.hasNext()) {
            throw new ClassCastException(String.valueOf(iterator.next()));
          }
          return false;
        }
      } else if (position != selectedIds.size() + 1) {
        return false;
      }
      return true;
    }

    return false;
  }

  /**
   * The select-all row is position 0 when nothing is picked, else size() + 2 (position 4 with two
   * picks); it is never found while the header is off.
   */
  public final boolean isFooterPosition(int position) {
    if (this.showHeader) {
      if (this.selectedIds.isEmpty()) {
        if (position == 0) {
          return true;
        }
      } else if (position == this.selectedIds.size() + 2) {
        return true;
      }
    }

    return false;
  }

  /**
   * In header mode the summary row (position 0 with picks) and the select-all row share
   * VIEW_TYPE_FOOTER, and the divider falls through to VIEW_TYPE_EMPTY. Other positions take the
   * activity's type after removing the header offset: one row with no picks, size() + 3 otherwise.
   * Without the header, positions map straight to the activity.
   */
  @Override
  public final int getItemViewType(int position) {
    GenericListPickerFormCellActivity activity =
        ((ActivitySelectionListener) this.selectionListener).activity;
    if (this.showHeader && !this.singleSelect) {
      if (!this.selectedIds.isEmpty() && position == 0 || this.isFooterPosition(position)) {
        return VIEW_TYPE_FOOTER;
      }
      if (!this.isSectionPosition(position)) {
        if (!this.sections.isEmpty()) {
          return this.getSectionItemViewType(position);
        }
        int dataPosition = this.selectedIds.isEmpty()
            ? position - 1
            : position - this.selectedIds.size() - 3;
        return activity.getItemViewType(dataPosition);
      }
    } else {
      if (this.sections.isEmpty()) {
        return activity.getItemViewType(position);
      }
      if (!this.isSectionPosition(position)) {
        return this.getSectionItemViewType(position);
      }
    }
    return VIEW_TYPE_EMPTY;
  }

  /**
   * Single select, or the reserved radio type, gives a radio-button row for any view type.
   * Otherwise the view type chooses between the summary or select-all row, the divider and a
   * checkbox item row.
   */
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context;
    View rowView;
    if (!this.singleSelect && viewType != VIEW_TYPE_RADIO) {
      int padding = (int) parent.getResources().getDimension(R.dimen.fiori_list_picker_text_vertical_padding);
      int marginEnd = (int) parent.getResources().getDimension(R.dimen.fiori_list_picker_button_end_margin);
      switch (viewType) {
        case VIEW_TYPE_SECTION: {
          View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fiori_list_picker_section_row, parent, false);
          ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.fd_action_picker_item);
          layout.setElevation(0.0F);
          // Background is the surface color for the parent's elevation, with the row's own
          // elevation cleared.
          layout.setBackgroundColor(ScreenQueries.elevatedSurfaceColor(parent.getContext(), parent.getElevation()));
          AppCompatTextView textCell = (AppCompatTextView) view.findViewById(R.id.fd_action_picker_text);
          textCell.setTextColor(textCell.getContext().getColor(R.color.object_cell_icon_label));
          Button button = (Button) view.findViewById(R.id.action_button);
          textCell.setPadding(padding, 0, marginEnd, 0);
          return new ActionButtonViewHolder(layout, textCell, button);
        }

        // Shared by the summary row and the select-all row; onBindViewHolder sets the label and
        // the button's text and action.
        case VIEW_TYPE_FOOTER: {
          View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fiori_list_picker_action_row, parent, false);
          ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.fd_action_picker_item);
          AppCompatTextView textCell = (AppCompatTextView) view.findViewById(R.id.fd_action_picker_text);
          Button button = (Button) view.findViewById(R.id.action_button);
          textCell.setPadding(padding, 0, marginEnd, 0);
          return new ActionButtonViewHolder(layout, textCell, button);
        }

        // The divider row is a full-width text cell with no margins that takes no focus.
        case VIEW_TYPE_EMPTY: {
          TextFormCell2 textCell = new TextFormCell2(parent.getContext());
          ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
          layoutParams.setMargins(0, 0, 0, 0);
          textCell.setLayoutParams(layoutParams);
          textCell.setPadding(padding, 0, marginEnd, 0);
          EmptyViewHolder viewHolder = new EmptyViewHolder(null, textCell);
          textCell.setFocusable(false);
          return viewHolder;
        }

        default: {
          LinearLayout linearLayout = new LinearLayout(parent.getContext());
          context = parent.getContext();
          // The activity builds the item view for its view type; text views get the list item text
          // color.
          rowView = ((ActivitySelectionListener) this.selectionListener).activity.onCreateView(viewType, context);
          if (rowView instanceof TextView) {
            ((TextView) rowView).setTextColor(parent.getContext().getColor(R.color.fiori_list_picker_item_text));
          }

          AppCompatCheckBox checkBox = new AppCompatCheckBox(parent.getContext(), null);
          checkBox.setButtonTintList(parent.getContext().getColorStateList(R.color.list_picker_check_tint));
          this.setUpRowLayout(checkBox, rowView, linearLayout);
          // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO. The checkbox is hidden from accessibility and not
          // focusable, and the row's accessibility delegate is given the checkbox instead.
          checkBox.setImportantForAccessibility(2);
          checkBox.setFocusable(false);
          ViewCompat.setAccessibilityDelegate(linearLayout, new RowDelegate(6, checkBox));
          return new CheckBoxViewHolder(this, linearLayout, checkBox, rowView);
        }
      }
    }

    // Radio-button row, built the same way as the checkbox row.
    LinearLayout linearLayout = new LinearLayout(parent.getContext());
    context = parent.getContext();
    rowView = ((ActivitySelectionListener) this.selectionListener).activity.onCreateView(viewType, context);
    if (rowView instanceof TextView) {
      ((TextView) rowView).setTextColor(parent.getContext().getColor(R.color.fiori_list_picker_item_text));
    }

    AppCompatRadioButton radioButton = new AppCompatRadioButton(parent.getContext(), null, 0);
    radioButton.setButtonTintList(parent.getContext().getColorStateList(R.color.list_picker_check_tint));
    this.setUpRowLayout(radioButton, rowView, linearLayout);
    radioButton.setImportantForAccessibility(2);
    radioButton.setFocusable(false);
    ViewCompat.setAccessibilityDelegate(linearLayout, new RowDelegate(6, radioButton));
    return new RadioButtonViewHolder(this, linearLayout, radioButton, rowView);
  }

  /**
   * Rows are located by the holder's binding adapter position rather than the passed position, and
   * the checks below follow the row order of getItemCount.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    GestureViewHolder viewHolder = (GestureViewHolder) holder;
    ArrayList sections = this.sections;
    ArrayList<Serializable> selectedIds = this.selectedIds;
    SelectionListener selectionListener = this.selectionListener;
    // In a plain list (single select or no header), adapter positions are activity item indexes,
    // and the check state is whether selectedIds holds the id.
    if (sections.isEmpty() && (this.singleSelect || !this.showHeader)) {
      int adapterPosition = viewHolder.getBindingAdapterPosition();
      GenericListPickerFormCellActivity activity = ((ActivitySelectionListener) selectionListener).activity;
      Serializable id = activity.getId(adapterPosition);
      activity.onBindView(viewHolder.view, id);
      viewHolder.setItemSelected(selectedIds.contains(id));
      int boundPosition = viewHolder.getBindingAdapterPosition();
      ((ActivitySelectionListener) selectionListener).activity.onBindPosition(boundPosition);
      return;
    }

    int adapterPosition = viewHolder.getBindingAdapterPosition();
    // The summary row gets deselect all (mode 0) and a label with the count from buildSummary.
    if (this.showHeader && !selectedIds.isEmpty() && adapterPosition == 0) {
      ActionButtonViewHolder actionHolder = (ActionButtonViewHolder) viewHolder;
      Button button = actionHolder.button;
      button.setText(this.deselectAllText);
      button.setOnClickListener(new PickerActionClickListener(this, 0));
      StringBuilder summary = this.buildSummary(false);
      AppCompatTextView label = actionHolder.label;
      label.setText(summary);
      label.setTextAppearance(R.style.FioriTextAppearance_Caption_Label);
      label.setTextColor(label.getContext().getColor(R.color.object_cell_icon_label));
      View layout = actionHolder.layout;
      layout.setElevation(0.0F);
      layout.setBackgroundColor(ScreenQueries.elevatedSurfaceColor(layout.getContext(), layout.getElevation()));
      return;
    }

    // The divider has nothing to bind.
    if (this.isSectionPosition(adapterPosition)) {
      return;
    }

    // The footer gets select all (mode 1).
    if (this.isFooterPosition(adapterPosition)) {
      ActionButtonViewHolder actionHolder = (ActionButtonViewHolder) viewHolder;
      Button button = actionHolder.button;
      button.setText(this.selectAllText);
      button.setOnClickListener(new PickerActionClickListener(this, 1));
      AppCompatTextView label = actionHolder.label;
      label.setTextAppearance(R.style.FioriTextAppearance_Caption_Label);
      label.setText(labelForAllItem != null ? labelForAllItem : this.bottomText);
      label.setTextColor(label.getContext().getColor(R.color.object_cell_icon_label));
      View layout = actionHolder.layout;
      layout.setElevation(0.0F);
      layout.setBackgroundColor(ScreenQueries.elevatedSurfaceColor(layout.getContext(), layout.getElevation()));
      return;
    }

    // Picked rows are always checked and show selectedIds[position - 1].
    boolean selectedItem = this.isSelectedItemPosition(adapterPosition);
    View contentView = viewHolder.view;
    if (selectedItem) {
      viewHolder.setItemSelected(true);
      Serializable id = selectedIds.get(adapterPosition - 1);
      ((ActivitySelectionListener) selectionListener).activity.onBindView(contentView, id);
      return;
    }

    if (!sections.isEmpty() && viewHolder instanceof ActionButtonViewHolder) {
      this.checkSectionPosition(adapterPosition);
      sections.get(adapterPosition).getClass();
      throw new ClassCastException();
    }

    if (!sections.isEmpty()) {
      this.checkSectionPosition(adapterPosition);
    } else if (selectedIds.isEmpty()) {
      // Skips the single select-all row at position 0.
      adapterPosition--;
    } else {
      // Skips the summary, divider, select-all and picked rows, so with two picks position 5
      // becomes item 0.
      adapterPosition -= 3;
      adapterPosition -= selectedIds.size();
    }

    // The activity gets both the id bound to the view and the item index it came from.
    GenericListPickerFormCellActivity activity = ((ActivitySelectionListener) selectionListener).activity;
    Serializable id = activity.getId(adapterPosition);
    activity.onBindView(contentView, id);
    viewHolder.setItemSelected(selectedIds.contains(id));
    ((ActivitySelectionListener) selectionListener).activity.onBindPosition(adapterPosition);
  }
}
