/*
 * Gives typed access to the image gallery screen's toolbar and ViewPager2. Both inflate overloads
 * funnel into bind, which looks up the two children by id under a LinearLayout root and hands them
 * to the private constructor.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_image_gallery.xml, as the Android build would generate it. */
public final class FragmentImageGalleryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    private FragmentImageGalleryBinding(LinearLayout rootView, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller adds getRoot() to a hierarchy
     * itself.
     */
    public static FragmentImageGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentImageGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentImageGalleryBinding bind(View root) {
        // The cast requires the layout's root to be a LinearLayout. A missing id leaves the
        // corresponding field null.
        return new FragmentImageGalleryBinding((LinearLayout) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.viewPager));
    }
}
