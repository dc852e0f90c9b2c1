/*
 * Builds sample navigation data for a Compose UI: navigation items, drawer entries, rail headers
 * and bar configurations, all held as top-level values that are created once. The rail, the bar
 * and the drawer reference the same item objects, so a change to one item's onClick shows up in
 * every list that holds that item. generateFioriNavigationRailData and generateNavigationBarData
 * each reassign the click handlers of the five main items before returning. As a result, whichever
 * generator runs last decides the handlers for the rail, the bar and the drawer's chat and profile
 * entries.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.navigation.model.DrawerItemType
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriDrawerItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailHeader
import com.sap.cloud.mobile.fiori.compose.navigation.model.HeaderProfileAlignment
import com.sap.cloud.mobile.fiori.compose.navigation.model.HeaderType
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility

/**
 * Returns a new FioriNavigationRailData on each call, but its items are the shared top-level
 * instances. Setting an onClick here therefore also changes the bar lists and the drawer entries
 * that point to chatItem and profileItem.
 */
fun generateFioriNavigationRailData(): FioriNavigationRailData {
    // The items are shared, so their click handlers are replaced for the navigation rail.
    homeItem.onClick = { }
    savedItem.onClick = { }
    chatItem.onClick = { }
    favoriteItem.onClick = { }
    profileItem.onClick = { }

    // The rail shows all five main items in the order listed, with the combined header from below.
    return FioriNavigationRailData(
        navigationItems = listOf(homeItem, savedItem, chatItem, favoriteItem, profileItem),
        navigationRailHeader = header,
        labelVisibility = LabelVisibility.LABELED
    )
}

/**
 * Returns the single prebuilt navigationBarData rather than a new object. The reset below also
 * covers favoriteItem and profileItem, even though that bar lists only home, saved and chat.
 */
fun generateNavigationBarData(): FioriNavigationBarData {
    // The items are shared, so their click handlers are replaced for the navigation bar.
    homeItem.onClick = { }
    savedItem.onClick = { }
    chatItem.onClick = { }
    favoriteItem.onClick = { }
    profileItem.onClick = { }
    // Callers share this one instance, so any change a caller makes to it is seen by every later
    // caller.
    return navigationBarData
}

//----------------------------------------------------------------------------------------------
//    Individual navigation item to represent each of the navigation views.
//----------------------------------------------------------------------------------------------
val homeItem: FioriNavigationItemData = FioriNavigationItemData(
    selectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_home_full,
        contentDescription = "Home Selected"
    ),
    unselectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_home,
        contentDescription = "Home Unselected"
    ),
    label = "Home",
    onClick = { },
    selected = true
)
/**
 * Carries a badge with text "3" and hasBadge true, so it is the item in this sample whose badge is
 * switched on.
 */
val savedItem: FioriNavigationItemData = FioriNavigationItemData(
    selectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_bookmark_full,
        contentDescription = "Saved Selected"
    ),
    unselectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_bookmark,
        contentDescription = "Saved Unselected"
    ),
    label = "My Saved Items",
    onClick = { },
    badgeText = "3",
    hasBadge = true
)
/**
 * Sets badgeText "8" but passes hasBadge false, so what shows depends on how the renderer treats
 * the pair. The same object is also a destination in the drawer's second group.
 */
val chatItem: FioriNavigationItemData = FioriNavigationItemData(
    selectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_messages_full,
        contentDescription = "Chat Selected"
    ),
    unselectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_messages,
        contentDescription = "Chat Unselected"
    ),
    label = "Chat",
    onClick = { },
    badgeText = "8",
    hasBadge = false
)
/**
 * Passes no badge arguments, so its badge uses the constructor defaults. It appears in the rail
 * and in the four- and five-item bar variants.
 */
val favoriteItem: FioriNavigationItemData = FioriNavigationItemData(
    selectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_favorite_full,
        contentDescription = "Favorite Selected"
    ),
    unselectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_favorite,
        contentDescription = "Favorite Unselected"
    ),
    label = "Favorite",
    onClick = { }
)
/**
 * Appears in the rail, in the five-item bar variant and as the first destination in the drawer.
 * Handler resets by either generator therefore reach the drawer entry too.
 */
val profileItem: FioriNavigationItemData = FioriNavigationItemData(
    selectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_customer_full,
        contentDescription = "Profile Selected"
    ),
    unselectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.ic_customer,
        contentDescription = "Profile Unselected"
    ),
    label = "My Profile",
    onClick = { }
)

// drawer items
val privacyItem: FioriNavigationItemData = FioriNavigationItemData(
    selectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.privacy_full,
        contentDescription = "Privacy Selected"
    ),
    unselectedIcon = FioriIcon(
        iconType = IconType.RESOURCE,
        resId = R.drawable.privacy_outline,
        contentDescription = "Privacy Unselected"
    ),
    label = "Privacy",
    onClick = { }
)
/**
 * Referenced only from the drawer's second group, so neither generator resets its handler.
 */
val notificationsItem =
    FioriNavigationItemData(
        selectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.notifications_full,
            contentDescription = "Notifications Selected"
        ),
        unselectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.notifications_outline,
            contentDescription = "Notifications Unselected"
        ),
        label = "Notifications",
        onClick = { }
    )
/**
 * Uses the same drawable resources as favoriteItem, with its own label and content descriptions.
 * It is referenced only from the drawer's first group.
 */
val shoppingCartItem =
    FioriNavigationItemData(
        selectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.ic_favorite_full,
            contentDescription = "Shopping Cart Selected"
        ),
        unselectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.ic_favorite,
            contentDescription = "Shopping Cart Unselected"
        ),
        label = "Shopping Cart",
        onClick = { }
    )
/**
 * Referenced only from the drawer's first group.
 */
val topicsItem =
    FioriNavigationItemData(
        selectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.topics_full,
            contentDescription = "Topics Selected"
        ),
        unselectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.topics_outline,
            contentDescription = "Topics Unselected"
        ),
        label = "Topics",
        onClick = { }
    )
/**
 * Referenced only from the drawer's last group.
 */
val informationItem =
    FioriNavigationItemData(
        selectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.information_full,
            contentDescription = "Information Selected"
        ),
        unselectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.information_outline,
            contentDescription = "Information Unselected"
        ),
        label = "Information",
        onClick = { }
    )
/**
 * Referenced only from the drawer's last group, where it is the final entry.
 */
val settingsItem =
    FioriNavigationItemData(
        selectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.settings_full,
            contentDescription = "Settings Selected"
        ),
        unselectedIcon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.settings_outline,
            contentDescription = "Settings Unselected"
        ),
        label = "Settings",
        onClick = { }
    )

/**
 * A single instance that appears twice in drawerItems, once between each pair of groups.
 */
private val drawerDivider = FioriDrawerItemData(
    type = DrawerItemType.Divider,
)
/**
 * A single instance that opens each of the three drawer groups, so it appears three times in the
 * list.
 */
private val drawerSectionHeader = FioriDrawerItemData(
    type = DrawerItemType.SectionHeader,
)

/**
 * Gives 13 entries in three groups, each group starting with the header: 3 destinations (profile,
 * topics, shopping cart), then a divider; 3 (chat, notifications, privacy), then a divider; and 2
 * (information, settings). No divider follows the last group.
 */
private val drawerItems = listOf(
    drawerSectionHeader,
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = profileItem,
    ),
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = topicsItem,
    ),
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = shoppingCartItem,
    ),
    drawerDivider,
    drawerSectionHeader,
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = chatItem,
    ),
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = notificationsItem,
    ),
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = privacyItem,
    ),
    drawerDivider,
    drawerSectionHeader,
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = informationItem,
    ),
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = settingsItem,
    ),
)

//-------------------------------- custom header items
private val fabContent: @Composable () -> Unit = { }

/**
 * Sets only the profile type and its alignment, with no fab content.
 */
private val profileHeader = FioriNavigationRailHeader(
    headerType = HeaderType.PROFILE,
    profileAlignment = HeaderProfileAlignment.TOP,
)
/**
 * Pairs the FAB type with the empty fabContent lambda, so the slot composes nothing.
 */
private val fabHeader = FioriNavigationRailHeader(
    headerType = HeaderType.FAB,
    fab = fabContent,
)
/**
 * Rail header that generateFioriNavigationRailData uses. It passes the empty fabContent and leaves
 * profileAlignment at its default.
 */
val header = FioriNavigationRailHeader(
    headerType = HeaderType.BOTH,
    fab = fabContent,
)

//--------------------- navigation bar items
val navigationBarData = FioriNavigationBarData(
    navigationItems = listOf(homeItem, savedItem, chatItem),
    labelVisibility = LabelVisibility.LABELED
)
/**
 * Adds favoriteItem to the three-item bar and sets label visibility to SELECTED instead of
 * LABELED.
 */
private val navigationBarData2 = FioriNavigationBarData(
    navigationItems = listOf(homeItem, savedItem, chatItem, favoriteItem),
    labelVisibility = LabelVisibility.SELECTED
)
/**
 * Holds all five main items with UNLABELED visibility. These are the same five items the rail
 * uses.
 */
private val navigationBarData3 = FioriNavigationBarData(
    navigationItems = listOf(homeItem, savedItem, chatItem, favoriteItem, profileItem),
    labelVisibility = LabelVisibility.UNLABELED
)
