/*
 * Checks PasscodePolicy.validatePasscode one rule at a time, where each rejected passcode breaks a
 * single rule of the first policy. Ab12! is too short, abc12! has no uppercase letter, Abcde! has
 * no digit, Abc123 has no symbol and AA11!! has only 3 unique characters. Abc12! passes on its own
 * but is rejected when it is already in the history. The test also checks the digits-only rule and
 * that normalizeDigits maps non-ASCII digits to ASCII ones while leaving letters alone.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PasscodePolicyTest {
    @Test
    fun passcodeRulesAreCheckedInTurn() {
        val policy = PasscodePolicy(minLength = 6, requireUppercase = true, requireDigit = true,
            requireSymbol = true, minUniqueChars = 4, historyCount = 2)
        assertTrue(policy.validatePasscode("Abc12!".toCharArray()))
        assertFalse(policy.validatePasscode("Ab12!".toCharArray()))
        assertFalse(policy.validatePasscode("abc12!".toCharArray()))
        assertFalse(policy.validatePasscode("Abcde!".toCharArray()))
        assertFalse(policy.validatePasscode("Abc123".toCharArray()))
        assertFalse(policy.validatePasscode("AA11!!".toCharArray()))
        assertFalse(policy.validatePasscode("Abc12!".toCharArray(), listOf("Abc12!")))
        assertFalse(PasscodePolicy(minLength = 4, digitsOnly = true).validatePasscode("12a4".toCharArray()))
        assertTrue(PasscodePolicy.normalizeDigits("\u0661\u0662a".toCharArray()).contentEquals("12a".toCharArray()))
    }
}
