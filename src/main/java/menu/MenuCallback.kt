package menu

/** AppCompat's menu callback: an item was selected, or the menu's mode changed and its panel must be shown again. */
typealias MenuCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
