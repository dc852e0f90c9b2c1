package com.sap.ariba.ibx.policy

/**
 * The data privacy statements the app ships (asset paths, which the web view serves), one per option; the string resource
 * `data_policy_option` names the one for the user's language.
 */
enum class DataPolicyOption(val url: String) {
    GENERAL("SARM_DataPrivacyStatement_General.html"),
    MALAYSIA("SARM_DataPrivacyStatement_Malaysia.html"),
    VIETNAM("SARM_DataPrivacyStatement_Vietnam.html"),
}
