/*
 * Wraps the search view's built-in auto-complete text field so map code can feed it suggestions.
 * The field is looked up once in the constructor, and each public setter forwards straight to it:
 * adapter, item click listener, text and threshold.
 */
package com.sap.cloud.mobile.fiori.maps;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;

import com.sap.cloud.mobile.fiori.search.FioriSearchView;

/**
 * A {@link FioriSearchView} for maps.
 *
 * Exposes a subset of the auto-complete functionality to the developer.
 *
 */
public class FioriMapSearchView extends FioriSearchView {

    private SearchView.SearchAutoComplete searchAutoComplete;

    public FioriMapSearchView(Context context) {
        this(context, null);
    }

    public FioriMapSearchView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 2130970404);
    }

    public FioriMapSearchView(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        // Looked up after the super constructor, because only then does the search view's own
        // layout exist; every setter below relies on this field having been found.
        searchAutoComplete = findViewById(R.id.search_src_text);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        searchAutoComplete.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        searchAutoComplete.setOnItemClickListener(listener);
    }

    public void setText(String str) {
        searchAutoComplete.setText(str);
    }

    /**
     * Minimum number of typed characters before the field shows suggestions from the adapter.
     */
    public void setThreshold(int threshold) {
        searchAutoComplete.setThreshold(threshold);
    }
}
