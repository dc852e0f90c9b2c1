/*
 * Base dialog fragment for a sort and filter screen. onCreateView inflates one layout and hands
 * its toolbar, scroll container and persistent footer to the open setUp methods, which wire
 * listeners and store them in the lateinit fields. Every close path (toolbar navigation, home menu
 * item, Back key) goes through dismiss(). When the fragment is shown as a dialog and the
 * subclass's filterHasChanged() reports pending changes, dismiss() shows a discard confirmation
 * instead of closing. The footer's primary action applies and closes without that check, while
 * onCreateDialog and onResume choose between full screen and a centred window sized from the
 * display.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar
import kotlin.math.min

abstract class SortAndFilterDialogFragment : AppCompatDialogFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in setUpToolbar during onCreateView; the setter methods below use it, so calling
     * them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: FioriToolbar

    /**
     * The layout's NestedScrollView, assigned in onCreateView after the toolbar is set up.
     */
    lateinit var clientViewGroup: NestedScrollView

    /**
     * Assigned in setUpPersistentFooter; the footer text setters depend on it.
     */
    lateinit var footer: PersistentFooter

    /**
     * Set by displayConfirmationDialog and cleared by dismissWithoutConfirmation; dismiss() reads
     * it to tell whether a confirmation is already on screen.
     */
    var confirmAlertDialog: Dialog? = null
    /** Called with the fragment's view when the changes are applied. */
    var applyListener: ((View) -> Unit)? = null
    /** Called with the fragment's view when the fragment is closed without applying. */
    var dismissListener: ((View) -> Unit)? = null

    /**
     * Open so a subclass can expose a different toolbar; toolbarView returns this value.
     */
    open val toolbarWidget: Toolbar
        get() = toolbar

    /** The toolbar's title and the toolbar itself, under the names the app's sort and filter screen uses. */
    var toolbarTitle: String?
        get() = toolbar.title?.toString()
        set(value) = setToolbarTitle(value.orEmpty())
    val toolbarView: Toolbar?
        get() = toolbarWidget

    /*
     * Set the number of item that are currently selected and is ready to be applied to the list
     */
    open fun setFooterButtonText(numOfResults: Int) {
        // Joins two string resources around the count with spaces, e.g. 5 gives the
        // show_search_result string, 5, then the Items string.
        footer.setPrimaryText(
            resources.getString(R.string.show_search_result) + " " + numOfResults + " " + resources.getString(R.string.Items)
        )
    }

    /**
     * Set the number of item that are currently filtered and the number of total items in list
     */
    open fun setToolbarSubtitle(filteredSize: Int, originalSize: Int) {
        // With filteredSize 3 and originalSize 10 the subtitle is the Items string followed by "3
        // of 10"; the word "of" is fixed text, not a resource.
        toolbar.subtitle = resources.getString(
            R.string.Items) + " " +
                filteredSize + " of " + originalSize
    }

    open fun setToolbarSubtitle(subtitle: CharSequence) {
        toolbar.subtitle = subtitle
    }

    open fun setFooterButtonText(buttonText: CharSequence) {
        footer.setPrimaryText(buttonText)
    }

    /**
     * Closes without asking. With a dialog it calls the base DialogFragment dismiss, bypassing the
     * override below. Without a dialog it only notifies dismissListener with the view, and nothing
     * here removes the fragment.
     */
    private fun dismissWithoutConfirmation() {
        confirmAlertDialog = null
        if (dialog != null) {
            super.dismiss()
        } else if (dismissListener != null) {
            view?.let { dismissListener?.invoke(it) }
        }
    }

    abstract fun resetChangeHandler()

    /**
     * Needs an attached context, or the !! throws. Discard notifies dismissListener and closes the
     * fragment; Continue editing only cancels the alert and leaves the fragment open.
     */
    private fun displayConfirmationDialog() {
        val builder = MaterialAlertDialogBuilder(context!!)
        builder.setMessage(R.string.filter_dialog_popup_message)
            .setTitle(R.string.filter_dialog_popup_title)
            .setPositiveButton(R.string.filter_dialog_discard) { dialog, which -> cancelConfirmation(dialog, which) }
            .setNegativeButton(R.string.filter_dialog_continue_editing) { dialog, _ -> dialog.cancel() }

        // Kept in the field so a later dismiss() can see whether this alert is still showing.
        confirmAlertDialog = builder.create()
        val window = confirmAlertDialog!!.window
        window?.setDimAmount(0.6f)
        confirmAlertDialog?.show()
    }

    private fun applyConfirmation(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        super.dismiss()
        if (applyListener != null) {
            view?.let { applyListener?.invoke(it) }
        }
    }

    /**
     * Calls the base dismiss directly so the change check in dismiss() does not show the
     * confirmation again; confirmAlertDialog stays set, though no longer showing.
     */
    private fun cancelConfirmation(dialog: DialogInterface, which: Int) {
        if (dismissListener != null) {
            view?.let { dismissListener?.invoke(it) }
        }
        dialog.cancel()
        super.dismiss()
    }

    abstract fun filterHasChanged(): Boolean

    private fun handleDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the up event of Back is handled, and it is routed through dismiss() so pending
        // changes still get the confirmation; returning true marks the key consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismiss()
            return true
        }
        return false
    }
    /**
     * Applies first, then uses the base dismiss, so applying never prompts for confirmation even
     * when filterHasChanged() is true.
     */
    private fun applyAndDismiss(view: View) {
        applyListener?.invoke(view)
        super.dismiss()
    }

    private fun dismissFromToolbar(view: View) {
        dismiss()
    }

    /**
     * Overrides must still assign footer, for example by calling super, because
     * setFooterButtonText relies on it.
     */
    open fun setUpPersistentFooter(footer: PersistentFooter) {
        footer.setPrimaryActionEmphasized(true)
        footer.setSecondaryActionVisible(false)
        // Placeholder text with no count; setFooterButtonText replaces it.
        footer.setPrimaryText(resources.getString(R.string.show_search_result) + " " + resources.getString(R.string.Items))
        footer.setPrimaryActionClickListener { view ->
            applyAndDismiss(view)
        }
        this@SortAndFilterDialogFragment.footer = footer
    }

    open fun setUpToolbar(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.fui_sort_filter_toolbar_menu)
        toolbar.setTitle(R.string.sort_and_filter_title)
        // Icon and background styling run only when a context is present.
        if (context != null) {
            val navigationIcon = resources.getDrawable(R.drawable.fui_ic_toolbar_close, requireContext().theme)
            // Tint comes from the theme's fiori_tintColorTonal attribute, falling back to the
            // fiori_primary color when the theme does not define it.
            navigationIcon.setTint(MaterialColors.getColor(requireContext(), R.attr.fiori_tintColorTonal, requireContext().resources.getColor(R.color.fiori_primary, requireContext().theme)))
            toolbar.navigationIcon = navigationIcon
            toolbar.setBackgroundColor(
                ScreenQueries.elevatedSurfaceColor(
                    requireContext(),
                    resources.getDimension(R.dimen.custom_bar_small_inner_elevation)
                )
            )
        }
        toolbar.navigationContentDescription = resources.getString(R.string.close)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationOnClickListener { view ->
            dismissFromToolbar(view)
        }
        // The cast throws ClassCastException unless the layout supplies a FioriToolbar.
        this@SortAndFilterDialogFragment.toolbar = toolbar as FioriToolbar
    }

    override fun dismiss() {
        // Confirmation applies only when the fragment is shown as a dialog and has changes. A
        // first call, or a call after the alert was closed, shows the alert. A call while the
        // alert is still showing closes everything without asking.
        if (filterHasChanged() && dialog != null) {
            if (confirmAlertDialog == null) {
                displayConfirmationDialog()
            } else if (!confirmAlertDialog!!.isShowing) {
                displayConfirmationDialog()
            } else
                dismissWithoutConfirmation()
        } else {
            dismissWithoutConfirmation()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must run before super.onCreateDialog, which builds the dialog with the chosen
        // theme: full screen when either compact check is true, otherwise a minimum-width dialog.
        if (ScreenQueries.isCompactScreen(requireContext()) || ScreenQueries.isCompactHeight(requireContext())) {
            setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog)
        } else {
            setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_MinWidth)
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            handleDialogKey(dialogInterface, keyCode, event)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View
        // Inflates with the activity's inflater when attached, otherwise with the one passed in.
        if (activity != null) {
            val inflaterFromContext = requireActivity().layoutInflater
            view = inflaterFromContext.inflate(R.layout.fui_sort_filter_dialog, container, false)
        } else {
            view = inflater.inflate(R.layout.fui_sort_filter_dialog, container, false)
        }

        // The !! requires the layout to contain all three ids; the toolbar and footer fields are
        // assigned inside the setUp calls.
        setUpToolbar(view.findViewById<Toolbar>(R.id.fiori_dialog_toolbar)!!)
        clientViewGroup = view.findViewById<NestedScrollView>(R.id.fiori_sort_filter_client_view_group)!!
        setUpPersistentFooter(view.findViewById<PersistentFooter>(R.id.fiori_sort_filter_persistent_footer)!!)

        return view
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns true for the two handled items so the toolbar treats the click as consumed;
        // reset only calls resetChangeHandler and leaves the fragment open.
        return if (item.itemId == android.R.id.home) {
            dismiss()
            true
        } else if (item.itemId == R.id.fiori_action_reset) {
            resetChangeHandler()
            true
        } else {
            false
        }
    }

    override fun onResume() {
         val dialog = dialog
         if (dialog != null) {
            val window = dialog.window
             if (window != null) {
                // Only on non-compact screens is the window sized from the shorter display side,
                // e.g. 1200 x 1920 gives 1200, so 900 wide (0.75) by 1140 tall (0.95), centred.
                if (!ScreenQueries.isCompactScreen(requireContext())
                    && !ScreenQueries.isCompactHeight(requireContext())
                ) {
                    val size = Point()
                    val display = window.windowManager
                    if (display != null) {
                        display.defaultDisplay.getSize(size)
                        val minSize = min(size.x, size.y).toDouble()
                        val df = 0.75
                        val dh = 0.95
                        window.setLayout((minSize * df).toInt(), (minSize * dh).toInt())
                         window.setGravity(Gravity.CENTER)
                     }
                }
            }
        }
        // The sizing is reapplied on every resume, before the base onResume runs.
        super.onResume()
    }

    open fun setToolbarSubtitleTextAppearance(textAppearance: Int) {
        toolbar.setSubtitleTextAppearance(context, textAppearance)
    }

    /**
     * Also used by the toolbarTitle setter, which passes an empty string for null.
     */
    open fun setToolbarTitle(title: CharSequence) {
        toolbar.setTitle(title)
    }

    open fun setToolbarTitleTextAppearance(textAppearance: Int) {
        toolbar.setTitleTextAppearance(context, textAppearance)
    }
}
