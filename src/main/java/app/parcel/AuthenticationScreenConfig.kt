package app.parcel

import com.google.common.reflect.ScreenTexts

/**
 * The texts, logo and field labels of the flow's basic authentication screen, handed to the flow
 * in its screen settings; [texts] gives the title, subtitle and OK label. Null texts and a zero
 * logo keep the screen's own.
 */
class AuthenticationScreenConfig(texts: ScreenTexts? = null) {
    var logoResId: Int = 0
    var titleText: String? = texts?.title
    var subtitleText: String? = texts?.message
    var okButtonText: String? = texts?.buttonLabel
    var cancelButtonText: String? = null
    var isCancelButtonVisible: Boolean = true
    var userNameKey: String? = null
    var userNameHint: String? = null
    var passwordKey: String? = null
    var passwordHint: String? = null
}
