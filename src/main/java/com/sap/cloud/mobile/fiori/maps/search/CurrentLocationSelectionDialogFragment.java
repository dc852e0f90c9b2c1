/*
 * Shows a list of candidate locations in a dialog so the user can pick one, with the screen
 * orientation held fixed while it is open. The search dialog creates it, shows it and then calls
 * init with itself and the results. Because show only queues the transaction, init runs before
 * onCreateView, which attaches the adapter built in init to the list. Closing or cancelling this
 * dialog frees the orientation and also closes the search dialog that opened it.
 */
package com.sap.cloud.mobile.fiori.maps.search;

import mapsearch.LocationAdapter;
import mapsearch.KeyDismissListener;
import mapsearch.AddressLocation;
import mapsearch.NavigationClickListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user select one of several found locations.
 */

public class CurrentLocationSelectionDialogFragment extends DialogFragment
{
    /**
     * Built in init and attached to the list in onCreateView, so it stays null if init is never
     * called.
     */
    private LocationAdapter mLocationAdapter;
    /**
     * Set in init and dismissed together with this dialog.
     */
    private SearchDialogFragment mSearchDialogFragment;

    @Override
    public void dismiss()
    {
        super.dismiss();
        // Releases the orientation lock taken in onCreate.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Needs init to have run first, since the field is only set there.
        mSearchDialogFragment.dismiss();
    }

    /**
     * Stores the opening search dialog and builds a fresh adapter over the given addresses; the
     * list is used as passed, not copied.
     */
    public void init(SearchDialogFragment searchDialogFragment, List<AddressLocation> addresses)
    {
        mSearchDialogFragment = searchDialogFragment;
        LocationAdapter adapter = new LocationAdapter();
        new ArrayList<>();
        // The adapter keeps references to both dialogs.
        adapter.searchDialogFragment = searchDialogFragment;
        adapter.selectionDialogFragment = this;
        mLocationAdapter = adapter;
        adapter.items = addresses;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        super.onCancel(dialogInterface);
        // Sends a cancel through dismiss as well, so the orientation reset and the search dialog's
        // closing happen on that path too.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Fiori2);
        // Locks to the sensor variant of the current orientation, so the device can flip within
        // portrait or landscape but not switch between them while the dialog is shown.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new KeyDismissListener(this, 0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        // Uses the activity's inflater while attached and falls back to the supplied one
        // otherwise.
        if (getActivity() != null) {
            view = getActivity().getLayoutInflater().inflate(R.layout.fiori_view_current_location_select_dialog, container, false);
        } else {
            view = layoutInflater.inflate(R.layout.fiori_view_current_location_select_dialog, container, false);
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));

        RecyclerView recyclerView = view.findViewById(R.id.addressesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attaches whatever adapter init built; with no init call the list has no adapter.
        recyclerView.setAdapter(mLocationAdapter);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        Dialog dialog = getDialog();
        // For a retained instance the dismiss message is cleared, so tearing down the view does
        // not report a dismissal that would remove the retained fragment.
        if ((dialog != null) && getRetainInstance())
        {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                Point point = new Point();
                WindowManager windowManager = dialogWindow.getWindowManager();
                if (windowManager != null) {
                    Display display = windowManager.getDefaultDisplay();
                    int orientation = getResources().getConfiguration().orientation;
                    int newWindowWidth, newWindowHeight;
                    // 1 is Configuration.ORIENTATION_PORTRAIT, so portrait fills the screen.
                    // Otherwise the width is the shorter display side and the height 95% of it; a
                    // 2400x1080 display gives 1080 by 1026.
                    if (orientation == 1) {
                        newWindowWidth = WindowManager.LayoutParams.MATCH_PARENT;
                        newWindowHeight = WindowManager.LayoutParams.MATCH_PARENT;
                    } else {
                        display.getSize(point);
                        int width = point.x;
                        int height = point.y;
                        newWindowWidth = Math.min(width, height);
                        newWindowHeight = (int)(newWindowWidth * 0.95);
                        // On a tablet that reports portrait, the width is also capped at 512 dp
                        // converted to pixels.
                        if (ScreenQueries.isTablet(getContext())) {
                            if (ScreenQueries.isPortrait(getContext())) {
                                newWindowWidth = Math.min(ScreenQueries.dpToPx(512), newWindowWidth);
                            }
                        }
                    }
                    dialogWindow.setLayout(newWindowWidth, newWindowHeight);
                    // 17 is Gravity.CENTER, so the sized window sits in the middle of the screen.
                    dialogWindow.setGravity(17);
                }
            }
        }
        super.onResume();
    }
}
