package com.google.common.reflect

/**
 * The texts of a screen's settings (kind 14, the only one its callers build): b the title, c the
 * message, d the button label; null keeps the screen's own text.
 */
class m_2(val kind: Int, val flag: Boolean) {
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
}
