package model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/** An icon that an icon slider shows at one end of its track; tapping it moves the slider to that end. */
class SliderIcon(val fioriIcon: FioriIcon)
