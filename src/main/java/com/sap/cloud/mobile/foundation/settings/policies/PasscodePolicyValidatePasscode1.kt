package com.sap.cloud.mobile.foundation.settings.policies

// Used by validatePasscode; maps each string to itself
internal val passcodePolicyValidatePasscode: (String) -> String = { it }
