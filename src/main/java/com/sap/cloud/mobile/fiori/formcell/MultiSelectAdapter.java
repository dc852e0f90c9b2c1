/*
 * Recycler adapter for a list picker whose items are created and bound by a
 * ListFormCellFilterActivity. Selection is kept in selectedIds, as item ids when useItemIds is set
 * and as positions otherwise. With showHeaders on and hasCustomCells off, the rows run: an
 * all-items header, one row per selected entry, a separator, a selected-items header, then every
 * activity item. In all other cases rows map one to one onto activity items. onCreateViewHolder
 * builds each row from its view type, and onBindViewHolder maps the adapter position back to an
 * item before the activity binds it.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;

public final class MultiSelectAdapter extends RecyclerView.Adapter {
  public final ListFormCellFilterActivity activity;
  public androidx.appcompat.widget.AppCompatRadioButton checkBox;

  /**
   * Defaults: check box before the item, headers shown, selection tracked by position.
   */
  public boolean checkBoxFirst;
  public boolean hasCustomCells;
  public boolean showHeaders;
  public boolean useItemIds;
  public CharSequence allItemLabel;
  public CharSequence selectedItemLabel;

  /**
   * Holds boxed Integers; contains and the casts after get depend on that.
   */
  public final ArrayList selectedIds;

  public MultiSelectAdapter(ListFormCellFilterActivity activity) {
    checkBoxFirst = true;
    showHeaders = true;
    useItemIds = false;

    this.activity = activity;
    selectedIds = new ArrayList<>();
  }


  /**
   * Puts a check box and an item view into one horizontal row. The item takes the spare width
   * through weight 1 while the check box keeps its own size. The margin goes on the side of the
   * check box that faces the item, so the gap sits between them in either order.
   */
  public final void arrangeRow(CompoundButton checkBox, View view, LinearLayout linearLayout) {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
    layoutParams.gravity = 16;
    layoutParams.weight = 1.0F;
    view.setLayoutParams(layoutParams);
    LinearLayout.LayoutParams saveIcon = new LinearLayout.LayoutParams(-2, -2);
    saveIcon.gravity = 17;
    saveIcon.weight = 0;
    if (checkBoxFirst) {
      saveIcon.setMargins(0, 0, (int) linearLayout.getResources().getDimension(
        R.dimen.fiori_multi_select_check_start_margin), 0);
    } else {
      saveIcon.setMargins((int) linearLayout.getResources().getDimension(R.dimen.fiori_multi_select_check_start_margin), 0, 0, 0);
    }
    checkBox.setLayoutParams(saveIcon);
    linearLayout.setMinimumHeight((int) linearLayout.getResources().getDimension(R.dimen.fiori_list_picker_item_min_height));
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    linearLayout.setPadding((int) linearLayout.getResources().getDimension(R.dimen.fiori_multi_select_horizontal_padding), 0,
      (int) linearLayout.getResources().getDimension(R.dimen.fiori_multi_select_horizontal_padding), 0);
    if (checkBoxFirst) {
      linearLayout.addView(checkBox);
      linearLayout.addView(view);
    } else {
      linearLayout.addView(view);
      linearLayout.addView(checkBox);
    }
    // Neither child is clickable, so a tap on the row is not consumed by the check box or the item
    // view.
    view.setClickable(false);
    checkBox.setClickable(false);
  }

  /**
   * Maps a list position to an activity item index by skipping the header, the selected rows, the
   * separator and the second header. With two selected ids, position 5 gives 5 - 1 - 2 - 2 = 0,
   * the first item.
   */
  public final int toItemIndex(int position) {
    return position - 1 - selectedIds.size() - 2;
  }

  @Override
  public int getItemCount() {
    // Custom cells or hidden headers mean the list holds only the activity's items.
    if (hasCustomCells || !showHeaders) {
      return activity.getItemCount();
    }
    //size of select all + size of selectedValuesArray + selected + separator + item size.
    return 1 + selectedIds.size() + 1 + 1 + activity.getItemCount();
  }

  @Override
  public int getItemViewType(int position) {
    // Both header rows share one view type and the separator gets another, both near
    // Integer.MAX_VALUE. Every other row, including the selected entries, uses type 0. With two
    // selected ids, positions 0 and 4 are headers and position 3 is the separator.
    if (showHeaders){
      if(position == 0 || position == selectedIds.size() + 2) return Integer.MAX_VALUE - 1;
      else if(position == selectedIds.size() + 1) return Integer.MAX_VALUE;
    }
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
    // Custom cells take this path for every view type, wrapping the activity's view with a radio
    // button instead of a check box.
    if (hasCustomCells) {
      LinearLayout linearLayout = new LinearLayout(group.getContext());

      View v = activity.onCreateView(i, group.getContext());

      androidx.appcompat.widget.AppCompatRadioButton dChecbox = new androidx.appcompat.widget.AppCompatRadioButton(group.getContext(), null, 0);
      //Checkbox with added layout.
      arrangeRow(dChecbox, v, linearLayout);
      dChecbox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

      return new RadioCellViewHolder(this,linearLayout,dChecbox,v);
    }
    //For section headers, the separator and normal items
    switch (i) {
      case Integer.MAX_VALUE-1: {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.fiori_list_picker_action_row, group, false);
        ConstraintLayout layout = view.findViewById(R.id.fd_action_picker_item);
        AppCompatTextView textView = view.findViewById(R.id.fd_action_picker_text);
        Button button = view.findViewById(R.id.action_button);

        textView.setPadding((int) group.getResources().getDimension(R.dimen.fiori_multi_select_horizontal_padding), 0,
          (int) group.getResources().getDimension(R.dimen.fiori_multi_select_horizontal_padding), 0);
        // Header rows reuse TextCellViewHolder with no adapter and keep only the label view for
        // binding.
        TextCellViewHolder di = new TextCellViewHolder(null,layout);
        di.textView = textView;
        return di;
      }
      case Integer.MAX_VALUE: {
        ListSeparatorView separator = new ListSeparatorView(group.getContext());
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, (int) group.getResources().getDimension(R.dimen.fiori_multi_select_separator_top_margin), 0,
          (int) group.getResources().getDimension(R.dimen.fiori_multi_select_separator_bottom_margin));
        separator.setLayoutParams(params);
        separator.setPadding((int) group.getResources().getDimension(R.dimen.fiori_multi_select_horizontal_padding), 0,
          (int) group.getResources().getDimension(R.dimen.fiori_multi_select_horizontal_padding), 0);
        return new SeparatorViewHolder(null, separator);
      }
      default:{

        LinearLayout layout = new LinearLayout(group.getContext());
        View item = activity.onCreateView(i, group.getContext());
        androidx.appcompat.widget.AppCompatCheckBox uCheckBox = new androidx.appcompat.widget.AppCompatCheckBox(group.getContext(), null);

        uCheckBox.setButtonTintList(group.getContext().getColorStateList(R.color.list_picker_check_tint));
        arrangeRow(uCheckBox, item, layout);
        uCheckBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return new CheckBoxCellViewHolder(this,layout,uCheckBox,item);
      }
    }
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p) {

    // Every holder is cast to SelectableCellViewHolder, so header and separator holders must
    // extend it too.
    SelectableCellViewHolder holder = (SelectableCellViewHolder) viewHolder;

    if (hasCustomCells) {
      if (useItemIds) {
        // Positions come from getAdapterPosition, not p. With useItemIds, the position is turned
        // into an item id before binding, and the check state is looked up by that id.
        int itemId = activity.getItemIdFromPos(holder.getAdapterPosition());
        activity.onBindViewWithId(holder.view, itemId);
        holder.setChecked(selectedIds.contains(itemId));
      } else {
        activity.onBindView(holder.view, holder.getAdapterPosition());
        holder.setChecked(selectedIds.contains(holder.getAdapterPosition()));
      }
      // The one-argument onBindView follows each bound activity item, but not the rows of the
      // selected section.
      activity.onBindView(holder.getAdapterPosition());
    } else if (showHeaders) {
      int position = holder.getAdapterPosition();
      if(position == 0) {
        TextCellViewHolder textHolder = (TextCellViewHolder)holder;
        //select all label
        AppCompatTextView item = textHolder.textView;
        item.setText(allItemLabel);
        item.setTextAppearance(R.style.FioriTextAppearance_Caption_Label);
        // Text color is set after setTextAppearance because the appearance would otherwise replace
        // it.
        item.setTextColor(item.getContext().getColor(R.color.object_cell_icon_label));
      } else if(position == selectedIds.size() + 1) {
        //separator.
      } else if(position == selectedIds.size() + 2){
        AppCompatTextView item = ((TextCellViewHolder)holder).textView;
        item.setTextAppearance(R.style.FioriTextAppearance_Caption_Label);
        item.setText(selectedItemLabel);
        item.setTextColor(item.getContext().getColor(R.color.object_cell_icon_label));
      } else {
        // Selected rows take their item straight from selectedIds, where row 1 is entry 0, and are
        // always shown checked.
        if (position > 0 && position <= selectedIds.size()) {
          if (useItemIds) {
            activity.onBindViewWithId(holder.view, (Integer) selectedIds.get(position - 1));
          } else {
            //to control the index passed to listview
            activity.onBindView(holder.view, ((Integer) selectedIds.get(position - 1)).intValue());
          }
          holder.setChecked(true);
        } else {
          // Below the second header, the position is converted to an item index and then checked
          // against selectedIds the same way as in the plain list.
          position = toItemIndex(position);
          if (useItemIds) {
            int itemId = activity.getItemIdFromPos(position);
            activity.onBindViewWithId(holder.view, itemId);
            holder.setChecked(selectedIds.contains(itemId));
          } else {
            //to control the index passed to listview
            activity.onBindView(holder.view, position);
            holder.setChecked(selectedIds.contains(position));
          }
          activity.onBindView(position);
        }
      }
    } else {
      // Without headers, the adapter position is the item index.
      if (useItemIds) {
        int itemId = activity.getItemIdFromPos(holder.getAdapterPosition());
        activity.onBindViewWithId(holder.view, itemId);
        holder.setChecked(selectedIds.contains(itemId));
      } else {
        //to control the index passed to listview
        activity.onBindView(holder.view, holder.getAdapterPosition());
        holder.setChecked(selectedIds.contains(holder.getAdapterPosition()));
      }
      activity.onBindView(holder.getAdapterPosition());
    }
  }

}
