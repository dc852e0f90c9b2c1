package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import app.audio.AudioCapabilitiesMonitor
import app.audio.CapabilitiesResolver
import app.callbacks.BroadcastCallback
import app.constraints.BatteryLevelLog
import app.constraints.BroadcastConstraintTracker
import app.constraints.ChargingLog
import app.constraints.StorageLog
import app.localbroadcast.LocalBroadcastHub
import app.media.PlaybackAttributes
import app.navigation.NavigationClickListener
import app.network.DisplayInfoCallback
import app.network.NetworkTypeMonitor
import app.network.Platform
import app.output.RoutedDevice
import com.google.firebase.messaging.FirebaseMessaging
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell
import com.sap.cloud.mobile.fiori.formcell.h0_2

/**
 * Each instance serves one owner kind, chosen by type: 0 connectivity owner, 1 constraint tracker,
 * 2 and 3 list picker selections, 4 plain callback, 5 network type monitor, any other value audio
 * capabilities. A wrong type makes the target cast throw.
 */
class MultiReceiver(val type: Int = 0, var target: Any? = null) : BroadcastReceiver() {
    // type selects which kind of owner is held in target and how the broadcast is handled
    override fun onReceive(context: Context, intent: Intent) {
        when (this.type) {
            0 -> {
                val target = this.target as ConnectivityOwner?
                if (target != null && target.hasConnectivity()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    val syncOwner = this.target as ConnectivityOwner
                    FirebaseMessaging.b(syncOwner, 0L)
                    (this.target as ConnectivityOwner).messaging.b.unregisterReceiver(this)
                    this.target = null
                }
            }
            1 -> {
                val tracker = this.target as BroadcastConstraintTracker
                // tracker.kind picks the action pair: 0 charging, 1 battery level, any other value
                // storage. Unlisted actions leave the state unchanged.
                when (tracker.kind) {
                    0 -> {
                        val str = intent.action ?: return
                        androidx.work.u_2.d().a(ChargingLog.TAG, "Received " + str)
                        when (str) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED", "android.os.action.DISCHARGING" -> {
                                tracker.setState(false)
                                return
                            }
                            "android.intent.action.ACTION_POWER_CONNECTED", "android.os.action.CHARGING" -> {
                                tracker.setState(true)
                                return
                            }
                        }
                    }
                    1 -> {
                        val action = intent.action
                        if (action == null) return
                        androidx.work.u_2.d().a(BatteryLevelLog.TAG, "Received " + intent.action)
                        val action2 = intent.action
                        if (action2 != null) {
                            // The hash only picks the branch. The string equality check is what
                            // decides, because different strings can share a hash.
                            when (action2.hashCode()) {
                                -1980154005 -> {
                                    if (action2 == "android.intent.action.BATTERY_OKAY") {
                                        tracker.setState(true)
                                        return
                                    }
                                    return
                                }
                                490310653 -> {
                                    if (action2 == "android.intent.action.BATTERY_LOW") {
                                        tracker.setState(false)
                                        return
                                    }
                                    return
                                }
                            }
                        }
                    }
                    else -> {
                        val action3 = intent.action
                        if (action3 == null) return
                        androidx.work.u_2.d().a(StorageLog.TAG, "Received " + intent.action)
                        val action4 = intent.action
                        if (action4 != null) {
                            when (action4.hashCode()) {
                                -1181163412 -> {
                                    if (action4 == "android.intent.action.DEVICE_STORAGE_LOW") {
                                        tracker.setState(false)
                                        return
                                    }
                                    return
                                }
                                -730838620 -> {
                                    if (action4 == "android.intent.action.DEVICE_STORAGE_OK") {
                                        tracker.setState(true)
                                        return
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                if ("fiori.list_picker_filter.items_selected".equals(intent.action) && intent.extras != null) {
                    val booleanExtra = intent.getBooleanExtra("SAVE_SELECTION", false)
                    val cell = this.target as GenericListPickerFormCell
                    // The selection is stored only when SAVE_SELECTION is true. The receiver is
                    // unregistered either way, so a cancelled pick still ends listening.
                    if (booleanExtra) {
                        cell.value = intent.getSerializableExtra("IDS_FOR_SELECTED_ITEM") as List<*>?
                        cell.onSaveInstanceState()
                    }
                    if (cell.o1 != null) {
                        LocalBroadcastHub.getInstance(context).unregisterReceiver(cell.o1)
                    }
                    GenericListPickerFormCell.w1.t("Broadcast receiver unregistered")
                }
            }
            3 -> {
                if ("fiori.list_picker_filter.items_selected".equals(intent.action) && intent.extras != null) {
                    val integerArrayListExtra = intent.getIntegerArrayListExtra("IDS_FOR_SELECTED_ITEM")
                    val listFormCellView = (this.target as NavigationClickListener).view as h0_2
                    listFormCellView.I = integerArrayListExtra
                    val cellValueChangeListener = listFormCellView.H
                    // With a change listener, the listener formats the display text. Otherwise the
                    // ids are joined with commas, so [3, 7] shows "3,7".
                    if (cellValueChangeListener != null) {
                        cellValueChangeListener.a(integerArrayListExtra)
                        listFormCellView.setDisplayValue(listFormCellView.H.d(integerArrayListExtra))
                    } else {
                        val sb = StringBuilder()
                        for (element in integerArrayListExtra) {
                            sb.append(element.toInt())
                            sb.append(",")
                        }
                        // Dropping the last character removes the trailing comma. An empty list
                        // shows null, not an empty string.
                        if (sb.length > 0) {
                            listFormCellView.setDisplayValue(sb.subSequence(0, sb.length - 1))
                        } else {
                            listFormCellView.setDisplayValue(null)
                        }
                    }
                    LocalBroadcastHub.getInstance(context).unregisterReceiver(listFormCellView.P)
                }
            }
            4 -> (this.target as BroadcastCallback).onBroadcast()
            5 -> {
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                val networkType = if (connectivityManager == null) {
                    0
                } else {
                    try {
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                            1
                        } else {
                            val type = activeNetworkInfo.type
                            if (type == 1) {
                                2
                            } else if (type != 0 && type != 4 && type != 5) {
                                if (type != 6) {
                                    if (type != 9) {
                                        8
                                    } else {
                                        7
                                    }
                                } else {
                                    5
                                }
                            } else {
                                when (activeNetworkInfo.subtype) {
                                    1, 2 -> 3
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                    13 -> 5
                                    18 -> 2
                                    // Subtype 20 maps to 9 only on SDK 29 and above. Below that it
                                    // yields 0.
                                    20 -> if (Platform.SDK_INT >= 29) 9 else 0
                                    else -> 6
                                }
                            }
                        }
                    } catch (unused: SecurityException) {
                        0
                    }
                }
                val sdkInt = Platform.SDK_INT
                val monitor = this.target as NetworkTypeMonitor
                // On SDK 31 and above, result 5 is passed through a telephony display-info
                // callback built around the monitor. If registration throws, 5 is reported
                // directly.
                if (sdkInt >= 31 && networkType == 5) {
                    try {
                        val tm = context.getSystemService("phone") as TelephonyManager
                        val callback = DisplayInfoCallback(monitor)
                        tm.registerTelephonyCallback(context.mainExecutor, callback)
                        tm.unregisterTelephonyCallback(callback)
                    } catch (unused2: RuntimeException) {
                        NetworkTypeMonitor.updateNetworkType(monitor, 5)
                    }
                } else {
                    NetworkTypeMonitor.updateNetworkType(monitor, networkType)
                }
            }
            else -> if (!isInitialStickyBroadcast) {
                val audioMonitor = this.target as AudioCapabilitiesMonitor
                audioMonitor.onCapabilitiesChanged(
                    CapabilitiesResolver.resolve(
                        context,
                        intent,
                        audioMonitor.attributes as PlaybackAttributes?,
                        audioMonitor.routedDevice as RoutedDevice?
                    )
                )
            }
        }
    }

    /**
     * Pairs with the self-unregistration in the type 0 branch. Both use the same context from
     * target.messaging.b.
     */
    fun register() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (this.target as ConnectivityOwner).messaging.b.registerReceiver(this, intentFilter)
    }
}
