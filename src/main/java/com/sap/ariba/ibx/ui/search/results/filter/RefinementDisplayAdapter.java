package com.sap.ariba.ibx.ui.search.results.filter;

import com.sap.cloud.mobile.fiori.formcell.t_2;

import java.util.List;

public final class RefinementDisplayAdapter extends t_2 {
    public final SortAndFilterFragment fragment;
    public final int refinementIndex;

    public RefinementDisplayAdapter(SortAndFilterFragment fragment, int refinementIndex) {
        this.fragment = fragment;
        this.refinementIndex = refinementIndex;
    }

    @Override 
    public final String d(Object obj) {
        // The text is read from the fragment by refinementIndex, not built from the list. A
        // non-List argument still fails this cast.
        List selected_refinement_ids = (List) obj;
        return this.fragment.displaySelectedRefinementsAsString(this.refinementIndex);
    }

    @Override 
    public final void a(Object obj) {
        List selected_refinement_ids = (List) obj;
    }
}
