package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.search.FioriSearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract Generic List Picker activity class. To create a concrete activity your should create a
 * class that extends {@link GenericListPickerFormCellActivity<View, Type>} where
 * {@code <View>} is the UI view type for the item and {@code <Type>} is the type for the data used
 * to distinguish item.
 *
 * Configurable attributes include:
 * 1. title
 * 2. search box
 * 3. footer button
 * 4. selector
 * 
 * @param <V> Generic type of view object. Usually a data binding object.
 * @param <T> Generic type of data object used to distinguish item.
 */
public abstract class GenericListPickerFormCellActivity<V extends View, T extends Serializable>
        extends AppCompatActivity {

  /**
   * Action of the intent built in finish(); it carries the selected ids and the SAVE_SELECTION
   * flag.
   */
  public static final String ACTION_ITEMS_SELECTED =
      "fiori.list_picker_filter.items_selected";

  /**
   * One key serves the incoming intent, the result intent and the saved state, so all three must
   * hold a list of T.
   */
  private static final String IDS_FOR_SELECTED_ITEM = "IDS_FOR_SELECTED_ITEM";

  /**
   * Null until onCreate finds or adds the fragment; getToolbar, finish and the setters check for
   * null before use.
   */
  private GenericListPickerFormCellFragment<V, T> mListPickerDialogFragment;

  /**
   * Created in onCreate; getSelections, setSelections and isSingleSelect use it without a null
   * check, so they must not run earlier.
   */
  private GenericListPickerAdapter mPickerAdapter;

  private CharSequence mFooterButtonLabel;
  private CharSequence mResetButtonLabel;
  private String mTitle;

  private boolean mSearchEnabled;
  private boolean mResetEnabled;
  private boolean mShowExitDialog;
  private boolean mDismissOnSingleSelection = false;
  private boolean mHideFooterWhenDismissOnSingleSelection;
  private boolean mShowPrompt;

  private CharSequence mPromptText;

  private FormCellFeature mOnSelectionsUpdatedListener;

  @Deprecated
  public boolean allowMultipleSelection() {
    return !isSingleSelect();
  }

  /**
   * Finds the list picker dialog fragment or creates and adds it, then sets the data provider.
   */
  private void setListFormCellItemProvider(
          final RecyclerView.Adapter adapter,
          final int viewId, final int listViewResId,
          final String title, final CharSequence footerButtonLabel, final boolean searchEnabled,
          final boolean showExitDialog, final boolean dismissOnSingleSelection, final boolean hideFooterWhenDismissOnSingleSelection,
          final boolean showPrompt, final CharSequence promptText,
          final boolean resetEnabled, final CharSequence resetButtonLabel) {

    final FragmentManager manager = getSupportFragmentManager();

    // Looking up by tag reuses the fragment the system restores after recreation instead of adding
    // a second one over it.
    final Fragment fragmentById = manager.findFragmentByTag("GenericListPickerDialogFragment");

    if (fragmentById == null) {
      // Builder values apply only to a newly created fragment; a restored fragment keeps its own
      // state.
      final GenericListPickerFragmentBuilder builder = new GenericListPickerFragmentBuilder();
      builder.layoutRes = viewId;
      builder.recyclerViewId = listViewResId;
      builder.title = title;
      builder.footerButtonLabel = footerButtonLabel;
      builder.searchEnabled = searchEnabled;
      builder.resetEnabled = resetEnabled;
      builder.resetButtonLabel = resetButtonLabel;
      builder.showExitDialog = showExitDialog;
      builder.dismissOnSingleSelection = dismissOnSingleSelection;
      builder.hideFooterWhenDismissOnSingleSelection = hideFooterWhenDismissOnSingleSelection;
      builder.showPrompt = showPrompt;
      builder.promptText = promptText;
      mListPickerDialogFragment = builder.create();

      final FragmentTransaction fragmentTransaction = manager.beginTransaction();
      // The tag must match the one used in findFragmentByTag above.
      fragmentTransaction.add(R.id.content, mListPickerDialogFragment, "GenericListPickerDialogFragment");
      // commit() is asynchronous, so the fragment's view, and with it getToolbar(), is not
      // available right after this call.
      fragmentTransaction.commit();
    } else {
      mListPickerDialogFragment = (GenericListPickerFormCellFragment<V, T>) fragmentById;
    }

    setListFormCellItemProvider(adapter);
  }

  /**
   * Sets data provider.
   *
   * @param adapter Data provider, usually an Android
   * {@link RecyclerView#Adapter RecyclerView.Adapter}.
   */
  public void setListFormCellItemProvider(final RecyclerView.Adapter adapter) {
  }

  @Override
  public void finish() {
    // Without a fragment the selection is reported as not to be saved.
    final boolean saveSelection = mListPickerDialogFragment != null
            && mListPickerDialogFragment.isSaveSelection();
    final Intent intent = new Intent(ACTION_ITEMS_SELECTED);
    // The cast relies on getSelections returning an ArrayList; every id must be Serializable to
    // travel in the intent.
    intent.putExtra(IDS_FOR_SELECTED_ITEM, (ArrayList<? extends Serializable>) getSelections());
    intent.putExtra("SAVE_SELECTION", saveSelection);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    // The result intent is handed off before the activity finishes.
    super.finish();
    // Must follow super.finish() to replace the exit animation.
    overridePendingTransition(0, 2130772021);
  }

  /**
   * returns picker adapter
   * @return
   */
  public GenericListPickerAdapter getAdapter() {
    return mPickerAdapter;
  }

  /**
   * Gets the FioriSearchView containing the current search text when the search box expanded. Returns null otherwise.
   *
   * @return the FioriSearchView object or null
   */
  public FioriSearchView getFioriSearchView() {
    // Null when the toolbar is not there yet or its menu has no search item.
    MenuItem menuItem = getSearchMenuItem();
    if (menuItem != null) {
      // The menu item's action view must be a FioriSearchView, or this cast throws.
      return (FioriSearchView) menuItem.getActionView();
    } else {
      return null;
    }
  }

  /**
   * Returns the id of the item at the given position.
   * 
   * @param position Position.
   * @return {@link Serializable} id.
   */
  public abstract T getId(final int position);

  /**
   * Gets the bottom margin applied before the item layout. The method is called only when creating
   * on-demand item layout by {@code onCreateView} method. if you use data-bind layout, you have to
   * use margin properties defined in xml layout file.
   *
   * @return The bottom margin applied before the item layout.
   */
  public int getItemBottomMargin() {
    // Top and bottom item margins read the same dimension by default; override one to make them
    // differ.
    return (int) getApplicationContext().getResources()
        .getDimension(R.dimen.fiori_list_picker_item_margin);
  }

  /**
   * Gets the item count.
   * 
   * @return Count.
   */
  public abstract int getItemCount();

  /**
   * Gets the top margin applied before the item layout. The method is called only when creating
   * on-demand item layout by {@code onCreateView} method. if you use data-bind layout, you have to
   * use margin properties defined in xml layout file.
   *
   * @return The top margin applied before the item layout.
   */
  public int getItemTopMargin() {
    return (int) getApplicationContext().getResources()
        .getDimension(R.dimen.fiori_list_picker_item_margin);
  }

  /**
   * Returns the itemView type.
   * 
   * @param position Position.
   * @return Type of item to be displayed.
   */
  public abstract int getItemViewType(final int position);


  public CharSequence getPromptText() {
    return mPromptText;
  }

  public CharSequence getResetButtonLabel() {
    return mResetButtonLabel;
  }

  /**
   * Returns search menu item.
   * 
   * @return Search menu item.
   */
  public MenuItem getSearchMenuItem() {
    final Toolbar toolbar = getToolbar();
    // Null until the fragment's view exists.
    return toolbar != null ? toolbar.getMenu().findItem(R.id.fiori_search) : null;
  }

  /**
   * Returns the sectional items and headers. Empty by default.
   * 
   * @return all sectional items and headers
   */
  public List<Object> getSections() {
    // A new list on each call, so callers may change it.
    return new ArrayList<>();
  }

  /**
   * returns selected items for picker
   * @return
   */
  public List<T> getSelections() {
    // Copies the adapter's selected ids into a new ArrayList, so changing the result leaves the
    // adapter's selection alone.
    return new ArrayList<>((List<T>) (List<?>) mPickerAdapter.selectedIds);
  }

  /**
   * Gets the bottom margin applied before the selector layout. The method is called only when the
   * default style selector layout is created by {@code onCreateView} method. if you use data-bind
   * layout, you have to use margin properties defined in xml layout file.
   *
   * @return The bottom margin applied before the selector layout. a minimal
   * value of 0 is enforced.
   */
  public int getSelectorBottomMargin() {
    // Item margin minus a second dimension, clamped at 0. For example, an item margin of 8px and
    // an offset of 12px give 0, not -4.
    return Math.max(getItemBottomMargin() - (int) getApplicationContext().getResources()
        .getDimension(R.dimen.fiori_list_picker_item_margin_offset), 0);
  }

  /**
   * Gets the layout gravity of the selector layout. The method only applies when the
   * default style selector layout is used, i.e. selectorView is null.
   *
   * @return The layout gravity of the selector layout.
   */
  public int getSelectorGravity() {
    return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
  }

  /**
   * Gets the top margin applied before the selector layout. The method is called only when the
   * default style selector layout is created by {@code onCreateView} method. if you use data-bind
   * layout, you have to use margin properties defined in xml layout file.
   *
   * @return The top margin applied before the selector layout. a minimal
   * value of 0 is enforced.
   */
  public int getSelectorTopMargin() {
    return Math.max(getItemTopMargin() - (int) getApplicationContext().getResources()
        .getDimension(R.dimen.fiori_list_picker_item_margin_offset), 0);
  }

  /**
   * get instance of {@link MaterialToolbar}
   *
   * @return an instance of {@link Toolbar}
   */
  public MaterialToolbar getToolbar() {
    if (mListPickerDialogFragment != null) {
      final View fragmentView = mListPickerDialogFragment.getView();
      // Null when the fragment has no view yet, for example right after onCreate.
      return fragmentView != null ? fragmentView.findViewById(R.id.listPickerAppBar) : null;
    } else {
      return null;
    }
  }

  public boolean isDismissOnSingleSelection() {
    return mDismissOnSingleSelection;
  }

  public boolean isHideFooterWhenDismissOnSingleSelection() {
    return mHideFooterWhenDismissOnSingleSelection;
  }

  /**
   * Returns whether the reset button is shown.
   *
   * @return whether the reset button is shown.
   */
  public boolean isResetEnabled() {
    return mResetEnabled;
  }

  /**
   * Returns whether the search box is shown.
   *
   * @return whether the search box is shown.
   */
  public boolean isSearchEnabled() {
    return mSearchEnabled;
  }

  public boolean isShowExitDialog() {
    return mShowExitDialog;
  }

  public boolean isShowPrompt() {
    return mShowPrompt;
  }

  @Deprecated
  public boolean isSingleSelect() {
    return mPickerAdapter.singleSelect;
  }

  public void notifyDataSetChanged() {
    // Does nothing before onCreate creates the adapter.
    if (mPickerAdapter != null) {
      mPickerAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Updates the view.
   * 
   * @param position Position.
   */
  public void onBindPosition(final int position) {}

  /**
   * Updates section header view.
   * 
   * @param view section header.
   */
  public void onBindSectionHeader(final AppCompatTextView view, final Button button, final T sub) {}

  /**
   * Updates the view with data representing the id.
   * 
   * @param view item.
   * @param id {@link Serializable} object.
   */
  public abstract void onBindView(final V view, final T id);

  @Override
  public void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    final Intent intent = getIntent();

    // Default picker layout, replaced below when the intent carries PICKER_LAYOUT.
    int viewId = R.layout.fiori_list_picker_content;

    overridePendingTransition(2130772028, 2130772003);

    setContentView(R.layout.fiori_list_picker_activity);

    final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    // Missing extras fall back to multi-select with no preselection.
    final boolean singleSelect = intent.getBooleanExtra("isSingleSelect", false);
    // Unchecked cast; the extra must be a List of T.
    List<T> selected = (List<T>) intent.getSerializableExtra(IDS_FOR_SELECTED_ITEM);
    if (selected == null) {
      selected = new ArrayList<>();
    }

    // Restore the selection saved before the activity was recreated.
    if (savedInstanceState != null) {
      // After recreation, the saved selection replaces the intent's preselection instead of
      // merging with it.
      selected.clear();
      List<T> savedSelections = (List<T>) savedInstanceState.getSerializable(IDS_FOR_SELECTED_ITEM);
      if (savedSelections != null) {
        // Single-select keeps only the first saved id: saved [a, b] gives [a].
        if (singleSelect && savedSelections.size() > 0) {
          selected.clear();
          selected.add(savedSelections.get(0));
        } else {
          // Otherwise ids are added in order with duplicates dropped: [a, b, a] gives [a, b].
          for (T item : savedSelections) {
            if (!selected.contains(item)) {
              selected.add(item);
            }
          }
        }
      }
    }

    // The listener routes each selection change back to onSelectionChanged.
    mPickerAdapter = new GenericListPickerAdapter(this, new ActivitySelectionListener(this));
    mPickerAdapter.setSelectedItems(selected);
    mPickerAdapter.setSingleSelect(singleSelect);
    final boolean isSelectorOnStart = intent
            .getBooleanExtra("isSelectorOnStart", true);
    mPickerAdapter.buttonFirst = isSelectorOnStart;
    mPickerAdapter.showHeader = intent
            .getBooleanExtra("SHOW_SELECTED_ITEM_SECTION", true);
    mPickerAdapter.labelForAllItem =
        intent.getCharSequenceExtra("LABEL_FOR_ALL_ITEM");
    mPickerAdapter.labelForSelectedItem =
        intent.getCharSequenceExtra("LABEL_FOR_SELECTED_ITEM");
    mPickerAdapter.anchorButtonLabel =
            intent.getCharSequenceExtra("ANCHOR_BUTTON_LABEL");
    mPickerAdapter.clearSingleSelection = intent.getBooleanExtra(
            "CLEAR_SINGLE_SELECTION", false);

    final String title = intent.getStringExtra(String.valueOf(R.string.mcsfiori_title));
    // A null or empty title leaves the current title as it is.
    if (title != null && ! title.isEmpty()) {
      setTitle(title);
    }
    // The fragment field is still null here, so these setters only store values that are passed to
    // the fragment below.
    setFooterButtonLabel(intent.getStringExtra("FOOTER_BUTTON_LABEL"));
    // The bundle is null when the intent has no USER_DATA extra.
    restoreData(intent.getBundleExtra("USER_DATA"));
    setSearchEnabled(intent.getBooleanExtra("SEARCH_ENABLED", false));
    setResetEnabled(intent.getBooleanExtra("RESET_ENABLED", false));
    setResetButtonLabel(
            intent.getCharSequenceExtra("RESET_BUTTON_LABEL"));
    setShowExitDialog(intent.getBooleanExtra("SHOW_EXIT_DIALOG", true));
    setDismissOnSingleSelection(intent.getBooleanExtra("DISMISS_ON_SINGLE_SELECTION", false));
    setHideFooterWhenDismissOnSingleSelection(intent.getBooleanExtra("HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION", false));
    setShowPrompt(intent.getBooleanExtra("SHOW_PROMPT", false));
    setPromptText(intent.getCharSequenceExtra("PROMPT_TEXT"));
    viewId = intent.getIntExtra("PICKER_LAYOUT", viewId);
    final int recyclerViewId = intent
            .getIntExtra("RECYCLER_ID", R.id.master_list_view);

    // Must run after the setters above, because it reads the fields they store.
    setListFormCellItemProvider(mPickerAdapter, viewId, recyclerViewId, mTitle,
            mFooterButtonLabel, mSearchEnabled, mShowExitDialog, mDismissOnSingleSelection, mHideFooterWhenDismissOnSingleSelection,
            mShowPrompt, mPromptText, mResetEnabled, mResetButtonLabel);

    final Bundle extras = intent.getExtras();
    if (extras != null) {
      extras.clear();
    }
  }

  /**
   * Creates view for item at position.
   * 
   * @param viewType ViewType.
   * @param parent Context used to create the view.
   * @return View being generated.
   */
  public abstract V onCreateView(final int viewType, final Context parent);

  @Override
  public void onSaveInstanceState(final Bundle outState) {
      super.onSaveInstanceState(outState);
      // Lets onCreate restore the selection after recreation; getSelections needs the adapter, so
      // onCreate must have run.
      outState.putSerializable(IDS_FOR_SELECTED_ITEM, (ArrayList<? extends Serializable>) getSelections());
  }

  public void onSelectionChanged(final T id, final boolean selected) {
    // A change closes the picker and marks the selection to be saved only when both flags are on;
    // the selected argument is not checked, so a deselection also closes it.
    if (mDismissOnSingleSelection && mPickerAdapter.singleSelect) {
      mListPickerDialogFragment.setSaveSelection(true);
      finish();
    }
  }

  public void reset() {
    if (mPickerAdapter != null) {
      // Redraws after the selection is reset so every selector updates.
      mPickerAdapter.setSelectedItems(null);
      mPickerAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Receives the USER_DATA bundle from the intent during onCreate.
   */
  public void restoreData(final Bundle bundle) {}

  public Bundle saveData() {
    return new Bundle();
  }

  /**
   * Sets a flag to dismiss the picker when a single item is selected.
   *
   * @param dismissOnSingleSelection
   */
  public void setDismissOnSingleSelection(boolean dismissOnSingleSelection) {
    // Takes effect in onSelectionChanged, and only in single-select mode.
    mDismissOnSingleSelection = dismissOnSingleSelection;
  }

  /**
   * set footer button label
   * @param footerButtonLabel
   */
  public void setFooterButtonLabel(final CharSequence footerButtonLabel) {
    mFooterButtonLabel = footerButtonLabel;
  }

  public void setHideFooterWhenDismissOnSingleSelection(boolean hide) {
    mHideFooterWhenDismissOnSingleSelection = hide;
  }

  public void setOnSelectionsUpdatedListener(final FormCellFeature onSelectionsUpdatedListener) {
  }

  /**
   * Sets the prompt text of the list picker dialog.
   */
  public void setPromptText(CharSequence promptText) {
    mPromptText = promptText;
    // Before the fragment exists only the field is stored, and onCreate passes it on; afterwards
    // the change is also sent to the fragment.
    if (mListPickerDialogFragment != null) {
      mListPickerDialogFragment.setPromptText(promptText);
    }
  }

  public void setResetButtonLabel(CharSequence resetButtonLabel) {
    mResetButtonLabel = resetButtonLabel;
  }

  /**
   * Sets whether the reset button should be shown.
   *
   * @param resetEnabled whether the reset button should be shown.
   */
  public void setResetEnabled(final boolean resetEnabled) {
    mResetEnabled = resetEnabled;
    // As with the prompt text, the fragment gets the value only once it exists.
    if (mListPickerDialogFragment != null) {
      mListPickerDialogFragment.setResetEnabled(resetEnabled);
    }
  }

  /**
   * set searchEnabled
   * @param searchEnabled
   */
  public void setSearchEnabled(final boolean searchEnabled) {
    mSearchEnabled = searchEnabled;
    if (mListPickerDialogFragment != null) {
      mListPickerDialogFragment.setSearchEnabled(searchEnabled);
    }
  }

  /**
   * set selection items
   * @param selections
   */
  public void setSelections(final List<T> selections) {
    // Needs the adapter from onCreate.
    mPickerAdapter.setSelectedItems(selections);
  }

  /**
   * Sets whether to show exit confirmation dialog.
   *
   * @param showExitDialog whether to show exit confirmation dialog.
   */
  public void setShowExitDialog(final boolean showExitDialog) {
    mShowExitDialog = showExitDialog;
    if (mListPickerDialogFragment != null) {
      mListPickerDialogFragment.setShowExitDialog(showExitDialog);
    }
  }

  /**
   * Sets whether the prompt text of the list picker dialog is shown.
   */
  public void setShowPrompt(boolean showPrompt) {
    mShowPrompt = showPrompt;
    if (mListPickerDialogFragment != null) {
      mListPickerDialogFragment.setShowPrompt(showPrompt);
    }
  }

  /**
   * set title
   * @param title
   */
  public void setTitle(final String title) {
    mTitle = title;
    final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    // The title is stored even without an action bar, so it still reaches the fragment.
    if (actionBar != null)
      actionBar.setTitle(title);
  }

  /**
   * Toggles the FioriProgressBar visibility in the UI.
   *
   * @param show Whether to show the view or not
   */
  public void toggleFioriProgressBarVisibility(boolean show) {
    if (mListPickerDialogFragment != null) {
      mListPickerDialogFragment.toggleFioriProgressBarVisibility(show);
    }
  }

  public void toggleProgressBarVisibility(final boolean isVisible) {
  }
}
