package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastHub
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell

/**
 * Each instance serves one owner kind, chosen by type: 2 is a list picker cell waiting for its picker's selection.
 * (The other kinds were the libraries' own receivers - Firebase's connectivity, WorkManager's constraint trackers,
 * the media player's network and audio monitors -, which the real libraries bring themselves.) A wrong type makes
 * the target cast throw.
 */
class MultiReceiver(val type: Int = 0, var target: Any? = null) : BroadcastReceiver() {
    // type selects which kind of owner is held in target and how the broadcast is handled
    override fun onReceive(context: Context, intent: Intent) {
        when (this.type) {
            2 -> {
                if ("fiori.list_picker_filter.items_selected".equals(intent.action) && intent.extras != null) {
                    val booleanExtra = intent.getBooleanExtra("SAVE_SELECTION", false)
                    val cell = this.target as GenericListPickerFormCell<*, *>
                    // The selection is stored only when SAVE_SELECTION is true. The receiver is
                    // unregistered either way, so a cancelled pick still ends listening.
                    if (booleanExtra) {
                        cell.setValue(intent.getSerializableExtra("IDS_FOR_SELECTED_ITEM") as List<*>? as Any?)
                        cell.onSaveInstanceState()
                    }
                    if (cell.itemsSelectedReceiver != null) {
                        LocalBroadcastHub.getInstance(context).unregisterReceiver(cell.itemsSelectedReceiver)
                    }
                    GenericListPickerFormCell.LOGGER.debug("Broadcast receiver unregistered")
                }
            }
        }
    }
}
