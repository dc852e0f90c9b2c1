/*
 * Dialog in which the user types an address. Queries go out through the search view's query
 * listener, and results come back through onAddressesFound, onAddressSearchError or
 * onLocationFound. One found location goes straight to the selection listener and closes the
 * dialog, while any other count opens CurrentLocationSelectionDialogFragment, which closes this
 * dialog when it closes. The orientation is locked in onCreate and freed in dismiss, which also
 * hides the keyboard. The progress bar, adapter and search view are only set in onCreateView, so
 * the result callbacks and dismiss need the view to have been created first.
 */
package com.sap.cloud.mobile.fiori.maps.search;

import callbacks.SearchQueryListener;

import mapsearch.AddressAdapter;
import mapsearch.KeyDismissListener;
import mapsearch.AddressLocation;
import mapsearch.SearchAgent;
import mapsearch.IndexedClickListener;
import mapsearch.DialogClickListener;
import mapsearch.LocationSelectedListener;

import dialogs.AlertDialogBuilder;
import alert.DialogParams;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.maps.FioriMapSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for searching addresses.
 */

public class SearchDialogFragment extends DialogFragment
{
    /**
     * Holds the address rows shown in the list; each onAddressesFound replaces its items.
     */
    private AddressAdapter mAddressAdapter;
    /**
     * May be null, in which case a chosen location is dropped.
     */
    private LocationSelectedListener mLocationSelectedListener;
    /**
     * Hidden whenever any result or an error arrives.
     */
    private ProgressBar mProgressBar;
    /**
     * Only stored and returned here.
     */
    private SearchAgent mSearchAgent;
    private FioriMapSearchView mSearchView;

    @Override
    public void dismiss()
    {
        super.dismiss();
        ((InputMethodManager)mSearchView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
        // Keeps the keyboard hidden for the host activity once the dialog is gone.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Releases the orientation lock taken in onCreate.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void notifySelectListener(AddressLocation addressLocation)
    {
        if (mLocationSelectedListener != null) {
            mLocationSelectedListener.onLocationSelected(addressLocation);
        }
    }

    public void onAddressSearchError()
    {
        // Builds a "not found" alert whose message is written straight into the builder's params
        // rather than through a setter.
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext(), 0);
        builder.setTitle(getString(R.string.fiori_map_dialog_not_found));

        DialogParams alert = builder.params;
        alert.message = alert.context.getText(R.string.fiori_map_dialog_invalid_address);

        builder.setPositiveButton(getString(R.string.fiori_map_dialog_ok), new DialogClickListener(0));
        builder.create().show();
        // Stops the progress indicator on errors too, not just on results.
        mProgressBar.setVisibility(View.GONE);
    }

    public void onAddressesFound(List<AddressLocation> addresses)
    {
        // Swaps in the new list reference and refreshes every row.
        mAddressAdapter.items = addresses;
        mAddressAdapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        super.onCancel(dialogInterface);
        // Routes a cancel through dismiss so the keyboard and orientation are restored on that
        // path too.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Locks to the sensor variant of the current orientation, so rotation cannot switch
        // between portrait and landscape while the dialog is open.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Fiori2);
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
        dialog.setOnKeyListener(new KeyDismissListener(this, 1));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        if (getActivity() != null) {
            view = getActivity().getLayoutInflater().inflate(R.layout.fiori_view_dialog, container, false);
        } else {
            view = layoutInflater.inflate(R.layout.fiori_view_dialog, container, false);
        }

        mProgressBar = view.findViewById(R.id.progress_bar);

        // The list starts empty and only fills once the first results arrive.
        List<AddressLocation> addresses = new ArrayList();
        AddressAdapter addressAdapter = new AddressAdapter();
        new ArrayList<>();
        addressAdapter.searchDialogFragment = this;
        mAddressAdapter = addressAdapter;
        addressAdapter.items = addresses;
        addressAdapter.notifyDataSetChanged();

        mSearchView = view.findViewById(R.id.fiori_map_search_view);
        mSearchView.setQueryHint(getString(R.string.fiori_map_search_hint));
        mSearchView.setOnQueryTextListener(new SearchQueryListener(26, this));
        ImageView searchImageView = (ImageView)mSearchView.findViewById(R.id.search_close_btn);
        // The search view's close button is given a keyboard-close icon; the same listener class
        // with a different index also serves the cancel button below.
        searchImageView.setImageDrawable(getContext().getDrawable(R.drawable.fiori_map_keyboard_close));
        searchImageView.setOnClickListener(new IndexedClickListener(this, 0));
        // The field opens expanded and focused so typing can start at once.
        mSearchView.setFocusable(true);
        mSearchView.setIconified(false);
        mSearchView.requestFocusFromTouch();

        RecyclerView recyclerView = view.findViewById(R.id.addressesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAddressAdapter);

        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new IndexedClickListener(this, 1));
        ImageView backImageView = (ImageView)view.findViewById(R.id.search_back_btn);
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
    public void onDetach()
    {
        super.onDetach();
        // Once the state is saved the host is stopping or going away and removes the dialog
        // itself; a dismiss then could no longer commit its transaction.
        if (!isStateSaved()) {
            dismiss();
        }
    }

    public void onLocationFound(List<AddressLocation> locations)
    {
        mProgressBar.setVisibility(View.GONE);
        if (locations.size() == 1) {
            // A single result needs no choice: it is reported and the dialog closes.
            notifySelectListener(locations.get(0));
            dismiss();
        } else {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            CurrentLocationSelectionDialogFragment currentLocationSelectionDialogFragment = new CurrentLocationSelectionDialogFragment();
            // The picker is shown before init, which works because show only queues the
            // transaction; passing this dialog lets the picker close it when the picker closes.
            currentLocationSelectionDialogFragment.show(fragmentManager, "dialog");
            currentLocationSelectionDialogFragment.init(this, locations);
        }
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
                    // Portrait fills the screen. Otherwise the width is the shorter display side
                    // and the height 95% of it; a 2400x1080 display gives 1080 by 1026, and a
                    // tablet reporting portrait caps the width at 512 dp in pixels.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        newWindowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        newWindowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        display.getSize(point);
                        int width = point.x;
                        int height = point.y;
                        newWindowWidth = Math.min(width, height);
                        newWindowHeight = (int)(newWindowWidth * 0.95);
                        if (ScreenQueries.isTablet(getContext())) {
                            if (ScreenQueries.isPortrait(getContext())) {
                                newWindowWidth = Math.min(ScreenQueries.dpToPx(512), newWindowWidth);
                            }
                        }
                    }
                    dialogWindow.setLayout(newWindowWidth, newWindowHeight);
                    dialogWindow.setGravity(Gravity.CENTER);
                }
            }
        }
        super.onResume();
    }

    /**
     * Replaces any earlier listener; null turns selection reports off.
     */
    public void setLocationSelectedListener(LocationSelectedListener listener)
    {
        mLocationSelectedListener = listener;
    }

    public void setSearchAgent(SearchAgent agent)
    {
        mSearchAgent = agent;
    }

    /** The agent that the search field's queries go to. */
    public SearchAgent getSearchAgent()
    {
        return mSearchAgent;
    }
}
