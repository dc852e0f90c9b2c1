/*
 * Hosts a list picker form cell and an optional action button inside this LinearLayout, and routes
 * each property and setter to one of those two child views. Assigning `value` turns it into
 * display text with `toDisplayValue`, passes a non-null value to `cellValueChangeListener`, and
 * then shows the text in the cell. The `init` block inflates the layout, fails fast if a required
 * child is missing, builds `binding`, and only then applies `key` and `actionText`, because their
 * setters go through `binding`. `@set:JvmName` renames the generated property setters so they do
 * not clash with the explicit `setX` functions below.
 */
package com.sap.ariba.ibx.ui.form.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.StyleableIds
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell
import databinding.ProgressScreenBinding
import functions.ActionListener

/**
 * The View of a form component for entering a list value: a list picker cell
 * with an optional action button.
 */
class ListPickerFormInputView public constructor(context: Context) : LinearLayout(context, null) {

    private val binding: ProgressScreenBinding

    @set:JvmName("assignCellValueChangeListener")
    var cellValueChangeListener: InputValueListener? = null

    @set:JvmName("assignValue")
    var value: Any? = null
        set(value) {
            // The listener runs before `field` is assigned, so code inside it that reads `value`
            // still gets the old value. A null value yields null display text and skips the
            // listener.
            val displayText: String? = value?.let { toDisplayValue(it) }
            cellValueChangeListener?.run {
                value?.let { onValue(it) }
            }
            binding.listPickerCell.setDisplayValue(displayText)
            field = value
        }

    /**
     * Text already on screen is not refreshed when this is replaced, so replace it before
     * assigning `value`.
     */
    var toDisplayValue: ActionListener<Any, String?> = { it.toString() }

    fun showError(errorMessage: String?, contentDescription: String?, hasError: Boolean) {
        binding.listPickerCell.apply {
            setErrorEnabled(hasError)
            // The setter shows it (`error =` would only write the cell's public field of that name).
            setError(errorMessage)
            // The content description goes on the cell's error TextView only when an error is
            // shown and a description is given. If the TextView is not found, nothing is set.
            if (hasError && contentDescription != null) {
                findViewById<TextView>(R.id.textinput_error)?.let {
                    it.contentDescription = contentDescription
                }
            }
        }
    }

    @set:JvmName("assignActionText")
    var actionText: CharSequence = ""
        set(value) {
            binding.listPickerActionButton.apply {
                text = value
                // An empty text hides the button and frees its space, as with the `""` default
                // from `init`.
                isGone = value.isEmpty()
            }
            field = value
        }

    fun setActionOnClickListener(clickListener: OnClickListener) {
        binding.listPickerActionButton.setOnClickListener(clickListener)
    }

    fun setIsEditable(value: Boolean) {
        binding.listPickerCell.setEditable(value)
    }

    /**
     * Clicks go to the picker cell and not to this whole layout, so the action button keeps its
     * own listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.listPickerCell.setOnClickListener(listener)
    }

    fun setSelectIconDrawable(drawable: Drawable?) {
        binding.listPickerCell.setSelectIconDrawable(drawable)
    }

    var key: CharSequence = ""
        set(value) {
            binding.listPickerCell.setKey(value)
            field = value
        }

    var maxLines: Int = 1
        set(count) {
            // The limit applies only to the cell's display-value TextView. If that view is absent,
            // only the stored count changes.
            binding.listPickerCell.findViewById<TextView>(R.id.mcsfiori_form_cell_display_value)?.let {
                it.maxLines = count
            }
            field = count
        }

    // The setters under the names the form fragment calls.
    fun setCellValueChangeListener(listener: InputValueListener?) {
        cellValueChangeListener = listener
    }

    fun setValue(value: Any?) {
        this.value = value
    }

    fun setActionText(text: CharSequence) {
        actionText = text
    }

    companion object {
        const val DEFAULT_ERROR_LEVEL = 0
    }

    init {
        // The layout is inflated with `attachToRoot` false and then added exactly once.
        val view: View = LayoutInflater.from(context).inflate(R.layout.form_input_list_picker, this, false)
        addView(view)
        // Every view of the layout is required; a missing one names its id in the exception.
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.list_picker_action_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.list_picker_action_button)))
        val listPickerCell = ViewBindings.findChildViewById<GenericListPickerFormCell<*, *>>(view, R.id.list_picker_cell)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.list_picker_cell)))
        binding = ProgressScreenBinding(view as LinearLayout, actionButton, listPickerCell, 1)
        // With a null AttributeSet, only theme and default style values can supply these
        // attributes. The array is recycled right after the two reads.
        val a = context.obtainStyledAttributes(null, StyleableIds.FormInputView)
        key = a.getString(R.styleable.FormInputView_ibx_fii_key_text) ?: ""
        actionText = a.getString(R.styleable.FormInputView_ibx_fii_action_text) ?: ""
        a.recycle()
    }
}
