package com.sap.cloud.mobile.flowv2.ext

/**
 * Flow state event carrying an unlock passcode; handling it does nothing.
 */
data class UnlockWithPasscode(val code: CharArray) : FlowStateObserver() {

    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        // No action.
    }

    /**
     * Equality and hashing use the characters rather than the array identity, so equal codes held
     * in separate arrays compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnlockWithPasscode

        if (!code.contentEquals(other.code)) return false

        return true
    }

    override fun hashCode(): Int {
        return code.contentHashCode()
    }

}
