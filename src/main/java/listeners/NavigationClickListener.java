package listeners;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.ActivitySelectionListener;
import com.sap.cloud.mobile.fiori.formcell.CheckBoxCellViewHolder;
import com.sap.cloud.mobile.fiori.formcell.CheckBoxViewHolder;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerAdapter;
import com.sap.cloud.mobile.fiori.formcell.MultiSelectAdapter;
import com.sap.cloud.mobile.fiori.formcell.RadioButtonViewHolder;
import com.sap.cloud.mobile.fiori.formcell.RadioCellViewHolder;
import com.sap.cloud.mobile.fiori.maps.SettingsDialogFragment;

import java.io.Serializable;

/**
 * Click listener of the view library's toolbars and rows, chosen by kind: kind 8 is the navigation
 * button of the map settings dialog, which closes the dialog; kinds 3 and 4 are the list picker's
 * rows (GenericListPickerAdapter: a check box row toggles its box, a radio row picks its item),
 * kinds 5 and 6 the list filter's rows (MultiSelectAdapter, the same for its boxes and radio rows).
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final int kind;
    private final Object owner;

    public NavigationClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((SettingsDialogFragment) owner).dismiss();
                break;
            case 3:
                // the box's own listener records the change
                ((CheckBoxViewHolder) owner).checkBox.toggle();
                break;
            case 4: {
                RadioButtonViewHolder holder = (RadioButtonViewHolder) owner;
                GenericListPickerAdapter adapter = holder.adapter;
                int position = holder.getBindingAdapterPosition();
                Serializable id = ((ActivitySelectionListener) adapter.selectionListener).activity.getId(position);
                if (adapter.selectedIds.contains(id)) {
                    // tapping the picked item again clears it only where the cell allows that
                    if (adapter.clearSingleSelection) {
                        GenericListPickerAdapter.deselectItem(adapter, position, false);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                // one item at a time: the earlier pick is dropped, the new one reported
                adapter.selectedIds.clear();
                GenericListPickerAdapter.selectItem(adapter, position, false);
                adapter.notifyDataSetChanged();
                break;
            }
            case 5:
                ((CheckBoxCellViewHolder) owner).checkBox.toggle();
                break;
            case 6: {
                RadioCellViewHolder holder = (RadioCellViewHolder) owner;
                MultiSelectAdapter adapter = holder.selectionState;
                int position = holder.getAdapterPosition();
                Integer id = adapter.useItemIds ? adapter.activity.getItemIdFromPos(position) : position;
                adapter.selectedIds.clear();
                adapter.selectedIds.add(id);
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
