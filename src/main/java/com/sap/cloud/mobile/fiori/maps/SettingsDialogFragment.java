/*
 * Hosts a caller-supplied settings view in a title-less dialog with its own toolbar. While the
 * fragment lives, the activity is held to the orientation it had at creation, and dismiss or
 * cancel releases that lock. setCustomerSettingsView must run before onCreateView for the view to
 * be shown, and onResume sizes the window from the display's shorter side.
 */
package com.sap.cloud.mobile.fiori.maps;

import com.sap.cloud.mobile.fiori.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import listeners.NavigationClickListener;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;

public class SettingsDialogFragment extends DialogFragment {

    private LinearLayout mSettingsContainer;
    private View mCustomerSettingsView;

    @Override
    public void dismiss() {
        super.dismiss();
        // Emptying the container detaches the settings view so a later dialog can add it again.
        if (mSettingsContainer != null) {
            mSettingsContainer.removeAllViews();
        }
        // Releases the orientation lock set in onCreate; this needs the fragment still attached to
        // an activity.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        // Routes a cancel through dismiss, so it too clears the container and unlocks the
        // orientation.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Widget_app_MapView_Settings_Dialog);
        int currentOrientation = this.getResources().getConfiguration().orientation;
        // The sensor variants allow a 180-degree flip but keep the current landscape or portrait.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (getActivity() != null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            view = layoutInflater.inflate(R.layout.map_settings_dialog_fragment, container, false);
        } else {
            view = inflater.inflate(R.layout.map_settings_dialog_fragment, container, false);
        }
        Toolbar bar = view.findViewById(R.id.map_dialog_toolbar);
        // The navigation icon takes the theme's fioriIconColor, falling back to uxap_primary_color
        // when the theme lacks it.
        bar.getNavigationIcon().setTint(MaterialColors.getColor(this.getContext(), R.attr.fioriIconColor, ContextCompat.getColor(this.getContext(), R.color.uxap_primary_color)));
        bar.setNavigationOnClickListener(new NavigationClickListener(8, this));

        mSettingsContainer = view.findViewById(R.id.settings_container);
        // The settings view set earlier is moved in; its old parent is cast to LinearLayout and
        // emptied completely, since a view can have only one parent.
        if (mCustomerSettingsView != null) {
            mSettingsContainer.removeAllViews();
            if (mCustomerSettingsView.getParent() != null) {
                ((LinearLayout) mCustomerSettingsView.getParent()).removeAllViews();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSettingsContainer.addView(mCustomerSettingsView, 0, params);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        // For a retained fragment, clearing the dismiss message stops the dialog from posting a
        // dismiss while its view is torn down.
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();

        // Detaches the settings view so it can be added to a new view later.
        if (mSettingsContainer != null) {
            mSettingsContainer.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                Point size = new Point();
                WindowManager wm = window.getWindowManager();

                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    display.getSize(size);
                    // Width starts as the shorter display side; a 1080 x 2340 phone in portrait
                    // gets width 1080 and height 1026 (95 percent of 1080), while in landscape it
                    // gets full height.
                    int width = Math.min(size.x, size.y);
                    int height;
                    if (ScreenQueries.isTablet(getContext())) {
                        final int greatestAllowed = ScreenQueries.dpToPx(512);
                        // On this branch the width is also capped by ScreenQueries.dpToPx(512).
                        width = Math.min(width, greatestAllowed);
                        height = (int) (Math.min(size.x, size.y) * 0.95);
                    } else if (ScreenQueries.isPortrait(getContext())) {
                        height = (int) (Math.min(size.x, size.y) * 0.95);
                    } else {
                        height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }

                    window.setLayout(width, height);
                    window.setGravity(Gravity.CENTER);
                }
            }
        }

        super.onResume();
    }

    /**
     * Takes effect at the next onCreateView; calling it while the dialog is shown does not swap
     * the view in.
     */
    public void setCustomerSettingsView(View customerSettingsView) {
        mCustomerSettingsView = customerSettingsView;
    }
}
