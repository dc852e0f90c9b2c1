/*
 * Presents a labeled form cell whose button opens a signature capture dialog and whose text line
 * shows a description, with helper or error text below. The constructor inflates the layout and
 * reads styled attributes into the label, description, editability, bitmap mode, date format,
 * helper and error settings. It then re-links itself to any dialog the activity's fragment manager
 * already holds under its tag. Pressing the button calls showSignatureDialog, which builds the
 * dialog once from the watermark title, date pattern and bitmap mode, sets this cell as its submit
 * and dismiss listener and shows it. The value is held as a PickerItem, and each setValue call is
 * passed to the registered change listener.
 */
package com.sap.cloud.mobile.fiori.formcell

import com.sap.cloud.mobile.fiori.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell.BitmapMode
import androidx.core.content.res.ResourcesCompat
import app.styles.StyleableIds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SignatureFormCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) :
    LabeledFormCellBase(context, attrs),
    FormCell<PickerItem>, Selectable, FormCellCallback {

    /**
     * Public field exposed to Java as-is; assigning it directly skips the change listener, which
     * only setValue notifies.
     */
    @JvmField
    var value: PickerItem? = null

    private var cellValueChangeListener: FormCell.CellValueChangeListener<PickerItem>? = null

    override fun getCellValueChangeListener(): FormCell.CellValueChangeListener<PickerItem>? = cellValueChangeListener

    override fun setCellValueChangeListener(listener: FormCell.CellValueChangeListener<PickerItem>?) {
        cellValueChangeListener = listener
    }

    /**
     * Copy of the latest description text, passed to the dialog as its watermark title when the
     * dialog is first built.
     */
    internal var watermarkTitle: String = ""

    /**
     * Medium date style in the default locale until a dateTimeFormat attribute or
     * setDateTimeFormatter replaces it; only its pattern reaches the dialog.
     */
    private var dateTimeFormat: DateFormat = DateFormat.getDateInstance(
        DateFormat.MEDIUM,
        Locale.getDefault()
    )

    /**
     * Created lazily by showSignatureDialog and kept for reuse, so repeated presses show the same
     * fragment instance.
     */
    internal var signatureDialog: SignatureCaptureDialogFragment? = null

    /**
     * Set during construction by setBitmapMode, before the button can be pressed, so
     * showSignatureDialog can always read it.
     */
    private lateinit var bitmapMode: BitmapMode

    internal val valueTextView: TextView
    internal val submitButton: Button

    init {
        setLabelEnabled(true)
        View.inflate(getContext(), R.layout.fiori_signature_capture_form_cell, this)
        valueTextView = findViewById<TextView>(R.id.signature_captured_date)!!
        val container1: LinearLayout = findViewById<LinearLayout>(R.id.text_and_button_container)!!
        submitButton = findViewById<Button>(R.id.kvfl_signature_button)!!

        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            StyleableIds.attrSet30,
            0,
            0
        )

        if (styledAttrs.hasValue(R.styleable.SignatureCaptureFormCell_fiori_label)) {
            setLabel(styledAttrs.getString(R.styleable.SignatureCaptureFormCell_fiori_label))
        }
        setLabelEnabled(styledAttrs.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_labelDisplayed, true))

        if (styledAttrs.hasValue(R.styleable.SignatureCaptureFormCell_fiori_description)) {
            setDescription(styledAttrs.getString(R.styleable.SignatureCaptureFormCell_fiori_description))
        } else {
            setDescription(resources.getString(R.string.signature_action_message_description))
        }

        setDescriptionValueTextAppearance(
            styledAttrs.getResourceId(
                R.styleable.SignatureCaptureFormCell_fiori_descriptionTextAppearance,
                R.style.Fiori_TextAppearance_Content_LightColor
            )
        )
        setEditable(styledAttrs.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_editable, true))
        // The integer attribute is used as an ordinal into BitmapMode.entries, so it must lie
        // within the enum's range; without the attribute, ordinal 3 is taken.
        val bitmapIndex = styledAttrs.getInt(R.styleable.SignatureCaptureFormCell_fiori_bitmapMode, 3)
        setBitmapMode(BitmapMode.entries.toTypedArray()[bitmapIndex])

        if (styledAttrs.hasValue(R.styleable.SignatureCaptureFormCell_fiori_dateTimeFormat)) {
            // Builds a SimpleDateFormat from the attribute string as its pattern, in the default
            // locale.
            setDateTimeFormatter(SimpleDateFormat(
                styledAttrs.getString(R.styleable.SignatureCaptureFormCell_fiori_dateTimeFormat)
            ))
        }

        setHelperEnabled(styledAttrs.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_helperDisplayed, true))
        if (styledAttrs.hasValue(R.styleable.SignatureCaptureFormCell_fiori_helperText)) {
            setHelperText(styledAttrs.getString(R.styleable.SignatureCaptureFormCell_fiori_helperText))
        }

        setIsRequired(styledAttrs.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_required, false))
        // setErrorEnabled clears the override status style flag and setErrorTextAppearance just
        // below sets it again, so after construction the flag is true.
        setErrorEnabled(styledAttrs.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_errorEnabled, false))
        if (styledAttrs.hasValue(R.styleable.SignatureCaptureFormCell_fiori_errorText)) {
            setError(styledAttrs.getString(R.styleable.SignatureCaptureFormCell_fiori_errorText))
        }
        setErrorTextAppearance(styledAttrs.getResourceId(R.styleable.SignatureCaptureFormCell_fiori_errorMessageTextAppearance,
            R.style.Fiori_TextAppearance_Body_Negative))
        styledAttrs.recycle()

        // Re-attach listeners to a dialog that survived a configuration change
        val dialogFragment =
            (context as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("SignatureCaptureDialogFragment" + id)
        // The tag matches the one used in showSignatureDialog and is built from this view's id, so
        // a restored dialog gets this new cell as its submit and dismiss listener; cells sharing
        // an id also share the tag.
        if (dialogFragment is SignatureCaptureDialogFragment) {
            dialogFragment.setSubmitListener(this)
            dialogFragment.setDismissListener(this)
        }

        submitButton.setOnClickListener { showSignatureDialog(this) }

        val typedValue = TypedValue()
        // Any nonzero data from the theme attribute counts as italic; an unresolved attribute
        // falls back to DEFAULT_FLAGS, which leaves the description upright.
        val isItalic =
            if (getContext().theme.resolveAttribute(R.attr.signatureCaptureDescriptionItalic, typedValue, true))
                typedValue.data
            else DEFAULT_FLAGS
        val typed1 = TypedValue()
        val family: Typeface?
        family =  if (getContext().theme.resolveAttribute(android.R.attr.fontFamily, typed1, true)) {
            ResourcesCompat.getFont(getContext(), typed1.resourceId)
        } else {
            ResourcesCompat.getFont(getContext(), R.font.body_font_family)
        }
        if (isItalic != DEFAULT_FLAGS) {
            valueTextView.setTypeface(family, Typeface.ITALIC)
        }

        updateFormCellLayout()
        // The cell itself does not react to taps; the submit button is what opens the dialog.
        isClickable = false

        contentDescription = resources.getString(R.string.signature_action_message1)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // Label and description take focus separately so accessibility services can read each one.
        labelView2?.isFocusable = true
        valueTextView.isFocusable = true

    }
    override fun getValue(): PickerItem? {
        return this.value
    }
    /**
     * The listener is called on every call, including when the new value equals the old one or is
     * null.
     */
    override fun setValue(value: PickerItem?) {
        this.value = value
        cellValueChangeListener?.onValueChanged(this.value)
    }
    /**
     * Copies each child's current LayoutParams, changes the margins and sets them back. The helper
     * top-margin dimension is negated, so the label's bottom margin and the helper's top margin
     * pull neighbouring views closer. The bottom form-cell margin goes to the helper when it is
     * visible, else to the text-and-button container, so it appears once below the last visible
     * row.
     */
    override fun updateFormCellLayout() {
        val labelTopMargin = resources.getDimension(R.dimen.fiori_formcell_label_top_margin).toInt()
        val helperBottomMargin = -resources.getDimension(R.dimen.fiori_keyvalue_cell_helper_top_margin).toInt()
        if (isViewVisible(labelView2)) {
            val params = LinearLayout.LayoutParams(labelView2!!.layoutParams)
            params.topMargin = labelTopMargin
            params.leftMargin = horizontalMargin
            params.rightMargin = horizontalMargin
            params.bottomMargin = helperBottomMargin
            labelView2!!.layoutParams = params
        }
        val container = findViewById<View>(R.id.text_and_button_container)!!
        val helperViewVisible = isViewVisible(helperView)
        if (isViewVisible(container)) {
            val params = LinearLayout.LayoutParams(container.layoutParams)
            params.leftMargin = horizontalMargin
            params.rightMargin = horizontalMargin
            params.topMargin = 0
            if (helperViewVisible) {
                params.bottomMargin = 0
            } else {
                params.bottomMargin = resources.getDimension(R.dimen.fiori_formcell_bottom_margin).toInt()
            }
            container.layoutParams = params
        }
        if (helperViewVisible) {
            helperView!!.gravity = Gravity.TOP
            val params = LinearLayout.LayoutParams(helperView!!.layoutParams)
            params.topMargin = helperBottomMargin
            params.bottomMargin = resources.getDimension(R.dimen.fiori_formcell_bottom_margin).toInt()
            params.leftMargin = horizontalMargin
            params.rightMargin = horizontalMargin
            helperView!!.layoutParams = params
        }
    }

    override fun getCellType(): Int {
        return 19
    }

    fun getDescription(): CharSequence {
        return valueTextView.text
    }

    fun getDescriptionTextView(): TextView {
        return valueTextView
    }

    /**
     * Error and helper text share helperView, so this returns it only while error mode is on.
     */
    override fun getErrorView(): TextView? {
        if (errorEnabled) {
            return helperView
        }
        return  null
    }
    override fun getError(): CharSequence? {
        return super.getError()
    }
    override fun getHelperText(): CharSequence? {
        return super.getHelperText()
    }
    override fun getKey(): CharSequence? {
        return label
    }
    override fun setKey(keyName: CharSequence?) {
        label = keyName
    }

    override fun getKeyLabel(): TextView? {
        return labelView2
    }

    /**
     * Does nothing when there is no helper view. setCompoundDrawables uses the drawable's own
     * bounds, hence the square bounds at the icon size; a null indicator clears all four compound
     * drawables.
     */
    fun applyErrorIcon(indicator: Drawable?, color: Int) {
        val validationMessageView = helperView ?: return
        if (indicator != null) {
            val size = getContext().resources.getDimensionPixelSize(R.dimen.fiori_form_cell_error_icon_size)
            indicator.setBounds(0, 0, size, size)
            validationMessageView.setCompoundDrawables(indicator, null, null, null)
            validationMessageView.compoundDrawableTintList = ColorStateList.valueOf(color)
            validationMessageView.setCompoundDrawablePadding(
                getContext().resources.getDimensionPixelSize(R.dimen.fiori_form_cell_horizontal_y)
            )
        } else {
            validationMessageView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
    /**
     * Margins are recomputed before the superclass handles the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        updateFormCellLayout()
        super.onSizeChanged(w, h, oldW, oldH)
    }
    /**
     * The cell keeps the mode for the dialog it builds, and hands it to a dialog that exists.
     */
    fun setBitmapMode(bitmapMode: BitmapMode) {
        this.bitmapMode = bitmapMode
        if (signatureDialog != null) {
            signatureDialog!!.setBitmapMode(bitmapMode)
        }
    }

    fun setDateTimeFormatter(format: DateFormat) {
        this.dateTimeFormat = format
    }

    /**
     * A null argument clears the text view, while watermarkTitle gets the string "null" from
     * toString.
     */
    fun setDescription(valueTextField: CharSequence?) {
        valueTextView.text = valueTextField
        watermarkTitle = valueTextField.toString()
    }

    fun setDescriptionValueTextAppearance(res: Int) {
        valueTextView.setTextAppearance(res)
    }

    /**
     * Editability is mapped onto the enabled state of the view.
     */
    override fun setEditable(isEditable: Boolean) {
        super.setEnabled(isEditable)
    }

    override fun setError(errorMessage: CharSequence?) {
        super.setError(errorMessage)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        setOverrideStatusStyle(false)
        super.setErrorEnabled(enabled)
    }
    /**
     * A null icon falls back to the library error drawable; the tint comes from the theme's
     * formCellDefaultErrorIconColor attribute, or the preference_item_variant_1 color when the
     * theme does not define it.
     */
    fun setErrorIcon(errorIcon: Drawable?) {
        val appContext = getContext()
        val icon = errorIcon?: appContext.resources.getDrawable(R.drawable.fiori_error_2, appContext.theme)
        applyErrorIcon(icon, MaterialColors.getColor(appContext, R.attr.formCellDefaultErrorIconColor, appContext.resources.getColor(R.color.preference_item_variant_1, appContext.theme)))
    }
    override fun setErrorTextAppearance(resId: Int) {
        setOverrideStatusStyle(true)
        super.setErrorTextAppearance(resId)
    }
    override fun setHelperEnabled(enabled: Boolean) {
        super.setHelperEnabled(enabled)
    }
    override fun setHelperText(validationMessage: CharSequence?) {
        super.setHelperText(validationMessage)
    }
    override fun setHelperTextAppearance(helperTextAppearance: Int) {
        setOverrideStatusStyle(true)
        super.setHelperTextAppearance(helperTextAppearance)
    }
    override fun setKeyTextAppearance(resId: Int) {
        super.setLabelTextAppearance(resId)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        @JvmStatic
        fun showSignatureDialog(signatureFormCell: SignatureFormCell) {
            val context = signatureFormCell.getContext()
            if (context is FragmentActivity) {
                // The dialog and its arguments are built once per cell and then reused. Later
                // changes to the description or date format do not reach a dialog that already
                // exists; setBitmapMode updates its arguments.
                if (signatureFormCell.signatureDialog == null) {
                    val bundle = Bundle().apply {
                        putString(
                            "watermark title",
                            signatureFormCell.watermarkTitle
                        )

                        putString(
                            "datetime format",
                            (signatureFormCell.dateTimeFormat as SimpleDateFormat).toPattern()
                        )
                        // The mode travels as its enum ordinal.
                        putInt(
                        "bitmap mode",
                        signatureFormCell.bitmapMode.ordinal
                    )
                    }
                    signatureFormCell.signatureDialog = SignatureCaptureDialogFragment().apply {
                        arguments = bundle
                    }
                }

                // Listeners are set on each show, so a reused dialog reports to this cell.
                signatureFormCell.signatureDialog!!.setSubmitListener(signatureFormCell)
                signatureFormCell.signatureDialog!!.setDismissListener(signatureFormCell)

                val fragmentManager = (signatureFormCell.getContext() as FragmentActivity).supportFragmentManager
                // The tag is the same one the constructor looks up to re-link a restored dialog.
                signatureFormCell.signatureDialog!!.show(
                    fragmentManager,
                    "SignatureCaptureDialogFragment" + signatureFormCell.id
                )
            }
        }
    }
}
