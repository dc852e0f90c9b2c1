/*
 * Applies a checkbox change to the selection state of the row's adapter, and the mode fixed at
 * construction picks the path. In mode 0 it turns the row's binding position into an item
 * position, selects or deselects through the picker adapter, then rebuilds the summary for the
 * hosting fragment. In mode 1 it adds or removes ids in the filter adapter's selectedIds list, and
 * it notifies row inserts or removals only when headers are shown. Both paths read the holder's
 * position when the event fires, so the holder must still be bound.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.widget.CompoundButton;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One listener for two targets chosen by mode: 0 expects a CheckBoxViewHolder (the list picker's row), 1 a
 * CheckBoxCellViewHolder (the list filter's row). A target of another type fails the cast. (SwitchFormCell
 * answers its own switch.)
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Any value other than 0 or 1 makes onCheckedChanged return without doing anything.
     */
    public final int mode;
    public final Object target;

    public CheckedChangeListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object obj = this.target;
        switch (this.mode) {
            case 0: {
                CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) obj;
                GenericListPickerAdapter genericListPickerAdapter = checkBoxViewHolder.adapter;
                boolean showSelectedSection = genericListPickerAdapter.showHeader;
                GenericListPickerAdapter pickerAdapter = checkBoxViewHolder.adapter;
                ArrayList sections = genericListPickerAdapter.sections;
                // When the selected section is shown above the list, row positions are offset by
                // it, so the item position has to be derived.
                if (showSelectedSection) {
                    int position;
                    // With sections, the raw binding position is checked by checkSectionPosition
                    // and then used unchanged as the item position.
                    if (!sections.isEmpty()) {
                        position = checkBoxViewHolder.getBindingAdapterPosition();
                        pickerAdapter.checkSectionPosition(position);
                    } else {
                        int bindingAdapterPosition = checkBoxViewHolder.getBindingAdapterPosition();
                        ArrayList selectedIds = pickerAdapter.selectedIds;
                        // With no selection only one row comes before the items, so 1 is
                        // subtracted; otherwise 3 plus the selection count is subtracted, e.g.
                        // binding position 7 with 2 selected ids gives 7 - 3 - 2 = 2.
                        if (selectedIds.isEmpty()) {
                            position = bindingAdapterPosition - 1;
                        } else {
                            position = (bindingAdapterPosition - 3) - selectedIds.size();
                        }
                    }
                    // selectionListener must be an ActivitySelectionListener here, or the cast in
                    // the id lookup fails.
                    if (isChecked) {
                        GenericListPickerAdapter.selectItem(pickerAdapter, position, true);
                    } else if (!pickerAdapter.isSelectedItemPosition(checkBoxViewHolder.getBindingAdapterPosition())
                            && pickerAdapter.selectedIds.contains(((ActivitySelectionListener) pickerAdapter.selectionListener).activity.getId(position))) {
                        GenericListPickerAdapter.deselectItem(pickerAdapter, position, true);
                    } else {
                        // Any other unchecked row is treated as an entry of the selected section,
                        // where binding position 1 maps to selectedIds index 0. The id is read
                        // before it is removed so it can be reported as deselected.
                        Serializable serializable = (Serializable) pickerAdapter.selectedIds.get(checkBoxViewHolder.getBindingAdapterPosition() - 1);
                        pickerAdapter.selectedIds.remove(checkBoxViewHolder.getBindingAdapterPosition() - 1);
                        pickerAdapter.selectionListener.onItemSelected(serializable, false);
                        pickerAdapter.notifyDataSetChanged();
                    }
                } else {
                    int position;
                    if (!sections.isEmpty()) {
                        position = checkBoxViewHolder.getBindingAdapterPosition();
                        pickerAdapter.checkSectionPosition(position);
                    } else {
                        // Without the selected section, rows map one to one onto item positions.
                        position = checkBoxViewHolder.getBindingAdapterPosition();
                    }
                    if (isChecked) {
                        GenericListPickerAdapter.selectItem(pickerAdapter, position, false);
                    } else {
                        GenericListPickerAdapter.deselectItem(pickerAdapter, position, false);
                    }
                }
                // summaryHolder may be null; when it is set, the summary text is rebuilt after
                // every change and handed to its fragment.
                FragmentInsetsListener fragmentInsetsListener = pickerAdapter.summaryHolder;
                if (fragmentInsetsListener != null) {
                    StringBuilder builder = pickerAdapter.buildSummary(true);
                    GenericListPickerFormCellFragment.onSelectionChanged(fragmentInsetsListener.fragment, builder);
                }
                return;
            }
            case 1: {
                CheckBoxCellViewHolder checkBoxCellViewHolder = (CheckBoxCellViewHolder) obj;
                MultiSelectAdapter listFormCellFilterAdapter = checkBoxCellViewHolder.selectionState;
                boolean isMultiSection = listFormCellFilterAdapter.showHeaders;
                ArrayList selectedIds = listFormCellFilterAdapter.selectedIds;
                // With headers, rows 1 to selectedIds.size() mirror the current selection, so each
                // change must also insert or remove a row there.
                if (isMultiSection) {
                    MultiSelectAdapter filterAdapter = checkBoxCellViewHolder.selectionState;
                    if (isChecked) {
                        int itemIndex = listFormCellFilterAdapter.toItemIndex(checkBoxCellViewHolder.getAdapterPosition());
                        // useItemIds decides whether the stored value is the activity's id for the
                        // item index or the index itself.
                        int itemId = filterAdapter.useItemIds ? filterAdapter.activity.getItemIdFromPos(itemIndex) : itemIndex;
                        ArrayList adapterSelectedIds = filterAdapter.selectedIds;
                        adapterSelectedIds.add(Integer.valueOf(itemId));
                        // The new id is last in the list, so its mirrored row is at the new size,
                        // e.g. going from 2 to 3 selections inserts row 3.
                        filterAdapter.notifyItemInserted(adapterSelectedIds.size());
                    } else {
                        int adapterPosition = checkBoxCellViewHolder.getAdapterPosition();
                        // positions 1..size belong to the selected items shown on top
                        if (!(adapterPosition > 0 && adapterPosition <= selectedIds.size())) {
                            // For a row in the main list, the mirrored row is removed only when
                            // its id is currently selected.
                            int itemIndex = filterAdapter.toItemIndex(checkBoxCellViewHolder.getAdapterPosition());
                            int itemId = filterAdapter.useItemIds ? filterAdapter.activity.getItemIdFromPos(itemIndex) : itemIndex;
                            if (filterAdapter.selectedIds.contains(itemId)) {
                                int itemIndex2 = filterAdapter.toItemIndex(checkBoxCellViewHolder.getAdapterPosition());
                                boolean useItemIds = filterAdapter.useItemIds;
                                ArrayList adapterSelectedIds = filterAdapter.selectedIds;
                                int indexOf;
                                if (useItemIds) {
                                    // Boxed Integer arguments make indexOf look up the value; the
                                    // result is its index in selectedIds.
                                    indexOf = adapterSelectedIds.indexOf(filterAdapter.activity.getItemIdFromPos(itemIndex2));
                                } else {
                                    indexOf = adapterSelectedIds.indexOf(itemIndex2);
                                }
                                // A missing id gives -1, which skips the removal, but the method
                                // still returns here.
                                if (indexOf >= 0) {
                                    adapterSelectedIds.remove(indexOf);
                                    // selectedIds index i is shown at row i + 1, because row 0
                                    // comes before the mirrored block.
                                    filterAdapter.notifyItemRemoved(indexOf + 1);
                                }
                                return;
                            }
                        }
                        // This int overload removes by index: the position is taken as a mirrored
                        // row, so row 1 removes entry 0, and the whole list is rebound.
                        filterAdapter.selectedIds.remove(checkBoxCellViewHolder.getAdapterPosition() - 1);
                        filterAdapter.notifyDataSetChanged();
                    }
                } else if (isChecked) {
                    // Without headers there is no offset: the adapter position is the item index,
                    // and the adapter is not notified.
                    if (listFormCellFilterAdapter.useItemIds) {
                        selectedIds.add(Integer.valueOf(listFormCellFilterAdapter.activity.getItemIdFromPos(checkBoxCellViewHolder.getAdapterPosition())));
                    } else {
                        selectedIds.add(Integer.valueOf(checkBoxCellViewHolder.getAdapterPosition()));
                    }
                } else {
                    // Wrapping the value in Integer.valueOf selects remove(Object), so the id is
                    // removed by value rather than by index.
                    selectedIds.remove(Integer.valueOf(listFormCellFilterAdapter.useItemIds
                            ? listFormCellFilterAdapter.activity.getItemIdFromPos(checkBoxCellViewHolder.getAdapterPosition())
                            : checkBoxCellViewHolder.getAdapterPosition()));
                }
                return;
            }
            default:
                return;
        }
    }
}
