package app.parcel

/**
 * The texts and switches of the flow's sign-in screen, handed to the flow in its screen settings.
 * Null texts keep the screen's own; the flow sets the switches for the running flow.
 */
class AccountInfo(
    var title: String? = null,
    var signInButtonText: String? = null,
    var passcodeHint: String? = null,
    var resetButtonText: String? = null,
    var switchAccountText: String? = null,
    /** The switch-account text in single-user mode, where it unlocks as another user. */
    var unlockSwitchAccountText: String? = null,
    var biometricOptionText: String? = null,
    var searchQueryHint: String? = null,
    var showResetButton: Boolean = true,
    var showSwitchAccount: Boolean = false,
    var showBiometricOption: Boolean = false,
    /** The wrong-passcode message; {0} is the number of attempts left. */
    var validationMessage: String? = null,
    /** The wrong-passcode message when one attempt is left. */
    var lastTryMessage: String? = null,
    var forgotPasscodeWarningTitle: String? = null,
    var forgotPasscodeWarningMessage: String? = null,
    var forgotPasscodeWarningDescription: String? = null,
    var forgotPasscodeProceedText: String? = null
)
