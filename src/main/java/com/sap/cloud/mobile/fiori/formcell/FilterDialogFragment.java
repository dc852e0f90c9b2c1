package com.sap.cloud.mobile.fiori.formcell;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.footer.PersistentFooter;

/**
 * Subclasses supply sections, rows and cell contents through the abstract callbacks. The list's
 * scroll state survives re-creation under LIST_STATE_KEY.
 */
public abstract class FilterDialogFragment extends SortAndFilterDialogFragment {

  private static final String LIST_STATE_KEY = "LIST_STATE_KEY";
  private FormCellAdapter mSectionedAdapter;
  private LinearLayoutManager mLayoutManager = null;
  private Parcelable mListState;

  /**
   * Restores the list state when the fragment is re-created.
   *
   * @param savedInstanceState Bundled data that was saved in onSaveInstanceState
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Restoring needs both saved state and a layout manager, which exists only after onCreateView
    // has run.
    if (savedInstanceState != null && mLayoutManager != null) {
      mListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
      mLayoutManager.onRestoreInstanceState(mListState);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView;
    // Inflates through the host activity's inflater when attached, else through the one passed in.
    if (getActivity() != null) {
      rootView = getActivity().getLayoutInflater().inflate(R.layout.fiori_filter_dialog, container, false);
    } else {
      rootView = inflater.inflate(R.layout.fiori_filter_dialog, container, false);
    }
    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.fd_dialog_toolbar);
    setUpToolbar(toolbar);

    RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.fd_filter_dialog_recycler_view);
    rv.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(getContext());
    rv.setLayoutManager(mLayoutManager);
    mSectionedAdapter = new FilterDialogCallback(this);
    rv.setAdapter(mSectionedAdapter);

    PersistentFooter footer = (PersistentFooter) rootView.findViewById(R.id.fd_filter_dialog_footer);
    setUpPersistentFooter(footer);

    return rootView;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      dismiss();
      return true;
    } else if (item.getItemId() == R.id.xfilter_dialog_menu_reset) {
      // Any cell may change after a reset, so the whole list is rebound.
      resetChangeHandler();
      mSectionedAdapter.notifyDataSetChanged();
      return true;
    }

    // Unhandled items return false so other handlers can take them.
    return false;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Nothing is saved if onCreateView has not yet created the layout manager.
    if (mLayoutManager != null) {
      mListState = mLayoutManager.onSaveInstanceState();
      outState.putParcelable(LIST_STATE_KEY, mListState);
    }
  }

  /**
   * Callback for what FormCell to place at the specified section and row.
   *
   * @param section Section number.
   * @param row Row number.
   * @return Type of the FormCell to place at the section/row position.
   */
  public abstract FormCell.WidgetType getCellTypeInSectionAtRow(int section, int row);

  /**
   * Callback for filling in the data of the cell being placed at the section/row position.
   *
   * @param section Section number.
   * @param row Row number.
   * @param cell Cell that already has a type (matches what is returned from {@link
   *     #getCellTypeInSectionAtRow(int, int)}).
   */
  public abstract void fillCellAtPosition(int section, int row, FormCell<?> cell);

  /** Get the number of sections. */
  public abstract int getNumberOfSections();

  /**
   * Get the number of rows in a particular section.
   *
   * @param section Section number to get row count for.
   * @return Number of rows in the section.
   */
  public abstract int getCountOfItemsInSection(int section);
}
