package metadata

import menu.MenuItem

/** A toolbar action shown as an [icon] (drawable) with a [text] (string) label, such as withdraw or delete. */
abstract class ButtonStyle(override val icon: Int, override val text: Int) : MenuItem
