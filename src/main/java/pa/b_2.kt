package pa

import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * A button's content under the short name that the screens build it by: its [label], [icon] and
 * [contentDescription] ([mask] and [marker] are unused).
 */
fun b_2(mask: Int, icon: FioriIcon?, label: String?, contentDescription: String?, marker: Boolean): ButtonConfig =
    ButtonConfig(label, icon, contentDescription)
