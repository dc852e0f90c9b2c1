package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.defaultJson
import java.util.regex.Pattern
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Passcode policy, as the mobile services' settings name its values ("passwordPolicyMinLength", ...).
 */
@Serializable
data class PasscodePolicy(

    /**
     * Sets whether passcode authentication is enabled.
     */
    @SerialName("passwordPolicyEnabled") val enabled: Boolean = true,

    /**
     * Sets the global lock timeout in seconds.
     */
    @SerialName("passwordPolicyLockTimeout") val lockTimeout: Int = 300,

    /**
     * Determines how many characters the passcode must have at least.
     */
    @SerialName("passwordPolicyMinLength") val minLength: Int = 8,

    /**
     * Whether the passcode must include at least one lowercase character.
     */
    @SerialName("passwordPolicyLowerRequired") val requireLowercase: Boolean = false,

    /**
     * Whether the passcode must include at least one uppercase character.
     */
    @SerialName("passwordPolicyUpperRequired") val requireUppercase: Boolean = false,

    /**
     * Whether the passcode must include at least one numeric character.
     */
    @SerialName("passwordPolicyDigitRequired") val requireDigit: Boolean = false,

    /**
     * Whether the passcode must include at least one special character.
     */
    @SerialName("passwordPolicySpecialRequired") val requireSymbol: Boolean = false,

    /**
     * Whether a new passcode can be equal to a previous passcode.
     */
    val allowReuse: Boolean = false,

    /**
     * Sets the minimum number of unique characters for the passcode, where 0 suppresses the use of the setting.
     */
    @SerialName("passwordPolicyMinUniqueChars") val minUniqueChars: Int = 0,

    /**
     * Maximum age of the passcode in days.
     */
    @SerialName("passwordPolicyExpiresInNDays") val maxAgeDays: Int = 10,

    /**
     * Whether the passcode can contain only digits.
     */
    @SerialName("passwordPolicyDigitOnly") val digitsOnly: Boolean = false,

    /**
     * When enabled, it gates the notion to allow biometric authentication on a device.
     */
    @SerialName("passwordPolicyFingerprintEnabled") val allowBiometric: Boolean = false,

    /**
     * The length of passcode history that should be kept.
     */
    val historySize: Int = 0,

    /**
     * This boolean value indicates if checking for history has been enabled.
     */
    val requireHistory: Boolean = false,

    /**
     * Number of previous passcodes a new passcode is checked against; zero disables the check.
     */
    @SerialName("passwordPolicyHistoryNumber") val historyCount: Int = 0,

    /**
     * How many wrong passcodes may be entered before the user's data is reset.
     */
    @SerialName("passwordPolicyRetryLimit") val retryLimit: Int = 10,

    /**
     * Whether a user who forgot the passcode may sign in again to set a new one.
     */
    val forgotPasscode: Boolean = false,

    /**
     * Whether setting a passcode may be skipped.
     */
    val skipEnabled: Boolean = false

) : PolicyBase() {

    companion object {

        /**
         * Convert non-ASCII digits like U+0666 ARABIC-INDIC DIGIT SIX to ASCII, leaving other characters untouched.
         */
        fun normalizeDigits(cs: CharArray): CharArray {
            val chars = StringBuilder()
            for (c in cs) {
                when {
                    // ':' follows '9', so ASCII digits and non-digits pass through unchanged. Any
                    // other digit is appended as the text of its numeric value, so U+0666 becomes
                    // '6'.
                    !Character.isDigit(c) || ('0' <= c && c < ':') ->
                        chars.append(c)
                    else ->
                        chars.append(Character.getNumericValue(c))
                }
            }
            return chars.toString().toCharArray()
        }

    }

    /**
     * Rules run in order, and each runs only while all earlier ones passed. Any rule whose flag is
     * off, or whose count is zero, is skipped.
     */
    fun validatePasscode(
        cs: CharArray,
        history: List<String> = emptyList(),
        algorithm: (String) -> String = { it }
    ): Boolean {
        val chars = String(cs)
        // Length is counted in UTF-16 chars. With minLength 0, an empty passcode passes this rule.
        var valid = chars.length >= minLength
        if (valid && requireLowercase) {
            valid = Pattern.compile(".*[a-z]+.*").matcher(chars).matches()
        }
        if (valid && requireUppercase) {
            valid = Pattern.compile(".*[A-Z]+.*").matcher(chars).matches()
        }
        if (valid && requireDigit) {
            valid = Pattern.compile(".*[0-9]+.*").matcher(chars).matches()
        }
        if (valid && requireSymbol) {
            // Only the listed characters count as symbols, so a space or a non-ASCII mark does not
            // satisfy this rule.
            valid = Pattern.compile(".*[~`@#%&_/:;\"',\\\\.{}\\[\\]()<>*+\\-=!?^\$|].*").matcher(chars).matches()
        }
        // A value of 0 disables this rule. For example, "aabb" has 2 unique chars.
        if (valid && minUniqueChars > 0) {
            val uniqueChars = HashSet<Char>()
            for (i in chars.indices)
                if (!uniqueChars.contains(chars[i]))
                    uniqueChars.add(chars[i])
            valid = uniqueChars.size >= minUniqueChars
        }
        // Character.isDigit accepts non-ASCII digits here, while requireDigit only accepts [0-9].
        if (valid && digitsOnly) {
            for (ch in cs) {
                if (!Character.isDigit(ch)) {
                    valid = false
                    break
                }
            }
        }
        // Entries in history must already be in algorithm's output form. With the default identity
        // function, they are compared as plain passcodes.
        if (valid && historyCount > 0) {
            valid = !history.contains(algorithm(chars))
        }
        return valid
    }

    override fun toString(): String = defaultJson.encodeToString(serializer(), this)

}
