package com.google.common.reflect

/**
 * The texts of a screen's settings (kind 14, the only one its callers build): the title, the
 * message, the button label; null keeps the screen's own text.
 */
class ScreenTexts(val kind: Int, val flag: Boolean) {
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var buttonLabel: String? = null
}
