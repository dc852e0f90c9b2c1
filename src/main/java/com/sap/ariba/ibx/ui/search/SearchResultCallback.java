/*
 * Routes two callbacks back to one SearchFragment: an exception passed to P goes to
 * onImageLabelingError, and an activity result goes to onTakeImageResult.
 */
package com.sap.ariba.ibx.ui.search;

import androidx.activity.result.ActivityResultCallback;

public final class SearchResultCallback implements Z5.d_2, ActivityResultCallback {
    public final SearchFragment fragment;

    public SearchResultCallback(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void P(Exception exc) {
        SearchFragment.onImageLabelingError(this.fragment, exc);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result must be a non-null Boolean, because it is cast and unboxed directly.
        SearchFragment.onTakeImageResult(this.fragment, ((Boolean) obj).booleanValue());
    }
}
