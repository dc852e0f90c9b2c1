/*
 * Shows a signature capture cell in a dialog, configures it from fragment arguments, and hands the
 * captured value back to the form cell that opened it. onCreate gets a view model that keeps the
 * capture cell's view id across recreation. onCreateDialog reads the watermark title, date format
 * and bitmap mode from the arguments and picks the dialog theme. onCreateView then inflates the
 * layout and calls setUpSignatureCapture and setUpToolbar, which depend on those caches being
 * filled. The close button, the home item, submit and the back key all dismiss the dialog; close,
 * home and submit, when a listener is set, also update the caller's error state and clear its
 * signatureDialog reference.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.google.android.material.color.MaterialColors
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell.BitmapMode
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar
import androidx.core.content.res.ResourcesCompat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *  This is an implementation of [androidx.appcompat.app.AppCompatDialogFragment] used in signature
 *  capture process with SignatureFormCell.
 *
 *  @see androidx.appcompat.app.AppCompatDialogFragment
 *  @see [SignatureCaptureFormCell]
 */

open class SignatureCaptureDialogFragment : AppCompatDialogFragment(), Toolbar.OnMenuItemClickListener {
    /**
     * Root of the inflated layout, assigned and returned by onCreateView.
     */
    private lateinit var view: View
    /**
     * Scoped to this fragment by onCreate, so selectedPosition survives configuration changes; it
     * must be set before onCreateView calls setUpSignatureCapture.
     */
    private lateinit var viewModel: SelectedPositionHolder

    /**
     * Defaults used until onCreateDialog reads the arguments; the date format is replaced only
     * when a pattern string is present.
     */
    private var dateTimeFormatCache: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
    private var bitmapModeCache: BitmapMode = BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE
    private var watermarkTitleCache: String = ""

    /**
     * Both listeners are cast to SignatureFormCell where they are used, so the submit and close
     * paths work only with that type.
     */
    private var submitListener: Selectable? = null
    private var dismissListener: FormCellCallback? = null

    /**
     * Assigned in onCreateView; footer and getSignatureCapture need it initialized first.
     */
    private lateinit var signatureCapture: SignatureCaptureFormCell

    private lateinit var toolbar: FioriToolbar

    /**
     * The toolbar of the SignatureCaptureDialogFragment.
     */
    open fun getToolbar(): Toolbar {
        return toolbar
    }

    /**
     * The [PersistentFooter] of the SignatureCaptureFormCell in this dialog.
     */
    open val footer: PersistentFooter
        get() {
            return signatureCapture.footer
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vmp = ViewModelProvider(this)
        vmp[SelectedPositionHolder::class].apply {
            viewModel = this
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restore cache of formatter, bitmap mode, and watermark title
        val args = arguments
        // Both the arguments bundle and the watermark title entry must be present, or the non-null
        // assertions throw.
        watermarkTitleCache = args!!.getString(ARG_WATERMARK_TITLE)!!
        if (args.getString(ARG_DATE_TIME_FORMAT) != null) {
            dateTimeFormatCache = SimpleDateFormat(args.getString(ARG_DATE_TIME_FORMAT))
        }
        // The mode is stored by ordinal (see setBitmapMode); if the key is absent, getInt returns
        // 0 and the first BitmapMode constant is used, while an ordinal outside the enum's range
        // throws.
        val index = args.getInt(ARG_BITMAP_MODE)
        val values = BitmapMode.values()
        bitmapModeCache = values[index]

        // Both ScreenQueries checks false selects the full-screen style; adjustDialogSize resizes only in
        // that same case.
        val style: Int = if (ScreenQueries.isCompactScreen(requireContext()) || ScreenQueries.isCompactHeight(requireContext())) {
            R.style.Theme_FioriTheme_AppBar_Dialog
        } else {
            R.style.Theme_FioriTheme_AppBar_FullScreenDialog
        }
        // setStyle has to come before super.onCreateDialog, which builds the dialog with the
        // chosen theme.
        setStyle(STYLE_NO_TITLE, style)
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Dismisses the dialog when the back key is released.
        dialog.setOnKeyListener(DialogKeyListener())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Instantiate the content view
        view = if (activity != null) {
            requireActivity().layoutInflater.inflate(R.layout.signature_capture_dialog, container, false)
        } else {
            inflater.inflate(R.layout.signature_capture_dialog, container, false)
        }

        // Find SignatureCaptureFormCell, and configure watermark and date time formatter
        signatureCapture = view.findViewById<SignatureCaptureFormCell>(R.id.signature_capture)!!
        setUpSignatureCapture()

        // Initialize the Fiori toolbar
        val aToolbar = view.findViewById<Toolbar>(R.id.fiori_toolbar)
        setUpToolbar(aToolbar!!)

        return view
    }

    /**
     * Sizes the dialog window from the smaller side of the current window bounds when the device
     * is neither a tablet nor a large screen.
     */
    open fun adjustDialogSize() {
        // Returns without change when there is no dialog or window yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val context = requireContext()

        if (!ScreenQueries.isCompactScreen(context) && !ScreenQueries.isCompactHeight(context)) {
            val display = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
            val displayWidth: Int
            // Uses the shorter side, so the size is the same in both orientations; for example,
            // bounds of 1200 x 1920 give 1200, and the window becomes 900 wide and 1020 tall.
            if (display.width() <= display.height()) {
                displayWidth = display.width()
            } else {
                displayWidth = display.height()
            }
            var available: Double
            available = displayWidth.toDouble();
            window.setLayout(
                (available * 0.75).toInt(),
                (available * 0.85).toInt()
            )
            window.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Sets the listener that receives the captured signature on submit.
     */
    open fun setSubmitListener(listener: Selectable?) {
        submitListener = listener
    }

    // Set up SignatureCaptureFormCell
    open fun setUpSignatureCapture() {
        // A new id is generated when none is stored yet or when the stored id is still the
        // layout's own; otherwise the stored id is reused, so the cell keeps the same id after
        // recreation, and Android saves view state by that id.
        var id = viewModel.selectedPosition

        if (id == View.NO_ID || id == R.id.signature_capture) {
            id = View.generateViewId()
            viewModel.selectedPosition = id
        }

        signatureCapture.id = viewModel.selectedPosition
        signatureCapture.restoreSignatureState()
        signatureCapture.setFooterEnabled(true)
        signatureCapture.footer.setSecondaryActionVisible(false)
        signatureCapture.footer.isPrimaryActionEmphasized = false
        // Clearing resets the cell's signature state.
        signatureCapture.setOnClearListener { signatureCapture.resetSignatureState() }
        // Copies the cached values, from onCreateDialog or the setters, into the cell.
        signatureCapture.setWatermarkTitle(watermarkTitleCache)
        signatureCapture.setDateTimeFormatter(dateTimeFormatCache)
        signatureCapture.bitmapMode = bitmapModeCache
    }

    // Set up Fiori Toolbar
    open fun setUpToolbar(aToolbar: Toolbar) {
        aToolbar.inflateMenu(R.menu.capture_dialog_menu)
        aToolbar.setTitle(R.string.signature_title)
        // The close icon is tinted with colorOnPrimary, falling back to preference_primary_default
        // when the theme does not define it.
        val navigationIcon = resources.getDrawable(R.drawable.fiori_ic_close_large, requireContext().theme)
        navigationIcon.setTint(
            MaterialColors.getColor(context!!,
                R.attr.colorOnPrimary,
                context!!.resources.getColor(R.color.preference_primary_default, context!!.theme)
            )
        )
        aToolbar.navigationIcon = navigationIcon
        // Background colour is derived from the 4dp elevation dimension.
        aToolbar.setBackgroundColor(
            ScreenQueries.elevatedSurfaceColor(
                context!!,
                resources.getDimension(R.dimen.elevation_4dp)
            )
        )
        aToolbar.setNavigationContentDescription(resources.getString(R.string.dismiss))
        aToolbar.setOnMenuItemClickListener(this)
        // Closing does not submit: the caller's dialog reference is cleared, and a required cell
        // shows its error again, since no new value was set.
        aToolbar.setNavigationOnClickListener {
            // dismiss dialog
            dismissListener?.let {
                val cell = it as SignatureFormCell
                cell.signatureDialog = null
                if (cell.isRequired) {
                    cell.setErrorEnabled(true)
                    cell.setError(cell.error)
                    cell.setErrorIcon(null)
                }
            }
            dismiss()
        }
        // The toolbar in the layout must be a FioriToolbar, or this cast throws.
        toolbar = aToolbar as FioriToolbar
    }

    override fun onResume() {
        super.onResume()
        // Resizes on every resume, so a change in window bounds, such as after rotation, is
        // applied again.
        adjustDialogSize()
    }

    /**
     * Sets the type of bitmap to be generated by the signature capture cell. It also goes to the
     * arguments, which onCreateDialog reads each time the dialog is shown.
     */
    open fun setBitmapMode(bitmapMode: BitmapMode) {
        // When the fragment has no arguments bundle, only the cache changes.
        bitmapModeCache = bitmapMode
        arguments?.putInt(ARG_BITMAP_MODE, bitmapMode.ordinal)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The home item follows the same path as the navigation close button.
        if (item.itemId == android.R.id.home) {
            // Dismiss
            dismissListener?.let {
                val cell = it as SignatureFormCell
                cell.signatureDialog = null
                if (cell.isRequired) {
                    cell.setErrorEnabled(true)
                    cell.setError(cell.error)
                    cell.setErrorIcon(null)
                }
            }
            dismiss()
            return true
        } else if (item.itemId == R.id.signature_fiori_toolbar_submit) {
            // Submit signature capture result
            if (submitListener != null) {
                // The submitted value is taken from the capture cell and written into the calling
                // form cell.
                val result = signatureCapture.value
                (submitListener as SignatureFormCell).let {
                    it.value = result
                    val newDescription = result?.title
                    it.valueTextView.text = newDescription
                    // clear invalid border and error message
                    if (result?.selected == true) {
                        it.valueTextView.text = resources.getString(R.string.signature_added_description_text)
                        it.submitButton.isEnabled = false
                        it.setErrorEnabled(false)
                        it.applyErrorIcon(null, 0)
                        val typedValue = TypedValue()
                        val theme = it.context.theme
                        // Uses the theme's fontFamily when the theme defines one, otherwise the
                        // bundled apache_20 font.
                        val typeface = if (theme.resolveAttribute(android.R.attr.fontFamily, typedValue, true)) {
                            ResourcesCompat.getFont(it.context, typedValue.resourceId)
                        } else {
                            ResourcesCompat.getFont(it.context, R.font.apache_20)
                        }
                        it.valueTextView.setTypeface(typeface, Typeface.NORMAL)
                        it.valueTextView.setTextAppearance(R.style.Theme_FioriTheme_SmallFont)
                        // Reuses typedValue to resolve the medium-light text colour, whose colour
                        // value is read from data.
                        theme.resolveAttribute(R.attr.colorOnSurfaceMediumLight, typedValue, true)
                        it.valueTextView.setTextColor(typedValue.data)
                    }
                    // A required cell with no selected result overwrites the title set above with
                    // the watermark title and shows the error.
                    if (it.isRequired && (result == null || !result.selected)) {
                        // set the invalid border and error message
                        it.valueTextView.text = it.watermarkTitle
                        it.setErrorEnabled(true)
                        it.setError(it.error)
                        it.setErrorIcon(null)
                    }
                    // Cleared on every submit that has a listener, whether or not a signature was
                    // selected.
                    it.signatureDialog =
                        null // set the dialog dismissed event handled
                }
            }
            // Dismisses whether or not a submit listener is set.
            dismiss()
            return true
        }
        // Other menu items are not consumed.
        return false
    }

    /**
     * A Listener for detecting when the BACK key is pressed on
     * Android devices while the Signature Capture dialog is shown.
     */
    private inner class DialogKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            when (keyCode) {
                // Acts only on ACTION_UP, so one key press dismisses once; unlike close and
                // submit, it leaves the form cell untouched.
                KeyEvent.KEYCODE_BACK -> if (event.action == KeyEvent.ACTION_UP) {
                    dismiss() // Back key pressed
                    return true
                }
                else -> {}
            }
            return false
        }
    }

    companion object {
        /**
         * Keys into the arguments bundle, read in onCreateDialog.
         */
        private const val ARG_BITMAP_MODE = "bitmap mode"
        private const val ARG_WATERMARK_TITLE = "watermark title"
        private const val ARG_DATE_TIME_FORMAT = "datetime format"
    }

    internal fun getDismissListener(): FormCellCallback? {
        return dismissListener
    }

    internal fun getSubmitListener(): Selectable? {
        return submitListener
    }

    open fun getSignatureCapture(): SignatureCaptureFormCell {
        return signatureCapture
    }

    open fun setDismissListener(listener: FormCellCallback) {
        dismissListener = listener
    }

    /**
     * Only updates the cache; onCreateDialog replaces it from the arguments, and
     * setUpSignatureCapture copies it into the cell.
     */
    open fun setWatermarkTitle(title: String) {
        watermarkTitleCache = title
    }

    /**
     * Only updates the cache; a pattern in the arguments replaces it in onCreateDialog.
     */
    open fun setDateTimeFormatter(format: DateFormat) {
        dateTimeFormatCache = format
    }
}
