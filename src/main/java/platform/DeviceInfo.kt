package platform

import android.os.Build

/** Facts of the device the app runs on. */
object DeviceInfo {
    val sdkInt: Int get() = Build.VERSION.SDK_INT
}
