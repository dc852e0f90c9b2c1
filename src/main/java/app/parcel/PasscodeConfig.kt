package app.parcel

/**
 * The texts and rules of the flow's set-passcode screen, handed to the flow in its screen
 * settings. The flow copies it and sets the rules from the passcode policy; null texts and a zero
 * icon keep the screen's own.
 */
data class PasscodeConfig(
    var headline: String? = null,
    var detail: String? = null,
    var hint: String? = null,
    var doneText: String? = null,
    var skipText: String? = null,
    var iconRes: Int = 0,
    var showSkip: Boolean = false,
    var showLowerCaseRule: Boolean = false,
    var showUpperCaseRule: Boolean = false,
    var showSymbolRule: Boolean = false,
    var showDigitRule: Boolean = false,
    var showDigitOnlyRule: Boolean = false,
    var minLength: Int = 8,
    var uniqueCharCount: Int = 0,
    var historyCount: Int = 0
)
