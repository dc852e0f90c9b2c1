/*
 * Holds one row of the search results list and binds it by hand to a SearchBarBinding. The
 * constructor looks up five required child views in a fixed order: failed section, pending
 * section, action button, description, then title. It builds the binding only when all five are
 * present; otherwise it fails during construction and names the view that is missing.
 */
package com.sap.ariba.ibx.ui.search.results;

import databinding.SearchBarBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.sap.ariba.ibx.R;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final SearchResultsAdapter adapter;
    public final SearchBarBinding binding;

    public SearchResultViewHolder(SearchResultsAdapter searchResultsAdapter, View view) {
        super(view);
        this.adapter = searchResultsAdapter;
        // For example, if the first four views exist but the title does not, i holds
        // id_search_title when control reaches the throw.
        int i = R.id.id_failed_section;
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.id_failed_section);
        if (layout != null) {
            i = R.id.id_pending_section;
            LinearLayout layout_id_pending_section = (LinearLayout) ViewBindings.findChildViewById(view, R.id.id_pending_section);
            if (layout_id_pending_section != null) {
                i = R.id.id_search_action_button;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.id_search_action_button);
                if (imageView != null) {
                    i = R.id.id_search_description;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.id_search_description);
                    if (textView != null) {
                        i = R.id.id_search_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.id_search_title);
                        if (textView2 != null) {
                            // The row's root itself must be a FrameLayout; any other root type
                            // fails this cast with a ClassCastException.
                            this.binding = new SearchBarBinding((FrameLayout) view, layout, layout_id_pending_section, imageView, textView, textView2);
                            return;
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
