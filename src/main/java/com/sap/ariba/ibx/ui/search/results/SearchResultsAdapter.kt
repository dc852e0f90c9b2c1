/*
 * Shows search history entries, typed-ahead suggestions and a history heading in one list, all
 * built from the same row layout. Each row shows either its item part or its label part.
 * ListAdapter diffs each submitted list with the shared diffCallback. On every bind, the entry's
 * runtime type picks the branch, which attaches HistoryItemClickListener or
 * SuggestionItemClickListener. Those listeners call back through onItemClick and onRemoveClick, so
 * the two constructor lambdas receive every row tap.
 */
package com.sap.ariba.ibx.ui.search.results

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import databinding.SearchBarBinding
import app.list.DiffCallback
import com.sap.ariba.ibx.R

class SearchResultsAdapter(val onItemClicked: (ResultItem) -> Unit, val onRemoveClicked: (HistoryItem) -> Unit) : ListAdapter<ResultItem, SearchResultViewHolder>(diffCallback) {
    /** A row's tap (the search screen opens its results) and a history entry's remove icon, as the row listeners call them. */
    val onItemClick get() = onItemClicked
    val onRemoveClick get() = onRemoveClicked

    /**
     * Views are recycled across entry types, so each branch sets both containers' visibility and
     * its own listeners again. An entry of any other type leaves the row as it was last bound.
     */
    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val item = getItem(position)
        val adapter = holder.adapter
        val binding: SearchBarBinding = holder.binding
        if (item is HistoryItem) {
            binding.itemContainer.visibility = 0
            binding.labelContainer.visibility = 8
            (binding.itemRoot as FrameLayout).setOnClickListener(HistoryItemClickListener(adapter, item, 0))
            val removeIcon = binding.removeIcon
            removeIcon.setOnClickListener(HistoryItemClickListener(adapter, item, 1))
            val itemText = binding.itemText as TextView
            itemText.text = item.text
            itemText.setCompoundDrawablesWithIntrinsicBounds(itemText.context.getDrawable(R.drawable.ic_search_history), null, null, null)
            removeIcon.setImageResource(R.drawable.ic_search_history_remove)
            removeIcon.contentDescription = holder.itemView.context.getString(R.string.search_history_remove)
            return
        }
        if (item is SuggestionItem) {
            (binding.itemRoot as FrameLayout).setOnClickListener(SuggestionItemClickListener(adapter, item, 0))
            val removeIcon = binding.removeIcon
            removeIcon.setOnClickListener(SuggestionItemClickListener(adapter, item, 1))
            binding.itemContainer.visibility = 0
            binding.labelContainer.visibility = 8
            val text = item.text
            var query = item.query
            // Drop trailing spaces of the typed query, then bold the matching prefix.
            if (!query.isBlank() && query.last() == ' ') {
                query = query.dropLastWhile { it == ' ' }
            }
            val label: CharSequence
            // The match is case-sensitive. For text "pencil" and query "pen", characters 0 to 3
            // are bolded; for query "Pen" the text is shown plain. An empty query matches every
            // text and bolds nothing.
            if (text.startsWith(query, false)) {
                val builder = SpannableStringBuilder(text)
                label = builder
                builder.setSpan(StyleSpan(1), 0, query.length, 33)
            } else {
                label = text
            }

            val itemText = binding.itemText as TextView
            itemText.text = label
            itemText.setCompoundDrawablesWithIntrinsicBounds(itemText.context.getDrawable(R.drawable.ic_search_suggestion), null, null, null)
            removeIcon.setImageResource(R.drawable.ic_search_suggestion_fill)
            // The description includes the suggestion's full text, so each pick icon is announced
            // with its own suggestion.
            removeIcon.contentDescription = holder.itemView.context.getString(R.string.search_suggestion_pick, text)
            return
        }
        // A heading row hides the item part, so it gets no click listeners from this method.
        if (item is LabelItem) {
            binding.itemContainer.visibility = 8
            binding.labelContainer.visibility = 0
            val labelText = holder.itemView.context.getString(R.string.search_history_label)
            (binding.labelText as TextView).text = labelText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        // Every entry type inflates the same layout, which is why binding toggles containers
        // rather than using separate view types.
        return SearchResultViewHolder(this, ListRowViews.inflateRow(parent, R.layout.item_search_result))
    }

    companion object {
        val diffCallback = DiffCallback<ResultItem>(5)
    }
}
