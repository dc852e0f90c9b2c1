package observers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

/**
 * Follows the changes of a list adapter. Kind 3: the attachment cell's list, whose placeholder,
 * display limit button, layout switch button and label follow the items, and whose value change
 * listener hears of each change.
 */
public final class AttachmentDataObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public AttachmentDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged() {
        itemsChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        itemsChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        itemsChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        itemsChanged();
    }

    @SuppressWarnings("unchecked")
    private void itemsChanged() {
        if (kind != 3) return;
        AttachmentFormCell cell = (AttachmentFormCell) target;
        cell.updatePlaceholderTypeface();
        cell.updateDisplayLimitButtonVisibility();
        cell.updateDisplayLimitText();
        // Outside edit mode the layout switch is offered only when there is something to show.
        if (!cell.adapter.hasSecondaryAction) {
            cell.viewSwitchButton.setVisibility(cell.adapter.items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (cell.cellValueChangeListener != null) {
            cell.setKey(cell.cellValueChangeListener.formatValue(cell.getValue()));
            cell.cellValueChangeListener.onValueChanged(cell.getValue());
        } else {
            cell.setKey(String.format(cell.getContext().getString(com.sap.cloud.mobile.fiori.R.string.fiori_attachment_count), cell.adapter.items.size()));
        }
    }
}
