/*
 * Shows a labeled date row and formats its value for display. The first init inflates the row
 * layout and wraps it in a binding. The second init reads the key text from styled attributes.
 * Setting value writes the formatted text into the KeyValueCell and passes the raw millis to the
 * date picker factory's onValueChanged through the change listener. The binding must exist before
 * the key or value setters run, because both setters go through binding.cell.
 */
package com.sap.ariba.ibx.ui.form.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.StyleableIds
import com.sap.cloud.mobile.fiori.misc.KeyValueCell
import databinding.DividerBinding
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

@Suppress("UNCHECKED_CAST")
class DateKeyValueCell(context: Context) : LinearLayout(context, null) {

    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit
     * setCellValueChangeListener below, which takes the same parameter type.
     */
    @set:JvmName("assignCellValueChangeListener")
    var cellValueChangeListener: FormViewCallbacks? = null

    /** The form fragment's name for setting [cellValueChangeListener]. */
    fun setCellValueChangeListener(listener: FormViewCallbacks?) {
        cellValueChangeListener = listener
    }

    /**
     * Holds the inflated root and its KeyValueCell. The setters and setOnClickListener reach the
     * cell as binding.cell.
     */
    private val binding: DividerBinding

    init {
        // The layout is inflated without attaching it, then added as this view's only child on the
        // next line.
        val cell = LayoutInflater.from(context).inflate(R.layout.form_input_date_key_value, this, false)
        addView(cell)
        // If the layout has no child with this ID, construction fails with an exception that names
        // the resource.
        val keyValueCell = ViewBindings.findChildViewById<KeyValueCell>(cell, R.id.date_key_value_cell)
            ?: throw NullPointerException(
                "Missing required view with ID: " + cell.resources.getResourceName(R.id.date_key_value_cell)
            )
        binding = DividerBinding(cell as LinearLayoutCompat, keyValueCell, 7)
    }

    var key: CharSequence = ""
        set(value) {
            (binding.cell as KeyValueCell).setKey(value)
            field = value
        }

    /**
     * This block must stay below the first init and the key initializer. Kotlin runs them in
     * declaration order, and the key setter needs binding.
     */
    init {
        context.obtainStyledAttributes(null, StyleableIds.styleableIdsFourth).apply {
            // No AttributeSet is passed, so the values come from the context's theme. A missing
            // entry at index 1 leaves the key empty.
            key = getString(1) ?: ""
            recycle()
        }
    }

    /**
     * Example: 0L becomes "01 Jan 1970" in an English locale. The month name follows the default
     * locale.
     */
    var value: Long? = null
        set(c) {
            // Null shows the empty string resource; otherwise the millis become a two-digit day,
            // short month name and four-digit year in UTC.
            val text = c?.let { timestampMills ->
                val sampleFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd LLL yyyy")
                val converted = Instant.fromEpochMilliseconds(timestampMills)
                    .toLocalDateTime(TimeZone.UTC)
                converted.toJavaLocalDateTime().format(sampleFormatter)
            }
            (binding.cell as KeyValueCell).setValue(text ?: context.getString(R.string.empty))
            // The listener runs before field is stored, so a callback that reads value still sees
            // the previous value.
            val listener = cellValueChangeListener
            if (listener != null) {
                // The listener forwards the new value to its date picker factory's callback.
                (((listener as MultiDispatchCallback).target as DatePickerFormInputViewFactory)
                    .onValueChanged as (Long?) -> Any?).invoke(c)
            }
            field = c
        }

    /**
     * Clicks are attached only to the cell's value area, not to this whole row.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        (binding.cell as KeyValueCell).setValueOnClickListener(listener)
    }

}
