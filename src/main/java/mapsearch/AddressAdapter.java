/*
 * Shows each found AddressLocation as one row of the platform's single-line list layout, with its
 * address as the row's text. The owner sets searchDialogFragment and fills items before the rows
 * are bound. A tap on a row calls onPicked, which subclasses override to close a different dialog.
 */
package mapsearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.maps.search.SearchDialogFragment;

import java.util.ArrayList;
import java.util.List;

/** The addresses the search dialog found; picking one reports it and closes the dialog. */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
    public SearchDialogFragment searchDialogFragment;
    /**
     * getItemCount and onBindViewHolder read this list, so after it is replaced or changed the
     * adapter must be notified before the list redraws.
     */
    public List<AddressLocation> items = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AddressLocation location = items.get(position);
        holder.text.setText(location.address);
        holder.itemView.setOnClickListener(v -> onPicked(location));
    }

    /** Reports the picked address and closes the dialog. */
    protected void onPicked(AddressLocation location) {
        // searchDialogFragment must be set before any row is tapped. The listener is told first,
        // and then the dialog closes.
        searchDialogFragment.notifySelectListener(location);
        searchDialogFragment.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One address row. */
    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
