package com.sap.ariba.ibx.global.mobileservice.featureflag

/**
 * The app's switchable features. [key] is the feature's name in the device policy that
 * FeatureFlagManager fetches; stored values are keyed by the enum name.
 */
enum class FeatureFlag(val key: String) {
    ALCHEMER_OPT_OUT("alchemer_opt_out"),
    APPROVAL_FLOW("approval_flow"),
    ATTACHMENT("attachment"),
    BUYING_360("buying_360"),
    CATEGORIES("categories"),
    CHECKOUT_ACCOUNTING_DETAILS("checkout_accounting_details"),
    CHECKOUT_LINE_ITEM_EDIT("checkout_line_item_edit"),
    FEEDBACK("feedback"),
    MULTIPLE_PERSONA("multiple_persona"),
    NON_CATALOG("non_catalog"),
    PUNCH_OUT("punch_out"),
    REQUISITION_LINE_ITEM_VIEW("requisition_line_item_view"),
    VIEW_ATTACHMENT("view_attachment"),
    WITHDRAWAL("withdrawal"),
}
