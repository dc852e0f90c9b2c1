/*
 * Lifecycle callbacks that hold the fragment manager passed in and watch for fragment views being
 * destroyed, singling out search dialog fragments after the base callback has run.
 */
package com.sap.cloud.mobile.fiori.maps.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sap.cloud.mobile.fiori.maps.search.SearchDialogFragment;

class EditorFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    final FragmentManager fragmentManager;

    public EditorFragmentCallbacks(EditorClickListener l, FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        if (f instanceof SearchDialogFragment) {
            throw null;
        }
    }
}
