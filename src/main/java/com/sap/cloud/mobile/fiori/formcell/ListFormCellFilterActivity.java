package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter Activity that lets the user select items of a list. When navigating up, the
 * selection is broadcast with {@link #ACTION_ITEMS_SELECTED}.
 *
 * @deprecated
 * ListFormCellFilterActivity is deprecated.
 */
@Deprecated
public abstract class ListFormCellFilterActivity<V extends View, T> extends AppCompatActivity {
    private static final Logger sLogger = LoggerFactory.getLogger(ListFormCellFilterActivity.class);

    /**
     * Action for {@link android.content.BroadcastReceiver} to listen to,
     * used to retrieve a
     * {@link ArrayList} of IDs which indicates selected items when filter is dismissed
     */
    public static final String ACTION_ITEMS_SELECTED = "fiori.list_picker_filter.items_selected";

    private MultiSelectAdapter mListFilterViewItemAdapter;
    private FormCellMarker mBindByViewIdBinder;

    public abstract int getItemCount();

    public abstract int getItemViewType(int position);

    public abstract V onCreateView(int viewType, @NonNull Context context);

    public abstract void onBindView(@NonNull V view, int position);

    public final int getItemIdFromPos(int position) {
        throw new UnsupportedOperationException("getItemIdFromPos must be overridden when bindViewById is enabled.");
    }

    public final void onBindViewWithId(@NonNull V view, int id) {
        throw new UnsupportedOperationException("getItemIdFromPos must be overridden when bindViewById is enabled.");
    }

    /**
     *
     * @param position the position of the view to bind data to
     */
    public void onBindView(int position) {}

    /**
     * @param binder the binder; currently ignored
     */
    public void setBindByViewIdBinder(FormCellMarker binder) {}

    /**
     * Called from onCreate with the extras of the starting intent, when there are any.
     * @param bundle from the intent that starts the ListFilterAcitivity
     */
    public void getItems(Bundle bundle) {}

    /**
     * Returns the list of ids that are currently being selected.
     */
    public List<Integer> getSelectedIds() {
        // Both getters return the same adapter list. useItemIds only decides whether a debug hint
        // is logged.
        if (!mListFilterViewItemAdapter.useItemIds) {
            sLogger.error("BindViewById is disabled. Use getSelectedIndices() instead. This API returns ids.");
        }
        // A new ArrayList is returned, so callers can change it without touching the adapter's
        // selection.
        return new ArrayList<>(mListFilterViewItemAdapter.selectedIds);
    }

    /**
     * Returns the list of selected indices that are currently being selected.
     */
    public List<Integer> getSelectedIndices() {
        if (mListFilterViewItemAdapter.useItemIds) {
            sLogger.error("BindViewById is enabled. Use getSelectedIds() instead. This API returns position");
        }
        return new ArrayList<>(mListFilterViewItemAdapter.selectedIds);
    }

    public List<Integer> getSelections() {
        if (mListFilterViewItemAdapter.useItemIds) {
            return getSelectedIds();
        } else {
            return getSelectedIndices();
        }
    }

    /**
     *
     * @return true if single selection is on else false
     */
    public boolean isSingleSelectOn() {
        // This is set from the "isSingleSelectOnly" extra in onCreate. Before onCreate the adapter
        // field is null.
        return mListFilterViewItemAdapter.hasCustomCells;
    }

    public void saveItems(android.content.Intent intent) {}

    /**
     * Notifies the adapter of the list that its data set changed.
     */
    public void notifyDataSetChanged()
    {
        if (mListFilterViewItemAdapter != null) mListFilterViewItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_filter_activity);
        final Intent intent = getIntent();
        final boolean singleSelectOn = intent.getBooleanExtra("isSingleSelectOnly", false);
        ArrayList<Integer> selectedIds = intent.getIntegerArrayListExtra("IDS_FOR_SELECTED_ITEM");
        // A missing extra is treated as an empty selection.
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }

        // A saved selection replaces the one from the intent. In single-select mode only the first
        // saved id is kept. Otherwise duplicates are dropped in order, so [3, 3, 5] becomes [3,
        // 5].
        if (savedInstanceState != null) {
            // Restore the selection saved before the activity was recreated.
            selectedIds.clear();
            ArrayList<Integer> savedIds = savedInstanceState.getIntegerArrayList("IDS_FOR_SELECTED_ITEM");
            if (savedIds != null) {
                if (singleSelectOn && savedIds.size() > 0) {
                    selectedIds.clear();
                    selectedIds.add(savedIds.get(0));
                } else {
                    for( Integer selectedId : savedIds) {
                        if (!selectedIds.contains(selectedId)) {
                            selectedIds.add(selectedId);
                        }
                    }
                }
            }
        }

        mListFilterViewItemAdapter = new MultiSelectAdapter(ListFormCellFilterActivity.this);
        mListFilterViewItemAdapter.selectedIds.clear();

        /*if more than one item is selected and hasCustomCells is set,
        then only add the first item to the adapter otherwise adds all*/
        if (selectedIds.size() > 1 && mListFilterViewItemAdapter.hasCustomCells) {
            mListFilterViewItemAdapter.selectedIds.add(selectedIds.get(0));
        } else {
            mListFilterViewItemAdapter.selectedIds.addAll(selectedIds);
        }

        // When single-select is on, the selection is cut to its first id, so [4, 7, 9] becomes
        // [4].
        mListFilterViewItemAdapter.hasCustomCells = singleSelectOn;
        if (mListFilterViewItemAdapter.selectedIds.size() > 1 && singleSelectOn) {
            int selectedItem = (Integer) mListFilterViewItemAdapter.selectedIds.get(0);
            mListFilterViewItemAdapter.selectedIds.clear();
            mListFilterViewItemAdapter.selectedIds.add(selectedItem);
        }

        // Missing extras default to the selector at the start, the selected-items section shown,
        // and positions instead of ids.
        mListFilterViewItemAdapter.checkBoxFirst = intent.getBooleanExtra("isSelectorOnStart", true);
        mListFilterViewItemAdapter.showHeaders = intent.getBooleanExtra("SHOW_SELECTED_ITEM_SECTION", true);
        mListFilterViewItemAdapter.selectedItemLabel = intent.getCharSequenceExtra("LABEL_FOR_ALL_ITEM");
        mListFilterViewItemAdapter.allItemLabel = intent.getCharSequenceExtra("LABEL_FOR_SELECTED_ITEM");
        mListFilterViewItemAdapter.useItemIds = intent.getBooleanExtra("LISTPICKER_USE_ID", false);

        // getItems runs only when the intent has extras. It runs before the adapter is attached,
        // so a subclass can load its data first.
        Bundle bundle = intent.getExtras();
        if (bundle != null)
            getItems(bundle);
        setListFormCellItemProvider(mListFilterViewItemAdapter);
    }

    /**
     * Sets the adapter of the list's RecyclerView.
     */
    public void setListFormCellItemProvider(RecyclerView.Adapter adapter)
    {
        final RecyclerView recyclerView = findViewById(R.id.list_filter_view_item);
        // The list is vertical and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the title of the support action bar, if there is one.
     */
    public void setTitle(String title)
    {
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds only while getSelections returns one of the ArrayList copies shown here.
        outState.putIntegerArrayList("IDS_FOR_SELECTED_ITEM",
                (ArrayList<Integer>) getSelections());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        com.dynatrace.android.callback.a_2.t(item);
        try {
            // The finally block pairs the exit callback with the entry call on every path,
            // including the early return and exceptions.
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Navigating up broadcasts the selection under IDS_FOR_SELECTED_ITEM, the same
                    // key used for saved state, and then finishes the activity.
                    Intent intent = new Intent(ACTION_ITEMS_SELECTED);
                    intent.putIntegerArrayListExtra("IDS_FOR_SELECTED_ITEM",
                            (ArrayList<Integer>)getSelections());
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ListFormCellFilterActivity.this).sendBroadcast(intent);
                    finish();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        } finally {
            com.dynatrace.android.callback.a_2.u();
        }
    }
}
