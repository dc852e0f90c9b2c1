package menu

/** An entry of a screen's action menu: its icon (drawable resource) and its label (string resource). */
interface MenuItem {
    val icon: Int
    val text: Int
}
