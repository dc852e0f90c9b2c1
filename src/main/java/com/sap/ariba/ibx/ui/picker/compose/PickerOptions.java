/*
 * Builds labelled option pairs for a picker from a size, a title and a search scope, and holds one
 * shared i built from 1, 7 and 1.
 */
package com.sap.ariba.ibx.ui.picker.compose;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.t_2;

import charrange.g_2;
import charrange.h_2;
import charrange.i;

import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope;

public abstract class PickerOptions {
    public static final i optionRange = new i(1, 7, 1);

    /**
     * Returns one Pair per value the iterator yields, in that order, each pairing a label with the
     * int value itself.
     */
    public static final ArrayList createOptions(final int size, final String title, final SearchScope searchScope) {
        g_2 range = new i(1, size, 1);
        ArrayList result = new ArrayList(t_2.u(range, 10));
        h_2 iterator = range.iterator();
        while (iterator.c) {
            final int i = iterator.a();
            // For value 2, title Vendors and a scope, the label is Option #2 - "Vendors" :
            // followed by the scope's displayName.
            result.add(new Pair<>("Option #" + i + " - \"" + title + "\" : " + searchScope.displayName, i));
        }
        return result;
    }
}
