package menu

/** AppCompat's menu model, which action bars and toolbars hand to their menu callbacks. */
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
