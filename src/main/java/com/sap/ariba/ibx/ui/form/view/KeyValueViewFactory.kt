/*
 * Builds a read-only Compose view showing an input's label and value, drawn by KeyValueContent
 * together with the KeyValueType.
 */
package com.sap.ariba.ibx.ui.form.view

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import app.player.base.BasePlayer
import app.requisition.ui.KeyValueType
import app.requisition.ui.MetadataItem
import app.requisition.ui.SizedResourceItem
import app.requisition.ui.ValidatedField

class KeyValueViewFactory(context: Any) : BasePlayer(context) {

    /** The form fragment's name for [create]. */
    fun createKeyValueView(input: ValidatedField, type: KeyValueType) = create(input, type)

    fun create(input: ValidatedField, type: KeyValueType): ComposeView {
        // A MetadataItem takes its label from its metadata, and a SizedResourceItem from its
        // description resource. Any other input shows an empty label and no value. A null value
        // stays null rather than becoming "null".
        val (label, value) = if (input is MetadataItem) {
            val metadata = input.metadata
            val label = metadata.label
            val value = input.value
            Pair(label, value?.toString())
        } else if (input is SizedResourceItem) {
            val label = (wrapped as Context).getString(input.descriptionResId)
            val value = input.value
            Pair(label, value?.toString())
        } else {
            Pair("", null)
        }
        return ComposeView(wrapped as Context).apply {
            setContent {
                KeyValueContent(label, value, type)
            }
        }
    }
}
