package com.sap.cloud.mobile.fiori.formcell

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.google.android.material.color.MaterialColors
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import androidx.appcompat.app.AlertDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ListErrors
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.indicator.FioriProgressBar
import com.sap.cloud.mobile.fiori.search.FioriSearchView
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

/** The GenericListPickerFormCellFragment */
@Suppress("unused")
open class GenericListPickerFormCellFragment<V: View, T: Serializable> : AppCompatDialogFragment() {

    private var searchEnabled = false
    private var resetEnabled = false
    private var showExitDialog = true
    private var title: CharSequence? = null
    private var footerButtonLabel: CharSequence? = null

    private var dismissOnSingleSelection: Boolean = false
    private var hideFooterWhenDismissOnSingleSelection: Boolean = false

    private var showExpanded = false
    @JvmField internal var state = BottomSheetBehavior.STATE_HALF_EXPANDED
    private var layoutRes: Int = 0
    private var recyclerViewId: Int = 0
    private var showPrompt: Boolean = false
    private var promptText: CharSequence? = null

    private var saveSelection = false

    private var viewModel: CellModelHolder? = null
    private var originalSelections: List<T>? = null

    private var onQueryTextFocusChangeListener: View.OnFocusChangeListener? = null
    private var queryTextListener : SearchView.OnQueryTextListener? = null
    private var fioriProgressBarVisible: Boolean = false
    private var onFragmentViewCreatedListener: FormCellHolder? = null
    private var onSelectionsUpdatedListener: FormCellFeature? = null

    private var resetButtonLabel: CharSequence? = null
    private var isWindowSizeNotCompact: Boolean = false

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var alertDialog: AlertDialog? = null
    
    @JvmField internal var bottomSheetDragHandleView: BottomSheetDragHandleView? = null

    private var layoutManager: LinearLayoutManager? = null

    private var appBarLayout: AppBarLayout? = null

    private var adapter: GenericListPickerAdapter? = null 

    private var constraintLayout: View? = null

    private var linearLayout: LinearLayout? = null

    private var toolbar: MaterialToolbar? = null

    internal var fab: ExtendedFloatingActionButton? = null

    private var recyclerView: RecyclerView? = null

    private var footer: PersistentFooter? = null

    private var fioriProgressBar: FioriProgressBar? = null

    private var fioriSearchView: FioriSearchView? = null

    private var searchMenuItem: MenuItem? = null

    private var resetButton: MenuItem? = null

    private var menu: Menu? = null

    @JvmField internal var constraintLayoutBottomInset: Int = 0

    private var isLandscapeOrientation: Boolean = false

    private var toolbarNavigationButton: ImageButton? = null

    /**
     * Builds a background with only the top-left and top-right corners rounded to
     * sap_fiori_formcell_bottom_sheet_corner_radius. A plain ColorDrawable is replaced by a new
     * C6.h_2 that carries over its colour and the view's current elevation. A background that is
     * already a C6.h_2 is reused and edited in place, so repeated calls don't wrap it again. Any
     * other background is dropped for a fresh C6.h_2.
     */
    fun getRoundedCorner(v: View): MaterialShapeDrawable {
        val radius = resources.getDimension(R.dimen.sap_fiori_formcell_bottom_sheet_corner_radius)
        val shapeAppearanceModel = MaterialShapeDrawable()
        val background = v.background
        val d = if (background is ColorDrawable) {
            val colorDrawable = v.background as ColorDrawable?
            shapeAppearanceModel.setFillColor(ColorStateList.valueOf(colorDrawable?.color ?: 0))
            shapeAppearanceModel.initializeElevationOverlay(context)
            shapeAppearanceModel.setElevation(ViewCompat.getElevation(v))
            shapeAppearanceModel
        } else if (background is MaterialShapeDrawable) {
            // Reusing the existing instance keeps whatever it already holds; only its top corners
            // are changed below.
            background
        } else {
            shapeAppearanceModel
        }
        // round the top left and top right corners
        val builder = d.shapeAppearanceModel.toBuilder()
        // Only the two top corners are replaced. The bottom corners keep what d.a.a already holds.
        val topLeftCorner = RoundedCornerTreatment()
        builder.setTopLeftCorner(topLeftCorner)
        builder.setTopLeftCornerSize(AbsoluteCornerSize(radius))
        val topRightCorner = RoundedCornerTreatment()
        builder.setTopRightCorner(topRightCorner)
        builder.setTopRightCornerSize(AbsoluteCornerSize(radius))
        // Callers assign the returned object as a background. In the reuse case it is the same
        // instance the view already shows.
        d.setShapeAppearanceModel(builder.build())
        return d
    }

    /**
     * Applies only to multi-select pickers with showSelected on, the only case where onViewCreated
     * looks up the FAB. In every other mode this does nothing.
     */
    fun setFabVisibility() {
        if (fab != null && adapter != null && adapter?.singleSelectOnly == false && adapter?.showSelected == true) {
            // The FAB shrinks when nothing is selected, when there is no layout manager, or when
            // item 0 or 1 is the first visible row, i.e. the list is at or near its top. Otherwise
            // it is extended if it is currently shrunk.
            if (adapter!!.selectedValues.isEmpty() || layoutManager == null || layoutManager!!.findFirstVisibleItemPosition() <= 1) {
                fab?.shrink()
            } else if (fab?.isExtended == false) {
                fab?.extend()
            }
        }
    }

    /**
     * Meta+Tab moves focus in a fixed cycle: navigation button to FAB or search bar, search bar or
     * footer text to footer or navigation button, FAB to search bar. Returning true consumes the
     * key. Every other key, and any case where no target is visible, returns false so the dialog
     * handles it normally.
     */
    private fun setKeyboardFocus(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.isMetaPressed && keyCode == KeyEvent.KEYCODE_TAB) {
            val currentFocus = v.findFocus()
            if (currentFocus != null) {
                if (currentFocus == toolbarNavigationButton) {
                    if (fab?.visibility == View.VISIBLE) {
                        fab?.requestFocus()
                        return true
                    }
                    if (linearLayout?.visibility == View.VISIBLE) {
                        linearLayout?.requestFocus()
                        return true
                    }
                } else if (currentFocus is LinearLayout || currentFocus.id == R.id.fsl_persistent_footer_text_view) {
                    if (footer?.visibility == View.VISIBLE) {
                        footer?.requestFocus()
                        return true
                    }
                    if (toolbarNavigationButton?.visibility == View.VISIBLE) {
                        toolbarNavigationButton?.requestFocus()
                        return true
                    }
                } else if (currentFocus is ExtendedFloatingActionButton) {
                    if (linearLayout?.visibility == View.VISIBLE) {
                        linearLayout?.requestFocus()
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Shows the prompt text in the footer if requested and available, otherwise hides it.
     */
    private fun setPrompt(showPromptText: Boolean) {
        footer?.apply {
            if (showPromptText && !TextUtils.isEmpty(this@GenericListPickerFormCellFragment.promptText)) {
                setHelperText(this@GenericListPickerFormCellFragment.promptText)
                showHelperText(true)
            } else {
                showHelperText(false)
            }
        }
    }

    /**
     * The AppBarLayout and the toolbar always get the same elevation and the same ScreenQueries.elevatedSurfaceColor colour
     * for it. Elevation is non-zero only when ScreenQueries.isNightMode(context) holds and one of the two dialogs
     * exists, and each dialog type reads its own dimension.
     */
    private fun setToolbarElevation() {
        if (appBarLayout != null && toolbar != null) {
            val elevation = appBarLayout?.run {
                if (ScreenQueries.isNightMode(context)) {
                    if (bottomSheetDialog != null)
                        context.resources.getDimension(R.dimen.sap_fiori_formcell_non_scrolling_toolbar_elevation)
                    else if (alertDialog != null)
                        context.resources.getDimension(R.dimen.sap_fiori_formcell_dialog_toolbar_elevation)
                    else 0F
                } else 0F
            } ?: 0F
            appBarLayout?.apply {
                this.elevation = elevation
                setBackgroundColor(ScreenQueries.elevatedSurfaceColor(this.context, elevation))
            }
            toolbar?.apply {
                this.elevation = elevation
                setBackgroundColor(ScreenQueries.elevatedSurfaceColor(this.context, elevation))
            }
        }
    }

    /**
     * Elevation must be set before getRoundedCorner, because that method copies
     * ViewCompat.getElevation into the new background. In portrait the corners are rounded only in
     * the half-expanded state; in landscape they always are.
     */
    fun setToolbarRoundedCorner(v: View) {
        setToolbarElevation()
        if (!(isLandscapeOrientation)) {
            if (state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                v.background = getRoundedCorner(v)
                // The right side runs only when appBarLayout is non-null, so the !! here cannot
                // throw.
                appBarLayout?.background = getRoundedCorner(appBarLayout!!)
            }
        } else {
            v.background = getRoundedCorner(v)
            appBarLayout?.background = getRoundedCorner(appBarLayout!!)
        }
    }

    /**
     * This must only be called while the bottom sheet dialog exists; the !! throws otherwise. With
     * showExpanded set, or in portrait while the sheet is expanded or settling, the dim is 0 and
     * the content behind shows undimmed. Every other state dims it by 0.6.
     */
    fun setTransparency(sheetStateEvent: Int) {
        bottomSheetDialog!!.window?.let { window ->
            if (showExpanded || (!isLandscapeOrientation && ((sheetStateEvent == BottomSheetBehavior.STATE_EXPANDED) || (sheetStateEvent == BottomSheetBehavior.STATE_SETTLING)))) {
                window.setDimAmount(0.0f)
            } else {
                window.setDimAmount(0.6f)
            }
        }
    }

    private fun showExitDialog() {
        activity?.let { hostActivity ->
            GenericListPickerExitDialogFragment.newInstance<V, T>().let {
                // The exit dialog reports the user's choice through setSaveSelection, which
                // decides what getValue returns afterwards. Without a host activity nothing is
                // shown.
                it.setListPickerDialogFragment(this)
                it.setOnExitDialogClosedListener { save -> setSaveSelection(save) }
                it.show(hostActivity.supportFragmentManager, "GenericListPickerExitDialogFragment")
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelBehavior()
    }

    private fun updateSelections() {
        adapter!!.setValue(getValue())
    }

    /**
     * Throws for the first entry of the adapter's section listeners, if there is one.
     */
    open fun deselectSection(value: T) {
        adapter?.let {
            val sectionListeners = it.sectionListeners
            if (!sectionListeners.isEmpty() && sectionListeners.size > 0) {
                throw ListErrors.elementError(sectionListeners, 0)
            }
        }
    }

    /**
     * Throws for the first entry of the adapter's section listeners, if there is one.
     */
    open fun selectSection(value: T) {
        adapter?.let {
            val sectionListeners = it.sectionListeners
            if (!sectionListeners.isEmpty() && sectionListeners.size > 0) {
                throw ListErrors.elementError(sectionListeners, 0)
            }
        }
    }

    /**
     * Called when the dialog is cancelled or back is pressed
     */
    fun onCancelBehavior() {
        // With the exit dialog off, cancel keeps the selection. With it on, saveSelection is left
        // unchanged and exit() decides whether to ask.
        if (!showExitDialog) {
            // Treat cancelling the dialog like saving it (without showing the exit dialog):
            setSaveSelection(true)
        }
        exit()
    }

    /**
     * set the content description for the FAB
     * 
     * @param contentDescription content description
     */
    open fun setFabContentDescription(contentDescription: CharSequence) {
        fab?.apply {
            ViewCompat.setAccessibilityDelegate(this, AccessibilityHintDelegate(0, contentDescription))
        }
    }

    /**
     * Every closing path sets saveSelection before it gets here, because getValue reads that flag.
     */
    override fun dismiss() {
        // PREVENT stops the RecyclerView from restoring its old scroll state into the adapter
        // while the picker closes.
        adapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        // Under GenericListPickerFormCellActivity the activity owns the UI, so the activity is
        // finished and the fragment's own dismiss is skipped.
        activity?.let {
            if (it is GenericListPickerFormCellActivity<*, *>) {
                // set the value to the adapter and finish the host activity
                adapter!!.setValue(getValue())
                it.finish()
                return
            }
        }
        super.dismiss()
        // Runs after super.dismiss. When saveSelection is false, this writes originalSelections
        // back into the adapter and discards the edits.
        updateSelections()
    }

    /**
     * Exit the Bottom sheet dialog by showing the exit dialog if needed
     */
    open fun exit() {
        // The exit dialog appears only when it is enabled, a baseline and an adapter exist, and
        // the current selection is not equal to the baseline. Otherwise the picker closes at once.
        if (showExitDialog && originalSelections != null && adapter != null && originalSelections != adapter?.selectedValues) {
            showExitDialog()
        } else {
            dismiss()
        }
    }

    /**
     * Will be used to get adapter
     * @return genericListPickerAdapter
     */
    open fun getAdapter(): GenericListPickerAdapter? {
        return this.adapter
    }

    /**
     * Will be used to get alert dialog
     * @return alertDialog
     */
    open fun getAlertDialog(): AlertDialog? {
        return this.alertDialog
    }

    /**
     * Will be used to get appbar layout
     * @return appbarLayout
     */
    open fun getAppBarLayout(): AppBarLayout? {
        return this.appBarLayout
    }

    /**
     * Will be used to get bottomSheetDialog
     * @return bottomSheetDialog
     */
    open fun getBottomSheetDialog(): BottomSheetDialog? {
        return this.bottomSheetDialog
    }

    /**
     * Will be used to get bottomSheetDialogState
     * @return state
     */
    open fun getBottomSheetDialogState(): Int {
        return this.state
    }

    /**
     * Will be used to get constraint layout
     * @return constraintLayout
     */
    open fun getConstraintLayout(): View? {
        return this.constraintLayout
    }

    /**
     * Will be used to get floatingActionButton
     * @return floatingActionButton
     */
    open fun getFab(): ExtendedFloatingActionButton? {
        return this.fab
    }

    /**
     * Will be used to get fiori searchView
     * @return fiori searchView
     */
    open fun getFioriSearchView(): FioriSearchView? {
        return this.fioriSearchView
    }

    /**
     * Will be used to get footer
     * @return footer
     */
    open fun getFooter(): PersistentFooter? {
        return this.footer
    }

    /**
     * Will be used to get layoutManager
     * @return LayoutManager
     */
    open fun getLayoutManager(): RecyclerView.LayoutManager? {
        return this.layoutManager
    }

    /**
     * Will be used to get menu
     * @return menu
     */
    open fun getMenu(): Menu? {
        return this.menu
    }

    /**
     * Will be used to get onFragmentViewCreatedListener
     * @return onFragmentViewCreatedListener
     */
    open fun getOnFragmentViewCreatedListener(): FormCellHolder? {
         return onFragmentViewCreatedListener
    }

    /**
     * Will be used to get originalSelections
     * @return originalSelections
     */
    open fun getOriginalSelections(): List<T>? {
        return originalSelections
    }

    /**
     * Will be used to get promptText
     * @return promptText
     */
    open fun getPromptText(): CharSequence? {
        return this.promptText
    }

    /**
     * Will be used to get reset button label
     * @return resetButtonLabel
     */
    open fun getResetButtonLabel(): CharSequence? {
        return this.resetButtonLabel
    }

    /**
     * Will be used to get recyclerView
     * @return recyclerView
     */
    open fun getRecyclerView(): RecyclerView? {
        return this.recyclerView
    }

    /**
     * Will be used to get searchMenuItem
     * @return searchMenuItem
     */
    open fun getSearchMenuItem(): MenuItem? {
        return this.searchMenuItem
    }

    /**
     * Will be used to get the selection changed listener
     * @return selection changed listener
     */
    open fun getSelectionChangedListener(): FormCellFeature? {
        return onSelectionsUpdatedListener
    }

    /**
     * Will be used to get title
     * @return title
     */
    open fun getTitle(): CharSequence? {
        return this.title
    }

    /**
     * Will be used to get toolbar
     * @return toolbar
     */
    open fun getToolbar(): MaterialToolbar? {
        return this.toolbar
    }

    /**
     * Will be used to get value
     * @return value
     */
    @Suppress("UNCHECKED_CAST")
    open fun getValue(): List<T> {
        // Both branches return a new ArrayList, so later edits in the adapter never change a list
        // already handed out. If saveSelection is true and the RecyclerView has no
        // GenericListPickerAdapter, the result is empty. If saveSelection is false,
        // originalSelections must be non-null or the !! throws.
        return if (saveSelection) recyclerView?.adapter.let { if (it is GenericListPickerAdapter) ArrayList(it.selectedValues) as List<T> else Collections.emptyList() } else ArrayList(originalSelections!!)
    }

    /**
     * Will be used to check dismissOnSingleSelection
     * @return dismissOnSingleSelection
     */
    open fun isDismissOnSingleSelection(): Boolean {
        return this.dismissOnSingleSelection
    }

    /**
     * Will be used to check getHideFooterWhenDismissOnSingleSelection
     * @return hideFooterWhenDismissOnSingleSelection
     */
    open fun isHideFooterWhenDismissOnSingleSelection(): Boolean {
        return this.hideFooterWhenDismissOnSingleSelection
    }

    /**
     * Will be used to check isResetEnabled
     * @return resetEnabled
     */
    open fun isResetEnabled(): Boolean {
        return this.resetEnabled
    }

    /**
     * Will be used to check isSaveSelection
     * @return saveSelection
     */
    open fun isSaveSelection(): Boolean {
        return this.saveSelection
    }

    /**
     * Will be used to isSearchEnabled
     * @return searchEnabled
     */
    open fun isSearchEnabled(): Boolean {
        return this.searchEnabled
    }

    /**
     * Will be used to check isShowExitDialog
     * @return showExitDialog
     */
    open fun isShowExitDialog(): Boolean {
        return this.showExitDialog
    }

    /**
     * Will be used to check isShowExpanded
     * @return showExpanded
     */
    open fun isShowExpanded(): Boolean {
        return this.showExpanded
    }

    /**
     * Will be used to check isShowPrompt
     * @return showPrompt
     */
    open fun isShowPrompt(): Boolean {
        return this.showPrompt
    }

    /**
     * Refreshes the recyclerview content by notifying the adapter.
     */
    fun notifyDataSetChanged() {
         adapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState:  Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment's own ViewModelStore, so the adapter stored in CellModelHolder
        // survives configuration changes and is picked up again in onViewCreated.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[CellModelHolder::class]
        context?.apply {
            // This must be decided here, because onCreateDialog runs after onCreate and uses this
            // flag to choose the dialog type.
            isWindowSizeNotCompact = !ScreenQueries.isCompactScreen(this) && !ScreenQueries.isCompactHeight(this)
            if (isWindowSizeNotCompact) {
                setStyle(STYLE_NO_TITLE, 0)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Exactly one of alertDialog and bottomSheetDialog is set. Later code decides layout,
        // state saving, key handling and sheet behaviour by checking which one is non-null.
        return if (isWindowSizeNotCompact || activity is GenericListPickerFormCellActivity<*,*>) {
            MaterialAlertDialogBuilder(requireContext(), 0).create().also { this.alertDialog = it }
        } else {
            BottomSheetDialog(requireContext()).also {
                this.bottomSheetDialog = it
                it.window?.let {
                    it.attributes.windowAnimations = R.style.fsl_list_picker_animation
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this the toolbar menu items (search, reset) are not handled through the
        // options-menu path.
        setHasOptionsMenu(true)
        layoutRes = R.layout.list_picker_bottom_sheet
        // Arguments take precedence over saved state. If arguments exist they must contain
        // LAYOUT_RES, since Bundle.getInt returns 0 for a missing key and 0 would replace the
        // default layout.
        arguments?.let {
            layoutRes = it.getInt(LAYOUT_RES)
        } ?: run {
            savedInstanceState?.let {
                layoutRes = it.getInt(LAYOUT_RES)
            }
        }

        return inflater.inflate(layoutRes, container, false)
    }

    /**
     * Drops every view and dialog reference so they aren't held after the view is destroyed. The
     * adapter stays, because it is shared with the view model.
     */
    override fun onDestroyView() {
        alertDialog = null
        bottomSheetDialog = null
        bottomSheetDragHandleView = null
        appBarLayout = null
        constraintLayout = null
        layoutManager = null
        linearLayout = null
        toolbar = null
        toolbarNavigationButton = null
        fab = null
        footer = null
        menu = null
        resetButton = null
        searchMenuItem = null
        fioriSearchView = null
        fioriProgressBar = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putBoolean(SEARCH_ENABLED, searchEnabled)
            putBoolean(RESET_ENABLED, resetEnabled)
            putBoolean(SHOW_EXIT_DIALOG, showExitDialog)
            putCharSequence(TITLE, title)
            putCharSequence(FOOTER_BUTTON_LABEL, footerButtonLabel)
            putBoolean(DISMISS_ON_SINGLE_SELECTION, dismissOnSingleSelection)
            putBoolean(HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION, hideFooterWhenDismissOnSingleSelection)
            putInt(LAYOUT_RES, layoutRes)
            putInt(RECYCLERVIEW_ID, recyclerViewId)
            putBoolean(SHOW_PROMPT, showPrompt)
            putCharSequence(PROMPT_TEXT, promptText)
            putBoolean(PROGRESSBAR_VISIBLE, fioriProgressBarVisible)
            // Sheet state is stored only for the bottom sheet, matching the restore in
            // onViewCreated, which reads it only when bottomSheetDialog is set.
            if (bottomSheetDialog != null) {
                putBoolean(SHOW_EXPANDED, showExpanded)
                putInt(STATE, state)
            }
            putBoolean(SAVE_SELECTION, saveSelection)
            // The cast needs originalSelections to be null or an ArrayList. The copies made in
            // onViewCreated always are.
            putSerializable(ORIGINAL_SELECTIONS, originalSelections as ArrayList<T>?)
        }
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Flags are cleared after show() so that the search field inside the dialog can take focus
        // and bring up the soft keyboard.
        alertDialog?.apply {
            setView(view)
            show()
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        // initialised to default value.
        recyclerViewId = R.id.form_cell_recyclerview
        // Same precedence as onCreateView: arguments first, saved state only when there are none.
        // RECYCLERVIEW_ID must be present, or getInt yields 0, findViewById returns null and the
        // recyclerView!! below throws.
        arguments?.let {
            recyclerViewId = it.getInt(RECYCLERVIEW_ID)
            title = it.getString(TITLE)
            footerButtonLabel= it.getCharSequence(FOOTER_BUTTON_LABEL)
            //If show prompt value is overriden, then only override the prompt text provided.
            if (it.containsKey(SHOW_PROMPT)) {
                // The prompt text and the reset label are read only when their matching flag key
                // is present, so a label without its flag is ignored.
                showPrompt = it.getBoolean(SHOW_PROMPT)
                if (it.containsKey(PROMPT_TEXT))
                    promptText = it.getCharSequence(PROMPT_TEXT)
            }
            if (it.containsKey(RESET_ENABLED)) {
                resetEnabled = it.getBoolean(RESET_ENABLED)
                if (it.containsKey(RESET_BUTTON_LABEL)) {
                    resetButtonLabel = it.getCharSequence(RESET_BUTTON_LABEL)
                }
            }
            saveSelection = it.getBoolean(SAVE_SELECTION)
        } ?: run {
            savedInstanceState?.let {
                recyclerViewId = it.getInt(RECYCLERVIEW_ID)
                title = it.getCharSequence(TITLE)
                footerButtonLabel = it.getCharSequence(FOOTER_BUTTON_LABEL)
                //If show prompt value or it's text is overriden, then only override the prompt text provided.
                if (it.containsKey(SHOW_PROMPT)) {
                    showPrompt = it.getBoolean(SHOW_PROMPT)
                    if (it.containsKey(PROMPT_TEXT))
                        promptText = it.getCharSequence(PROMPT_TEXT)
                }
                if (it.containsKey(RESET_ENABLED)) {
                    resetEnabled = it.getBoolean(RESET_ENABLED)
                    if (it.containsKey(RESET_BUTTON_LABEL)) {
                        resetButtonLabel = it.getCharSequence(RESET_BUTTON_LABEL)
                    }
                }
                saveSelection = it.getBoolean(SAVE_SELECTION)
            }
        }
        // Orientation is read once per view creation; the rounded-corner, transparency and
        // sheet-state logic uses this value.
        isLandscapeOrientation = ScreenQueries.isPortrait(context)
        constraintLayout = view.findViewById(R.id.main_frame_layout)
        recyclerView = view.findViewById(recyclerViewId)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
        linearLayout = view.findViewById(R.id.searchbar_linear_layout)
        val hostActivity = activity
        (hostActivity as? GenericListPickerFormCellActivity<*, *>)?.run {
            // if the host activity is a GenericListPickerFormCellActivity, then using the selection items set in the activity.
            this@GenericListPickerFormCellFragment.adapter = getAdapter()
            viewModel!!.adapter = this@GenericListPickerFormCellFragment.adapter
            // Back goes through the same onCancelBehavior path as cancelling the dialog.
            this.onBackPressedDispatcher.addCallback(object: OnBackPressedCallback(bottomSheetDialog != null) {
                override fun handleOnBackPressed() { onCancelBehavior() }
            })
        } ?: run {
            // Otherwise, use the adapter from the viewModel , except when it is during first creation
            adapter = if (savedInstanceState != null) viewModel!!.adapter else adapter.also { viewModel!!.adapter = it }
            // On API levels above 34 the bottom system-bar inset is recorded and the insets are
            // consumed, so no child view applies them again.
            if (Build.VERSION.SDK_INT > 34) constraintLayout?.let {
                ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                    constraintLayoutBottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    WindowInsetsCompat.CONSUMED
                }
            }
        }

        constraintLayout?.fitsSystemWindows = true

        // Settings the adapter to the recyclerview
        recyclerView!!.adapter = adapter
        // The drag handle is shown only in the bottom sheet. In the alert dialog it keeps its
        // layout visibility.
        bottomSheetDragHandleView = view.findViewById(R.id.bottom_sheet_drag_view) as BottomSheetDragHandleView?
        bottomSheetDragHandleView?.takeIf { bottomSheetDialog != null }?.apply {
            visibility = View.VISIBLE
        }
        toolbar = view.findViewById(R.id.titleToolBar) as MaterialToolbar?
        toolbar?.apply {
            this.title = this@GenericListPickerFormCellFragment.title
            navigationIcon = context.resources.getDrawable(R.drawable.ic_close, context.theme)
            setNavigationIconTint(MaterialColors.getColor(context, R.attr.fsl_typography_fiori_color_title, context.resources.getColor(R.color.sap_fiori_formcell_list_picker_bottom_sheet_title_text_color, context.theme)))
            navigationContentDescription = context.resources.getString(R.string.fsl_closebtn_content_desc)
            setNavigationOnClickListener {
                // Close means discard: saveSelection is cleared first, so exit() either asks
                // through the exit dialog or dismisses back to the original selection.
                setSaveSelection(false)
                exit()
            }
            collapseContentDescription = context.resources.getString(R.string.fsl_collapsebtn_content_desc)
            // Only a FioriToolbar exposes the navigation button that setKeyboardFocus moves focus
            // to and from.
            if (this@apply is FioriToolbar) toolbarNavigationButton =  this@apply.navigationButton.apply {
                background = context.resources.getDrawable(R.drawable.fsl_toolbar_button_background, context.theme)
            }
            this@GenericListPickerFormCellFragment.menu = this.menu
            this@GenericListPickerFormCellFragment.menu?.apply {
                searchMenuItem = findItem(R.id.action_search)
                searchMenuItem?.apply {
                    fioriSearchView = actionView as FioriSearchView?
                }
                resetButton = findItem(R.id.action_reset_button)
                resetButton?.apply {
                    title = resetButtonLabel
                    setOnMenuItemClickListener {
                        resetSelections()
                        true
                    }
                }
                // Re-applied so the freshly found reset item takes the current flag's visibility.
                setResetEnabled(resetEnabled)
            }
        }
        // By this point an adapter must exist: from the host activity, from the view model on
        // recreation, or set through setGenericListPickerAdapter before the first creation. These
        // !! throw otherwise.
        if (adapter!!.singleSelectOnly == false && adapter!!.showSelected == true) {
            // Looked up from the root view, so the FAB is found even when it sits outside this
            // fragment's layout.
            fab = view.rootView.findViewById(R.id.formcell_extendedFloatingActionButton) as ExtendedFloatingActionButton?
            fab?.apply {
                fab?.text = adapter!!.getSelectionLabel(true)
                setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2)
                setOnClickListener {
                    recyclerView!!.scrollToPosition(0)
                }
                // Clearing all selections shrinks the FAB and leaves its old label in place; any
                // other change replaces the label.
                adapter!!.selectionLabelListener = { label ->
                    if (adapter!!.selectedValues.isEmpty()) {
                        fab!!.shrink()
                    } else {
                        fab!!.text = label
                    }
                }
                setFabContentDescription(context.resources.getString(R.string.fab_done))
            }
        }
        // Choosing a single item counts as confirming: the selection is saved before dismiss reads
        // it.
        adapter!!.singleSelectionDismissListener = {
            setSaveSelection(true)
            dismiss()
        }
        appBarLayout = view.findViewById(R.id.appBarLayout)
        appBarLayout?.fitsSystemWindows = true
        setToolbarElevation()
        // The FAB's shrink and extend follow the scroll position on every scroll event.
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                setFabVisibility()
            }
        })
        footer = view.findViewById(R.id.fsl_persistent_footer_primary_button) as PersistentFooter?
        footer?.apply {
            if (!TextUtils.isEmpty(footerButtonLabel)) {
                this.setPrimaryText(footerButtonLabel)
            }

            // The primary button saves before dismissing, so getValue returns the adapter's
            // current selection.
            setPrimaryActionClickListener {
                setSaveSelection(true)
                dismiss()
            }
            setPrompt(showPrompt)
        }

        fioriProgressBar = view.findViewById(R.id.bottom_sheet_loading_progress) as FioriProgressBar?

        // Restore the previous state and search value.
        if (savedInstanceState != null) {
            // After recreation, originalSelections comes from the saved bundle when present.
            // Otherwise the adapter's current selection becomes the baseline.
            savedInstanceState.apply {
                if (containsKey(SEARCH_ENABLED)) {
                    searchEnabled = getBoolean(SEARCH_ENABLED)
                }
                if (containsKey(SHOW_EXIT_DIALOG)) {
                    showExitDialog = getBoolean(SHOW_EXIT_DIALOG)
                }
                if (containsKey(DISMISS_ON_SINGLE_SELECTION)) {
                    dismissOnSingleSelection = getBoolean(DISMISS_ON_SINGLE_SELECTION)
                }
                if (containsKey(HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION)) {
                    hideFooterWhenDismissOnSingleSelection = getBoolean(HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION)
                }
                // Showing expanded and the sheet state apply only to the bottom sheet; the alert
                // dialog ignores them.
                if (bottomSheetDialog != null) {
                    if (containsKey(SHOW_EXPANDED)) setShowExpanded(savedInstanceState.getBoolean(SHOW_EXPANDED))
                    if (containsKey(STATE)) state = savedInstanceState.getInt(STATE, BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
                if (containsKey(PROGRESSBAR_VISIBLE)) toggleFioriProgressBarVisibility(getBoolean(PROGRESSBAR_VISIBLE))
                originalSelections = if (containsKey(ORIGINAL_SELECTIONS))
                    savedInstanceState.getSerializable(ORIGINAL_SELECTIONS) as List<T>?
                else
                    ArrayList(adapter!!.selectedValues) as List<T>
            }
        } else {
            arguments?.apply {
                if (containsKey(SEARCH_ENABLED)) {
                    searchEnabled = getBoolean(SEARCH_ENABLED)
                }
                if (containsKey(SHOW_EXIT_DIALOG)) {
                    showExitDialog = getBoolean(SHOW_EXIT_DIALOG)
                }
                if (containsKey(DISMISS_ON_SINGLE_SELECTION)) {
                    dismissOnSingleSelection = getBoolean(DISMISS_ON_SINGLE_SELECTION)
                }
                if (containsKey(HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION)) {
                    hideFooterWhenDismissOnSingleSelection = getBoolean(HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION)
                }
                // On first creation the baseline comes from the arguments when given. Otherwise it
                // is a snapshot of what the adapter has selected now.
                originalSelections = if (containsKey(ORIGINAL_SELECTIONS)) getSerializable(ORIGINAL_SELECTIONS) as List<T>? else ArrayList(adapter!!.selectedValues) as List<T>
            } ?: run {
                // Without arguments a missing adapter gives an empty baseline instead of throwing.
                originalSelections = if (adapter != null) ArrayList(adapter!!.selectedValues) as List<T> else ArrayList()
            }
            // On first creation the initial sheet state follows showExpanded.
            if (bottomSheetDialog != null) {
                state = if (showExpanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }

        // Re-applied through the setters so the menu, the adapter and the footer match the fields
        // restored above.
        setSearchEnabled(searchEnabled)
        setShowExitDialog(showExitDialog)
        // This must run before setHideFooterWhenDismissOnSingleSelection, which hides the footer
        // only when dismissOnSingleSelection is already set.
        setDismissOnSingleSelection(dismissOnSingleSelection)
        setHideFooterWhenDismissOnSingleSelection(hideFooterWhenDismissOnSingleSelection)

        fioriSearchView?.apply {
            setBackgroundResource(android.R.color.transparent)
            // Without a width cap the expanded search field can fill the whole toolbar.
            maxWidth = Integer.MAX_VALUE
            setIconifiedByDefault(true)
            findViewById<ImageView?>(R.id.search_button)?.let {imgIcon ->
                imgIcon.apply {
                    setColorFilter(MaterialColors.getColor(context, R.attr.sapButton_Lite_TextColor, this@GenericListPickerFormCellFragment.resources.getColor(R.color.sap_fiori_formcell_search_button_text_color, null)))
                    background = context.resources.getDrawable(R.drawable.fsl_toolbar_button_background, context.theme)
                }
            }
            searchMenuItem?.apply {
                setOnActionExpandListener(SearchExpandListener(this@GenericListPickerFormCellFragment))
            }

            setOnQueryTextListener(queryTextListener)

            // Losing focus sets K back to true on the sheet's behaviour, undoing the search click
            // below. The caller's listener is still called for every change.
            setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (!hasFocus) bottomSheetDialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.apply {
                    BottomSheetBehavior.from(this).isDraggable = true }
                onQueryTextFocusChangeListener?.onFocusChange(v, hasFocus)
            }
        }

        bottomSheetDialog?.let { dialog ->
            dialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // This dimension is the starting value. When a host activity exists, the show
                // listener overwrites peekHeight with half the screen height.
                behavior.peekHeight = context.resources.getDimension(R.dimen.sap_fiori_formcell_bottom_sheet_peek_height).toInt()
                // Opening search expands the sheet and clears K until the search field loses
                // focus.
                fioriSearchView?.setOnSearchClickListener {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                }
                val sheetStateCallback = BottomSheetStateCallback(0, this)
                // Sheet setup waits for the dialog to show so that the behaviour works on the
                // laid-out sheet.
                bottomSheetDialog!!.setOnShowListener {
                    val searchText = fioriSearchView?.findViewById<View?>(R.id.search_src_text)
                    behavior.skipCollapsed = true
                    behavior.setFitToContents(false)
                    behavior.isDraggable = !showExpanded
                    // In landscape, or while the search text has focus, the sheet always opens
                    // expanded. Otherwise it opens in the stored state.
                    if (!isLandscapeOrientation && (searchText == null || !searchText.hasFocus())) {
                        behavior.state = state
                    } else {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    setToolbarRoundedCorner(bottomSheet)
                    if (hostActivity != null) {
                        val displayMetrics = DisplayMetrics()
                        hostActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                        // For example, a display 2400 px high gives a peek height of 1200 px.
                        behavior.peekHeight = displayMetrics.heightPixels / 2
                    }
                    behavior.addBottomSheetCallback(sheetStateCallback)
                    sheetStateCallback.onCollapsedView(bottomSheet)
                    // Uses the state just applied, so the first dim already matches how the sheet
                    // opened.
                    setTransparency(behavior.state)
                    // Tapping the drag handle expands the sheet only on devices that report a
                    // hardware keyboard.
                    if (bottomSheetDragHandleView != null && context.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS) {
                        bottomSheetDragHandleView?.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
                    }
                }
            }
        }

        // Key handling goes on whichever dialog was created; only one of them exists.
        if (bottomSheetDialog != null) {
            bottomSheetDialog?.setOnKeyListener { _, keyCode, event -> setKeyboardFocus(view, keyCode, event) }
        } else {
            alertDialog?.setOnKeyListener { _, keyCode, event ->
                setKeyboardFocus(view, keyCode, event)
            }
        }
    }

    /**
     * Reset the selected items
     */
    open fun resetSelections() {
        // Puts the adapter's selection back to originalSelections and sends row-level
        // notifications, not a full refresh. The baseline must be non-null or the !! throws.
        adapter?.apply {
            val originalSelections: List<Serializable> = this@GenericListPickerFormCellFragment.originalSelections!!
            val selections = selectedValues
            var countChanged = 0

            // selectedValues is edited in place, so the loop walks a snapshot and removals don't
            // disturb the iteration.
            val previousSelections = ArrayList(selections)
            // Row layout used here: removing the last selected item removes three rows from the
            // top. Any other removal removes the row at index + 1 and refreshes row 0.
            // countChanged keeps the net row change: -3 or -1 for each removal.
            for (i in previousSelections.indices) {
                val item = previousSelections[i]
                if (!originalSelections.contains(item)) {
                    selections.remove(item)
                    if (selections.isEmpty()) {
                        notifyItemRangeRemoved(0, 3)
                        countChanged -= (1 + 2)
                    } else {
                        notifyItemRemoved(i + 1)
                        notifyItemChanged(0)
                        --countChanged
                    }
                }
            }

            // Items from the baseline that are missing are appended. Going from none to one
            // selected inserts three rows at the top (+3); each further item inserts one row at
            // selections.size (+1), and row 0 is refreshed.
            for (i in originalSelections.indices) {
                val item = originalSelections[i]
                if (!selections.contains(item)) {
                    selections.add(item)

                    if (selections.size == 1) {
                        notifyItemRangeInserted(0, 3)
                        countChanged += (1 + 2)
                    } else {
                        notifyItemInserted(selections.size)
                        notifyItemChanged(0)
                        ++countChanged
                    }

                    // When the list is already at the top it is scrolled back to 0, so newly
                    // inserted top rows stay in view.
                    val insertLayoutManager = recyclerView.layoutManager
                    if (insertLayoutManager is LinearLayoutManager && insertLayoutManager.findFirstVisibleItemPosition() == 0) {
                        recyclerView.scrollToPosition(0)
                    }
                }
            }

            // Process updates
            val updateLayoutManager = recyclerView.layoutManager
            if (updateLayoutManager is LinearLayoutManager) {
                val first = updateLayoutManager.findFirstVisibleItemPosition()
                val last = updateLayoutManager.findLastVisibleItemPosition()

                // Set first and last to RecyclerView index by accounting for section header and changes
                val (updateFirst, updateLast) =  if (first == 0) first to last else first + countChanged - 1 to last + countChanged + 1
                // For example, first 5, last 12 and countChanged -2 refresh rows 2 to 10, a count
                // of 9. When first is 0 no shift is applied: 0 and 8 refresh 8 rows starting at 0.
                val itemCount = updateLast - updateFirst
                recyclerView.adapter?.notifyItemRangeChanged(updateFirst, itemCount)
            }

            // The reset changed the selection count, so the FAB label and its shrink or extend
            // state are worked out again.
            fab?.apply{
                fab?.text = this@GenericListPickerFormCellFragment.adapter!!.getSelectionLabel(true)
                setFabVisibility()
            }
        }
    }

    /**
     * Set the all items when searching for a keyword.
     * @param allItemLabel to set the list label
     */
    open fun setAllItemLabel(allItemLabel: CharSequence) {
        // Needs the adapter to be set first; this and the other adapter-backed setters throw while
        // it is null.
        adapter!!.allItemLabel = allItemLabel
    }

    /**
     * Set the appBarLayout instance for the bottom sheet dialog
     * @param appBarLayout used to override defaultbottomsheet
     */
    open fun setAppBarLayout(appBarLayout: AppBarLayout?) {
        this.appBarLayout = appBarLayout
    }

    /**
     * Set the clearSingleSelection value to alow a single selected item to be clearable with a click, or not.
     * @param clearSingleSelection flag to update ListPickerAdapter clearSingleSelection value
     */
    open fun setClearSingleSelection(clearSingleSelection: Boolean) {
        adapter!!.clearSingleSelection = clearSingleSelection
    }

    /**
     * Set the constraintLayout instance for the bottom sheet dialog
     * @param constraintLayout used to override defaultbottomsheet
     */
    open fun setConstraintLayout(constraintLayout: View?) {
        this.constraintLayout = constraintLayout
    }

    /**
     * Set dismissOnSingleSelection value to whether directly selecting an item leads to dismissing the dialog
     * @param dismissOnSingleSelection should this dialog be dismissed immediately upon single selection
     */
    open fun setDismissOnSingleSelection(dismissOnSingleSelection: Boolean) {
        this.dismissOnSingleSelection = dismissOnSingleSelection
        // The value is kept in the fragment so it can be saved and restored, and also pushed to
        // the adapter, which acts on the selection.
        adapter!!.dismissOnSingleSelection = dismissOnSingleSelection
    }

    /**
     * Set the fab instance for the bottom sheet dialog
     * @param fab ExtendedFloatingActionButton instance
     */
    open fun setFab(fab: ExtendedFloatingActionButton?) {
        this.fab = fab
    }

    /**
     * Set the fioriSearchView instance for the bottom sheet dialog
     * @param fioriSearchView  FioriSearchView
     */
    open fun setFioriSearchView(fioriSearchView: FioriSearchView?) {
        this.fioriSearchView = fioriSearchView
    }

    /**
     * Set the footer instance for the bottom sheet dialog
     * @param footer PersistentFooter instance
     */
    open fun setFooter(footer: PersistentFooter?) {
        this.footer = footer
    }

    /**
     * Set the footer button label instance for the bottom sheet dialog
     * @param footerButtonLabel footer button text
     */
    open fun setFooterButtonLabel(footerButtonLabel: CharSequence?) {
        this.footerButtonLabel = footerButtonLabel
    }

    /**
     * Creates the Generic List picker adapter for the recyclerView used in this ListPicker dialog
     * @param context context for the adapter
     * @param selectionListener callback for the adapter's selections
     */
    open fun setGenericListPickerAdapter(context: Context, selectionListener: SelectionListener) {
        // Registered in the view model so the same adapter is reused after recreation. On the
        // first creation this must be called before onViewCreated, which needs the adapter.
        val genericListPickerAdapter = GenericListPickerAdapter(context, selectionListener)
        adapter = genericListPickerAdapter
        viewModel?.adapter = genericListPickerAdapter
        recyclerView?.adapter = genericListPickerAdapter
    }

    /**
     * Set the hideFooterWhenDismissOnSingleSelection value for the bottom sheet dialog. This value is meaningful only when dismiss on single selection is set.
     * @param hideFooterWhenDismissOnSingleSelection should the footer be hidden
     */
    open fun setHideFooterWhenDismissOnSingleSelection(hideFooterWhenDismissOnSingleSelection: Boolean) {
        this.hideFooterWhenDismissOnSingleSelection = hideFooterWhenDismissOnSingleSelection
        // This only ever hides the footer; passing false does not make it visible again.
        if (footer!= null && dismissOnSingleSelection && hideFooterWhenDismissOnSingleSelection) {
            footer?.visibility = View.GONE
        }
    }

    /**
     * Set the layoutManager instance for the bottom sheet dialog
     * @param layoutManager LinearLayoutManager
     */
    open fun setLayoutManager(layoutManager: LinearLayoutManager?) {
        this.layoutManager = layoutManager
    }

    /**
     * Set the left to right right flag for the right text of an item when left text is long.
     * @param rightText should the right text be displayed first
     */
    open fun setLeftToRight(rightText: Boolean) {
        adapter!!.leftToRight = rightText
    }

    /**
     * Set the menu instance for the bottom sheet dialog
     * @param menu standard menu menu instance
     */
    open fun setMenu(menu: Menu?) {
        this.menu = menu
    }

    /**
     * Not used by this fragment.
     */
    open fun setOnFragmentViewCreatedListener(onFragmentViewCreatedListener: FormCellHolder?) {
    }

    /**
     * Not used by this fragment.
     */
    open fun setOnSelectionsUpdatedListener(onSelectionsUpdatedListener: FormCellFeature?) {
    }

    /**
     * Set the originalSelection instance value to the current value of a FormCell object
     * @param originalSelections The original selections
     */
    open fun setOriginalSelections(originalSelections: List<T>?) {
        this.originalSelections = originalSelections
    }

    /**
     * Set the promptText instance for the bottom sheet dialog
     * @param promptText context description
     */
    open fun setPromptText(promptText: CharSequence?) {
        this.promptText = promptText
    }

    /**
     * Set the recyclerView instance for the bottom sheet dialog
     * @param recyclerView RecycleView object
     */
    open fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    /**
     * Set the reset button label in case the developer wants to override the default one
     * @param resetButtonLabel for reset button
     */
    open fun setResetButtonLabel(resetButtonLabel: CharSequence?) {
        this.resetButtonLabel = resetButtonLabel
    }

    /**
     * Enable the reset button.
     * @param enabled whether to show the reset button
     */
    open fun setResetEnabled(enabled: Boolean) {
        resetEnabled = enabled
        // Before the view exists only the flag is stored. onViewCreated applies it to the menu
        // item.
        resetButton?.setVisible(enabled)
    }

    /**
     * Configure this FormCell before getValues()to not save the selections and clean up the ListPicker view selections
     * @param saveSelection - A boolean flag indicating if the selection should be saved.
     */
    open fun setSaveSelection(saveSelection: Boolean) {
        this.saveSelection = saveSelection
    }

    /**
     * Set the searchEnabled instance for the bottom sheet dialog to override the default value
     * @param searchEnabled whether the search menu item is shown
     */
    open fun setSearchEnabled(searchEnabled: Boolean) {
        this.searchEnabled = searchEnabled
        if (searchMenuItem != null) searchMenuItem?.setVisible(searchEnabled)
    }

    /**
     * Set the onQueryTextFocusChangeListener to the FioriSearchView
     * @param onQueryTextFocusChangeListener listener to receive notifications when the user
     * changes the query text focus.
     */
    open fun setSearchOnQueryTextFocusChangeListener(onQueryTextFocusChangeListener: View.OnFocusChangeListener?) {
        // Installed directly on the view, this replaces the focus wrapper set up in onViewCreated.
        this.onQueryTextFocusChangeListener = onQueryTextFocusChangeListener
        fioriSearchView?.setOnQueryTextFocusChangeListener(this.onQueryTextFocusChangeListener)
    }

    /**
     * Set the QueryTextListener to the FioriSearchView
     * @param queryTextListener listener for searchView query text
     */
    open fun setSearchOnQueryTextListener(queryTextListener: SearchView.OnQueryTextListener?) {
        this.queryTextListener = queryTextListener
        fioriSearchView?.setOnQueryTextListener(this.queryTextListener)
    }

    /**
     * Set the label displayed above the list of selected items, if any.
     * @param selectedItemLabel label to explain the following items are selected.
     */
    open fun setSelectedItemLabel(selectedItemLabel: CharSequence) {
        adapter!!.selectedItemLabel = selectedItemLabel
    }

    /**
     * Set the searchMenuItem instance for the bottom sheet dialog
     * @param searchMenuItem MenuItem
     */
    open fun setSearchMenuItem(searchMenuItem: MenuItem?) {
        this.searchMenuItem = searchMenuItem
    }

    /**
     * Set whether only a single value can be selected
     * @param singleSelect true if only a single value can be selected
     */
    open fun setSingleSelectOnly(singleSelect: Boolean) {
        adapter!!.setSingleSelectOnly(singleSelect)
    }

    /**
     * Set whether the exit dialog is shown
     * @param showExitDialog should exit dialog be shown when exiting dialog with a changed state
     */
    open fun setShowExitDialog(showExitDialog: Boolean) {
        this.showExitDialog = showExitDialog
    }

    /**
     * Set BottomSheetDialog to show in expanded state when just opened
     * @param showExpanded should the BottomSheetDialog show in expanded state when just opened
     */
    open fun setShowExpanded(showExpanded: Boolean) {
        // Also moves a sheet that is already showing to the matching state straight away.
        this.showExpanded = showExpanded
        state = if (showExpanded) BottomSheetBehavior.STATE_EXPANDED  else BottomSheetBehavior.STATE_HALF_EXPANDED
        bottomSheetDialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.apply {
            BottomSheetBehavior.from(this).state = this@GenericListPickerFormCellFragment.state
        }
    }

    /**
     * Set text to display under bottomsheet whenever search returns no result
     * @param showPrompt no result should show a text under the bottomsheet
     */
    open fun setShowPrompt(showPrompt: Boolean) {
        this.showPrompt = showPrompt
        // Updates the footer at once when it exists; onViewCreated applies it again once the
        // footer is found.
        setPrompt(showPrompt)
    }

    /**
     * Set the title instance for the bottom sheet dialog
     * @param title bottom sheet dialog title
     */
    open fun setTitle(title: CharSequence?) {
        this.title = title
    }

    /**
     * Set the toolbar instance for the bottom sheet dialog
     * @param toolbar toolbar instance
     */
    open fun setToolbar(toolbar: MaterialToolbar?) {
        this.toolbar = toolbar
    }

    /**
     * Sets the value for the GenericListpicker
     * @param value value
     */
    open fun setValue(value: List<T>) {
        adapter!!.setValue(value)
    }

    /**
     * Sets visibility for selected items only.
     * @param showSelected only show selected items
     */
    open fun showSelected(showSelected: Boolean) {
        adapter!!.showSelected = showSelected
    }

    /**
     * Toggle the visibility of the progress bar on the bottomSheet
     * @param showProgressBar visibility of the progress bar
     */
    open fun toggleFioriProgressBarVisibility(showProgressBar: Boolean) {
        // The flag is kept so the visibility can be saved and restored even while the view doesn't
        // exist.
        fioriProgressBarVisible = showProgressBar
        fioriProgressBar?.apply {
            this.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        }
    }

    /**
     * These keys are shared by the argument bundle and the saved-state bundle; onViewCreated reads
     * both with the same keys.
     */
    companion object {
        private const val LAYOUT_RES = "LAYOUT_RES"

        private const val SEARCH_ENABLED = "SEARCH_ENABLED"

        private const val RESET_ENABLED = "RESET_ENABLED"

        private const val SHOW_EXIT_DIALOG = "SHOW_EXIT_DIALOG"

        private const val TITLE = "TITLE"

        private const val FOOTER_BUTTON_LABEL = "FOOTER_BUTTON_LABEL"

        const val TAG = "GenericListPickerDialogFragment"

        private const val SHOW_EXPANDED = "SHOW_EXPANDED"

        private const val STATE = "STATE"

        private const val RECYCLERVIEW_ID = "RECYCLERVIEW_ID"

        private const val ORIGINAL_SELECTIONS = "ORIGINAL_SELECTIONS"

        private const val PROGRESSBAR_VISIBLE = "PROGRESSBAR_VISIBLE"

        private const val DISMISS_ON_SINGLE_SELECTION = "DISMISS_ON_SINGLE_SELECTION"

        private const val HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION = "HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION"

        internal const val RESET_BUTTON_LABEL = "RESET_BUTTON_LABEL"

        private const val SHOW_PROMPT = "SHOW_PROMPT"

        private const val PROMPT_TEXT = "PROMPT_TEXT"

        internal const val SAVE_SELECTION = "SAVE_SELECTION"

        /** Hands the selection's new label to the fragment's button (the adapter's summary holder reports it). */
        @JvmStatic
        fun updateFabLabel(fragment: GenericListPickerFormCellFragment<*, *>, label: CharSequence) {
            fragment.adapter?.selectionLabelListener?.invoke(label)
        }

        @JvmStatic
        fun onSelectionChanged(fragment: GenericListPickerFormCellFragment<*, *>, label: CharSequence) = updateFabLabel(fragment, label)

        /** Keeps the bottom system-bar inset, which the footer stays above, and consumes the insets. */
        @JvmStatic
        fun applyWindowInsets(fragment: GenericListPickerFormCellFragment<*, *>, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            fragment.constraintLayoutBottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun <V:View, T: Serializable> newInstance(layoutRes: Int, recyclerViewId: Int, title: String, footerBtn: CharSequence, searchEnabled: Boolean, resetEnabled: Boolean, dismissOnSingleSelection: Boolean, hideFooterWhenDismissOnSingleSelection: Boolean): GenericListPickerFormCellFragment<V, T> {
            // Same as the full overload, with the prompt turned off.
            return newInstance(layoutRes, recyclerViewId, title, footerBtn, searchEnabled, resetEnabled, dismissOnSingleSelection, hideFooterWhenDismissOnSingleSelection, false, "")
        }

        @JvmStatic
        fun <V:View, T: Serializable> newInstance(layoutRes: Int, recyclerViewId: Int, title: String, footerBtn: CharSequence, searchEnabled: Boolean, resetEnabled: Boolean, dismissOnSingleSelection: Boolean, hideFooterWhenDismissOnSingleSelection:Boolean, showPrompt: Boolean, promptText: CharSequence) : GenericListPickerFormCellFragment<V, T> {
            val builder = GenericListPickerFragmentBuilder().apply {
                this.layoutRes = layoutRes
                this.recyclerViewId = recyclerViewId
                this.title = title
                this.footerButtonLabel= footerBtn
                this.searchEnabled = searchEnabled
                this.resetEnabled = resetEnabled
                this.dismissOnSingleSelection = dismissOnSingleSelection
                this.hideFooterWhenDismissOnSingleSelection = hideFooterWhenDismissOnSingleSelection
                this.showPrompt = showPrompt
                this.promptText = promptText
            }
            return builder.createFragment<V, T>()
        }
    }
}
