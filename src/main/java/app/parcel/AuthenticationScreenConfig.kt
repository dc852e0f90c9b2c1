package app.parcel

import com.google.common.reflect.m_2

/**
 * The texts, logo and field labels of the flow's basic authentication screen, handed to the flow
 * in its screen settings; [texts] gives the title, subtitle and OK label. Null texts and a zero
 * logo keep the screen's own.
 */
class AuthenticationScreenConfig(texts: m_2? = null) {
    var logoResId: Int = 0
    var titleText: String? = texts?.b
    var subtitleText: String? = texts?.c
    var okButtonText: String? = texts?.d
    var cancelButtonText: String? = null
    var isCancelButtonVisible: Boolean = true
    var userNameKey: String? = null
    var userNameHint: String? = null
    var passwordKey: String? = null
    var passwordHint: String? = null
}
