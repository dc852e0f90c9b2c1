/*
 * Value listener for one refinement cell; its display text comes from the fragment's
 * displaySelectedRefinementsAsString for refinementIndex, not from the list passed in.
 */
package com.sap.ariba.ibx.ui.search.results.filter;


import com.sap.cloud.mobile.fiori.formcell.FormCell;
import java.util.List;

public final class RefinementDisplayAdapter extends FormCell.CellValueChangeListener<Object> {
    public final SortAndFilterFragment fragment;
    public final int refinementIndex;

    public RefinementDisplayAdapter(SortAndFilterFragment fragment, int refinementIndex) {
        this.fragment = fragment;
        this.refinementIndex = refinementIndex;
    }

    @Override 
    public final String formatValue(Object obj) {
        // The cast still runs, so a value that is not a List throws ClassCastException before the
        // fragment is asked.
        List selected_refinement_ids = (List) obj;
        return this.fragment.displaySelectedRefinementsAsString(this.refinementIndex);
    }

    @Override 
    public final void cellChangeHandler(Object obj) {
        List selected_refinement_ids = (List) obj;
    }
}
