package com.sap.ariba.ibx.sarm.feedback

/** The survey events of the requester screens; [eventName] is the name engaged with the survey SDK. */
enum class AlchemerEvent(val eventName: String) {
    GIVE_FEEDBACK_BUTTON_CLICKED("give_feedback_button_clicked"),
    HOME_SCREEN_DISPLAYED("sarm_home_screen_displayed"),
    MENU_BAR_PROFILE_DISPLAYED("menu_bar_profile_displayed"),
    MY_REQUESTED_ITEMS_DISPLAYED("my_requested_items_displayed"),
    REQUESTED_ITEM_DETAILS("requested_item_details"),
    REQUISITIONS_DISPLAYED("requisitions_displayed"),
    REQUISITION_DETAILS_OPEN("requisition_details_open"),
    SHOW_ALL_REQUESTED_ITEM_PRESSED("show_all_requested_item_pressed"),
}
