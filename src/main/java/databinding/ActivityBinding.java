/*
 * Wraps the root FrameLayout of the logout screen's layout, so callers reach it through the
 * ViewBinding contract; the layout exposes no child views.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.foundation.R;

/**
 * View binding of layout activity_user_logout, the logout screen (UserLogoutActivity), which has only its root.
 */
public final class ActivityBinding implements ViewBinding {
    private final FrameLayout rootView;

    public ActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_ attributes in the XML are not turned into
        // layout params, and the caller attaches the view itself.
        return new ActivityBinding((FrameLayout) inflater.inflate(R.layout.activity_user_logout, null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
