/*
 * Shows a list of text options as Material filter chips and tracks which positions are checked.
 * The constructor inflates the layout, picks the single-line or multi-line chip group, and then
 * reads styled attributes for label, error, helper, options and starting value. The order matters:
 * the chip group must exist before the options are built, and the chips must exist before a value
 * is selected. Each chip toggle goes to the chip-level callback, which restyles the chip, updates
 * the shared set of selected indices and notifies the value listener. The group-level callback
 * reports checked positions to a separate listener, and margins are recomputed whenever label or
 * helper visibility changes.
 */
package com.sap.cloud.mobile.fiori.formcell

import com.sap.cloud.mobile.fiori.R

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import androidx.core.content.ContextCompat
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import org.slf4j.LoggerFactory
import sizing.ResponsiveDimension

class FilterChipFormCell(context: Context) : LabeledFormCellBase(context, null),
    FormCell<List<Int>>,
    CompoundButton.OnCheckedChangeListener,
    ChipGroup.OnCheckedStateChangeListener {

    /**
     * Option texts held as a private copy; their positions are the indices used by value,
     * selection and saved state.
     */
    private var values: Array<String>? = null
    private var key: CharSequence? = null
    private var valueChangeListener: FormCell.CellValueChangeListener<List<Int>>? = null
    private var checkedStateListener: FormCell.CellValueChangeListener<List<Int>>? = null
    /**
     * Kept so that chips rebuilt by setValueOptions get the same enabled state as the cell.
     */
    private var editable = true
    private var singleLine = true
    /**
     * Fixed at construction from the icon attribute; it chooses the chip layouts, the drawable
     * styles and whether an icon is set again after each restyle.
     */
    private val hasChipIcon: Boolean
    private var chipIcon: Int = 0
    private var singleSelection = false
    /**
     * Null until setSingleLine runs, so setters that use safe calls on it do nothing before that
     * point.
     */
    private var chipGroup: ChipGroup? = null
    /**
     * Set only when a required cell refuses to uncheck its last chip; the next chip checked in
     * single selection then unchecks that remembered chip.
     */
    private var lastCheckedIndex: Int? = null
    private val chipLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    /**
     * Positions of the checked chips. As a set, removing by an Int removes that value rather than
     * an element at a position.
     */
    private val selectedIndices = Collections.synchronizedSet<Int>(HashSet())

    init {
        // Inflates the chip layout into this view; setSingleLine below looks up its scroll view
        // and both chip groups by id, so this must come first.
        View.inflate(context, R.layout.fiori_filter_chip_form_cell, this)
        setKey(key)
        isFocusable = false
        horizontalMargin = ResponsiveDimension(context).forWidth(context)
        isClickable = false
        val att = context.obtainStyledAttributes(null, R.styleable.fiori_form_FilterChipFormCell, 0, 0)
        hasChipIcon = att.getBoolean(R.styleable.fiori_form_FilterChipFormCell_filterChipIconEnabled, false)
        // When the icon is enabled, a missing icon resource reads as 0 and construction fails
        // rather than building chips without an icon.
        if (hasChipIcon) {
            chipIcon = att.getResourceId(R.styleable.fiori_form_FilterChipFormCell_filterChipIcon, 0)
            if (chipIcon == 0) {
                throw IllegalArgumentException("FilterChipFormCell: error - chip icon is not specified")
            }
        }
        // Runs before the selection setters because it assigns chipGroup, which those setters
        // apply their flags to.
        setSingleLine(att.getBoolean(16, true))
        setSingleSelection(att.getBoolean(17, false))
        setSelectionRequired(att.getBoolean(15, false))
        setKeyEnabled(att.getBoolean(12, true))
        setKey(att.getString(11))
        setKeyTextAppearance(2132083565)

        setErrorEnabled(att.getBoolean(5, false))
        setError(att.getString(4))
        setErrorTextAppearance(2132083564)
        setHelperEnabled(att.getBoolean(7, false))
        setHelperText(att.getString(8))

        // The options attribute must point at a string array; a value present but resolving to 0
        // throws. The chips are built here, before any value is applied.
        if (att.hasValue(1)) {
            val valuesIn = att.getResourceId(1, 0)
            if (valuesIn == 0) {
                throw IllegalArgumentException("FilterChipFormCell: error - value options list is not specified")
            }
            val vals = att.resources.getStringArray(valuesIn)
            setValueOptions(vals)
        }
        // Turns the int-array resource into a list of indices, then checks those chips, which only
        // works because the options were built above.
        if (att.hasValue(18)) {
            val resId = att.getResourceId(18, 0)
            val valIn = resources.getIntArray(resId)
            val vals = ArrayList<Int>()
            for (i in valIn) vals.add(i)
            setValue(vals)
        }

        // setEditable also sets isEnabled, so the enabled attribute read next wins when the two
        // differ.
        setEditable(att.getBoolean(10, true))
        isEnabled = att.getBoolean(0, true)
        att.recycle()

        updateFormCellLayout()
    }

    /**
     * Returns a copy, so callers cannot change the internal set; the order follows the hash set's
     * iteration.
     */
    fun getSelectedIndices(): ArrayList<Int> {
        return ArrayList(selectedIndices)
    }

    /**
     * Replaces the whole selection, where null means none. Each index must be below the chip
     * count, because selectChips casts the child found at that position.
     */
    override fun setValue(choiceIndices: List<Int>?) {
        selectedIndices.clear()
        if (choiceIndices != null) {
            for (index in choiceIndices) {
                selectedIndices.add(index)
            }
        }
        selectChips(getSelectedIndices())
    }

    /**
     * The label, when shown, gets the top margin and the chip container then starts at 0. Only the
     * container for the current line mode is adjusted, and both get the same horizontal margin.
     */
    override fun updateFormCellLayout() {
        logger.debug("FilterChipFormCell: Change in view configuration detected: adjusting margins again")
        var topMargin = resources.getDimension(R.dimen.fiori_filter_chip_top_margin).toInt()
        if (isViewVisible(labelView)) {
            val bottomMargin = resources.getDimension(R.dimen.fiori_filter_chip_label_bottom_margin).toInt()
            val layoutParams = LinearLayout.LayoutParams(labelView!!.layoutParams)
            layoutParams.setMargins(horizontalMargin, topMargin, horizontalMargin, bottomMargin)
            labelView!!.layoutParams = layoutParams

            // the label already provides the top spacing
            topMargin = 0
        }
        if (singleLine) {
            val sv = findViewById<HorizontalScrollView>(R.id.filter_chip_scrollview)!!
            val sp = sv.layoutParams
            val hp = LinearLayout.LayoutParams(sp)
            hp.rightMargin = horizontalMargin
            hp.leftMargin = horizontalMargin
            if (isViewVisible(helperView)) {
                hp.topMargin = topMargin
                hp.bottomMargin = resources.getDimension(R.dimen.fiori_filter_chip_group_bottom_margin).toInt()
            } else {
                hp.topMargin = topMargin
                hp.bottomMargin = resources.getDimension(R.dimen.fiori_filter_chip_group_bottom_margin_with_helper).toInt()
            }
            sv.layoutParams = hp

        } else {
            val cg = findViewById<View>(R.id.filter_chip_group_multiline)!!
            val cp = cg.layoutParams
            val hp = LinearLayout.LayoutParams(cp)
            hp.rightMargin = horizontalMargin
            hp.leftMargin = horizontalMargin
            if (isViewVisible(helperView)) {
                hp.topMargin = topMargin
                hp.bottomMargin = resources.getDimension(R.dimen.fiori_filter_chip_group_bottom_margin).toInt()
            } else {
                hp.topMargin = topMargin
                hp.bottomMargin = resources.getDimension(R.dimen.fiori_filter_chip_group_bottom_margin_with_helper).toInt()
            }
            cg.layoutParams = hp
        }
        if (isViewVisible(helperView)) {
            val helperBottomMargin = resources.getDimension(R.dimen.fiori_filter_chip_helper_bottom_margin).toInt()
            val helperParams = helperView!!.layoutParams
            val hp = LinearLayout.LayoutParams(helperParams)
            hp.rightMargin = horizontalMargin
            hp.leftMargin = horizontalMargin
            hp.topMargin = 0
            hp.bottomMargin = helperBottomMargin
            helperView!!.layoutParams = hp
        }
    }

    /**
     * Maps checked view ids back to child positions in child order; for example, children with ids
     * a, b, c and checked ids c, a give positions 0 and 2.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIdList: List<Int>) {
        val checkedIndices = ArrayList<Int>()
        for (cb in 0 until chipGroup!!.childCount) {
            if (checkedIdList.contains(chipGroup!!.getChildAt(cb).id)) {
                checkedIndices.add(cb)
            }
        }
        checkedStateListener?.onValueChanged(checkedIndices)
    }


    override fun getCellType(): Int = 1

    override fun getCellValueChangeListener(): FormCell.CellValueChangeListener<List<Int>>? {
        return valueChangeListener
    }

    fun getCheckedStateChangedListener(): FormCell.CellValueChangeListener<List<Int>>? {
        return checkedStateListener
    }

    override fun getError(): CharSequence? {
        return super.getError()
    }

    /**
     * Error text is shown in the helper view, so that view is returned only while error display is
     * enabled.
     */
    override fun getErrorView(): TextView? {
        return if (errorEnabled) helperView else null
    }

    override fun getHelperText(): CharSequence? {
        return super.getHelperText()
    }

    /**
     * Throws when no key has been set, which includes the null key applied at the start of
     * construction when the key attribute is absent.
     */
    override fun getKey(): CharSequence {
        return this.key!!
    }

    override fun getKeyLabel(): TextView? {
        return labelView
    }

    override fun getValue(): List<Int>? {
        return this.getSelectedIndices()
    }

    override fun getValueOptions(): Array<String>? {
        // Hands out a copy, so callers cannot change the stored options.
        return this.values?.clone()
    }


    private fun setChipsEnabled(enabled: Boolean) {
        chipGroup?.let {
            for (i in 0 until it.childCount) {
                // Every child is cast to Chip, as setValueOptions only ever adds chips.
                val chip = it.getChildAt(i) as Chip
                chip.isEnabled = enabled
            }
        }
    }

    private fun selectChips(indices: ArrayList<Int>?) {
        // Clearing first makes the result exactly the given indices; each chip checked here fires
        // the chip callback, which adds its index back to selectedIndices.
        chipGroup!!.clearCheck()
        indices?.forEach {
            (chipGroup!!.getChildAt(it) as Chip).isChecked = true
        }
    }

    /**
     * Called for every chip toggle, both by the user and by code. Fresh checked and unchecked
     * drawables are built per call from the styles that match hasChipIcon.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val chipDrawableChecked = if (hasChipIcon) ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_Fiori_FilterChip_CheckedWithIcon)
            else ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_Fiori_FilterChip_Checked)

        val chipDrawableUnchecked = if (hasChipIcon) ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_Fiori_FilterChip_UncheckedWithIcon)
        else ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_Fiori_FilterChip_Unchecked)

        for (i in 0 until chipGroup!!.childCount) {
            val chip = chipGroup!!.getChildAt(i) as Chip
            if (chip == buttonView) {
                val chipIconId = chipIcon
                if (isChecked) {
                    chip.isChecked = true
                    if (hasChipIcon) {
                        chip.setChipDrawable(chipDrawableChecked)
                        // A new drawable from the constant state gives each chip its own icon
                        // instance instead of one shared drawable.
                        chip.chipIcon = resources.getDrawable(chipIconId, null)?.constantState!!.newDrawable()
                        // Sets the current text again so it appears with the newly assigned chip
                        // drawable.
                        chip.setText(chip.text)
                    }
                    else {
                        chipDrawableChecked.setCheckedIconVisible(true)
                        chip.setChipDrawable(chipDrawableChecked)
                        chip.setText(chip.text)
                    }

                    selectedIndices.add(i)

                    // Example for a required, single-selection cell: chip 2 is the only selection,
                    // and an attempt to uncheck it stored 2 in lastCheckedIndex. Checking chip 4
                    // adds 4, then unchecks and restyles chip 2 and drops 2 from the set.
                    if (isRequired && singleSelection && lastCheckedIndex != null && lastCheckedIndex != i) {
                        val lastChip = chipGroup!!.getChildAt(lastCheckedIndex!!) as Chip
                        lastChip.isChecked = false
                        lastChip.setChipDrawable(chipDrawableUnchecked)
                        if (hasChipIcon) {
                            lastChip.chipIcon = resources.getDrawable(chipIconId, null)?.constantState!!.newDrawable()
                        }
                        lastChip.setText(lastChip.text)
                        selectedIndices.remove(lastCheckedIndex)
                    }
                } else {
                    // a required selection keeps its last chip; remember it instead of deselecting
                    if (isRequired && selectedIndices.size == 1) {
                        lastCheckedIndex = i
                        break
                    }
                    chip.isChecked = false
                    chip.setChipDrawable(chipDrawableUnchecked)
                    if (hasChipIcon) {
                        chip.chipIcon = resources.getDrawable(chipIconId, null)?.constantState!!.newDrawable()
                    }
                    chip.setText(chip.text)
                    selectedIndices.remove(i)
                }
                // Only the chip that fired is handled; the loop stops once it is found.
                break
            }
        }
        // Reports the full selection after every toggle, including one where an uncheck was
        // refused and the selection did not change.
        valueChangeListener?.onValueChanged(getSelectedIndices())
    }

    /**
     * Restores the saved indices through setValue, so the chips for those positions must already
     * exist from the options.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SelectionSavedState
        super.onRestoreInstanceState(ss.superState)
        @Suppress("UNCHECKED_CAST")
        setValue(ss.items as List<Int>?)
    }

    /**
     * Saves the selected positions only; the options themselves are not part of the saved state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SelectionSavedState(superState).apply {
            items = getSelectedIndices()
        }
    }

    override fun setCellValueChangeListener(listener: FormCell.CellValueChangeListener<List<Int>>?) {
        this.valueChangeListener = listener
    }

    override fun setCheckedStateChangedListener(listener: FormCell.CellValueChangeListener<List<Int>>?) {
        this.checkedStateListener = listener
    }

    /**
     * Editing is expressed as enabling or disabling the cell together with all its chips.
     */
    override fun setEditable(editable: Boolean) {
        this.editable = editable
        this.isEnabled = editable
    }

    /**
     * Passes the enabled state down to each chip as well as to the cell.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setChipsEnabled(enabled)
    }

    override fun setError(text: CharSequence?) {
        super.setError(text)
    }

    /**
     * Re-runs the margin layout only when toggling error display actually changes the helper
     * view's visibility, because the margins depend on it.
     */
    override fun setErrorEnabled(enabled: Boolean) {
        val prevVisibility = LabeledFormCellBase.visibilityOf(helperView)
        super.setErrorEnabled(enabled)
        if (prevVisibility != LabeledFormCellBase.visibilityOf(helperView)) {
            updateFormCellLayout()
        }
    }

    override fun setErrorTextAppearance(errorTextAppearance: Int) {
        this.errorTextAppearance = errorTextAppearance
        super.setErrorTextAppearance(errorTextAppearance)
    }

    /**
     * Same visibility check as for errors: the layout is recomputed only on a real visibility
     * change.
     */
    override fun setHelperEnabled(helperTextEnabled: Boolean) {
        val prevVisibility = LabeledFormCellBase.visibilityOf(helperView)
        super.setHelperEnabled(helperTextEnabled)
        if (prevVisibility != LabeledFormCellBase.visibilityOf(helperView)) {
            updateFormCellLayout()
        }
    }

    override fun setHelperText(helperText: CharSequence?) {
        super.setHelperText(helperText)
    }

    override fun setHelperTextAppearance(helperTextAppearance: Int) {
        this.helperTextAppearance = helperTextAppearance
        super.setHelperTextAppearance(helperTextAppearance)
    }

    /**
     * Stores the key for getKey and shows it as the label text.
     */
    override fun setKey(keyResId: CharSequence?) {
        this.key = keyResId
        this.setLabel(keyResId)
    }

    /**
     * Label visibility moves the top margin between the label and the chip container, so a
     * visibility change forces a relayout.
     */
    override fun setKeyEnabled(labelEnabled: Boolean) {
        val prevVisibility = LabeledFormCellBase.visibilityOf(labelView)
        super.setLabelEnabled(labelEnabled)
        if (prevVisibility != LabeledFormCellBase.visibilityOf(labelView)) {
            updateFormCellLayout()
        }
    }

    override fun setKeyTextAppearance(textAppearance: Int) {
        this.setLabelTextAppearance(textAppearance)
    }

    /**
     * Recorded on the base cell, where onCheckedChanged reads it as isRequired, and on the current
     * chip group, which does nothing when the group is null.
     */
    override fun setSelectionRequired(isSelectionRequired: Boolean) {
        super.setIsRequired(isSelectionRequired)
        chipGroup?.isSelectionRequired = isSelectionRequired
    }

    /**
     * Moves the group-level listener from the previous group to the newly chosen one, so only the
     * visible group reports checked-state changes.
     */
    fun setSingleLine(isSingleLine: Boolean) {
        singleLine = isSingleLine
        val scrollView = findViewById<HorizontalScrollView>(R.id.filter_chip_scrollview)!!
        val singleLineChipGroup = findViewById<ChipGroup>(R.id.filter_chip_group)!!
        val multiLineChipGroup = findViewById<ChipGroup>(R.id.filter_chip_group_multiline)!!
        chipGroup?.setOnCheckedStateChangeListener(null)
        if (singleLine) {
            scrollView.visibility = View.VISIBLE
            multiLineChipGroup.visibility = View.GONE
            chipGroup = singleLineChipGroup
        } else {
            scrollView.visibility = View.GONE
            multiLineChipGroup.visibility = View.VISIBLE
            chipGroup = multiLineChipGroup
        }
        updateFormCellLayout()
        chipGroup?.setOnCheckedStateChangeListener(this)
    }

    /** Whether the chips stay on one line and whether one chip at most is chosen, as property forms. */
    var isSingleLine: Boolean
        get() = singleLine
        /**
         * The JVM name avoids a clash between this setter and the setSingleLine function, which
         * would otherwise have the same JVM signature.
         */
        @JvmName("updateSingleLine") set(value) = setSingleLine(value)
    var isSingleSelection: Boolean
        get() = singleSelection
        @JvmName("updateSingleSelection") set(value) = setSingleSelection(value)

    /**
     * Stored for the required-selection logic in the chip callback and applied to the current
     * group when one exists.
     */
    fun setSingleSelection(singleSelection: Boolean) {
        this.singleSelection = singleSelection
        chipGroup?.isSingleSelection = singleSelection
    }

    /**
     * Rebuilds all chips from the given texts, where null leaves the group empty. Per-chip
     * listeners are removed first so the removed chips no longer call back into this cell.
     */
    override fun setValueOptions(values: Array<String>?) {
        this.values = values?.clone()
        for (i in 0 until chipGroup!!.childCount) {
            (chipGroup!!.getChildAt(i) as Chip).setOnCheckedChangeListener(null)
        }
        chipGroup?.removeAllViews()

        if (this.values == null) return

        // listeners are detached while the chips are rebuilt
        val vals = this.values!!
        val listener = getCellValueChangeListener()
        setCellValueChangeListener(null)
        val checkedListener = checkedStateListener
        checkedStateListener = null
        // The old selection is reapplied by position to the new chips; indices at or past the new
        // option count have no chip and are dropped.
        selectedIndices.retainAll { it < vals.size }
        // Copied before the new chips are added, because checking chips through selectChips
        // changes selectedIndices while it runs.
        val selection = getSelectedIndices()
        for (i in vals.indices) {
            val chip = if (hasChipIcon) LayoutInflater.from(context).inflate(R.layout.filter_chip_with_icon, chipGroup, false) as Chip
                else LayoutInflater.from(context).inflate(R.layout.filter_chip, chipGroup, false) as Chip
            if (hasChipIcon) {
                chip.chipIcon = resources?.getDrawable(chipIcon, context.theme)?.constantState!!.newDrawable()
            }
            chip.text = vals[i]

            chip.setTextColor(ContextCompat.getColorStateList(context, R.color.filter_chip_text))
            chip.ellipsize = TextUtils.TruncateAt.END
            // Fresh ids let the group callback map checked ids back to child positions.
            chip.id = View.generateViewId()
            chip.setOnCheckedChangeListener(this)
            chip.isChecked = false
            chipGroup!!.addView(chip, i, chipLayoutParams)
        }
        selectChips(selection)
        // Applies the stored editable flag to the new chips, since they are created enabled.
        setChipsEnabled(editable)

        setCellValueChangeListener(listener)
        this.checkedStateListener = checkedListener
    }


    /**
     * One logger shared by every instance, used for layout debug messages.
     */
    companion object {
        private val logger = LoggerFactory.getLogger(FilterChipFormCell::class.java)
    }
}
