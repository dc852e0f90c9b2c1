/*
 * Hooks into the search field's edit cycle; only the after-edit callback does anything, handing
 * the field's emptiness to the search view.
 */
package listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sap.cloud.mobile.fiori.search.FioriSearchView;

/**
 * Shows the search view's scan button only while the query is empty.
 */
public final class SearchTextWatcher implements TextWatcher {
    private final FioriSearchView searchView;

    public SearchTextWatcher(FioriSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty counts null or zero-length text as empty, so clearing the field passes
        // true.
        searchView.updateScanButton(TextUtils.isEmpty(s));
    }
}
