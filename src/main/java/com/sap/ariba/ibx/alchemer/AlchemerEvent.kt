/*
 * A fixed set of event names for the feedback survey, one constant per tracked screen or action,
 * each holding its name as a lowercase snake_case string.
 */
package com.sap.ariba.ibx.alchemer

/** The app's feedback-survey events; [eventName] is the name engaged with the survey SDK. */
enum class AlchemerEvent(val eventName: String) {
    /**
     * eventName is a literal, not derived from the constant's name, so renaming a constant leaves
     * the sent string unchanged; every entry here equals its constant name in lower case.
     */
    ADD_TO_CART_CLICKED("add_to_cart_clicked"),
    CHECK_OUT_SCREEN_DISPLAYED("check_out_screen_displayed"),
    HOME_SCREEN_DISPLAYED("home_screen_displayed"),
    LINE_ITEM_SAVED_SUCCESS("line_item_saved_success"),
    PROFILE_SCREEN_DISPLAYED("profile_screen_displayed"),
    PUNCH_OUT_LAUNCHED("punch_out_launched"),
    RECENTLY_VIEWED_SCREEN_DISPLAYED("recently_viewed_screen_displayed"),
    REQUISITIONS_MENU_CLICKED("requisitions_menu_clicked"),
    REQUISITION_DETAILS_SCREEN_DISPLAYED("requisition_details_screen_displayed"),
    SHOPPING_MENU_CLICKED("shopping_menu_clicked"),
    SHOW_ALL_REQUISITION_ON_HOME_SCREEN("show_all_requisition_on_home_screen"),
    SHOW_SEARCH_FROM_HOME("show_search_from_home"),
    SUBMIT_SUCCESS_CATALOG_ITEM("submit_success_catalog_item"),
    SUBMIT_SUCCESS_HYBRID_ITEMS("submit_success_hybrid_items"),
    SUBMIT_SUCCESS_NON_CATALOG_ITEM("submit_success_non_catalog_item"),
    WITHDRAW_REQUISITION("withdraw_requisition"),
}
