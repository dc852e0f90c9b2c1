/*
 * A LinearLayout that inflates ProgressScreenBinding into itself and exposes a title and a divider
 * toggle whose setters update the bound views. Its init reads both from the TitleDivider styled
 * attributes.
 */
package com.sap.ariba.ibx.ui.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sap.ariba.ibx.R
import databinding.ProgressScreenBinding

class HeaderFormInputView(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs) {
  val binding: ProgressScreenBinding =
    ProgressScreenBinding.inflate(LayoutInflater.from(context), this, true)

  var title: CharSequence = ""
    set(value) {
      // A blank or whitespace-only title hides the title view, though the text is still set.
      binding.title.visibility = if (value.isBlank()) GONE else VISIBLE
      binding.title.text = value
      field = value
    }

  var hasDivider: Boolean = true
    set(value) {
      binding.divider.divider.visibility = if (value) VISIBLE else GONE
      field = value
    }

  init {
    val globalTypedArray =
      context.obtainStyledAttributes(attrs, R.styleable.TitleDivider)
    // A missing title becomes "", and the divider is shown unless it is turned off.
    title = globalTypedArray.getString(1) ?: ""
    hasDivider =
      globalTypedArray.getBoolean(0, true)
    // Recycled only after both values have been read.
    globalTypedArray.recycle()
  }
}
