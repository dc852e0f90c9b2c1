/*
 * Shows a facet's refinements as rows, each with either a checkbox or a radio button, chosen once
 * per adapter by useRadioButtons. ListAdapter diffs each submitted list with DIFF_CALLBACK. Each
 * bind attaches click listeners that send the bound item back to onRefinementClick through the
 * holder's adapter reference.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import app.list.DiffCallback

class FacetRefinementAdapter(val useRadioButtons:Boolean,
                             val onRefinementClick: (FacetRefinementItem) -> Unit) :
    ListAdapter<FacetRefinementItem, FacetViewHolder>(DIFF_CALLBACK) {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FacetViewHolder {
        // The holder keeps this adapter so the listeners it gets at bind time can reach
        // onRefinementClick.
        return FacetViewHolder(this, ListRowViews.inflateRow(parent, R.layout.item_refinement_row))
    }

    override fun onBindViewHolder(holder: FacetViewHolder, pos: Int) {
        val refinement = getItem(pos)
        with(holder.binding){
            // useRadioButtons is fixed, so every row shows the same kind of control. Its checked
            // state is reset from refinement.isSelected on each bind.
            checkBox.isVisible = !useRadioButtons
            radioButton.isVisible = useRadioButtons
            val meRadioButton = if(useRadioButtons) radioButton else checkBox
            meRadioButton.isChecked = refinement.isSelected
            // Both the control (kind 0) and the whole row (kind 1) get new listeners on every
            // bind, so a recycled holder reports the item now bound, not the one it showed before.
            meRadioButton.setOnClickListener(FacetRefinementClickListener(
                adapter = holder.adapter,
                refinement = refinement, 0
            ))

            layout.setOnClickListener(FacetRefinementClickListener(
                kind = 1, refinement = refinement, adapter = holder.adapter
            ))

            textView.setText(refinement.displayName)
        }

    }

    companion object {
        // Shared item callback; the index picks the comparison used
        val DIFF_CALLBACK = DiffCallback<FacetRefinementItem>(6)
    }
}
