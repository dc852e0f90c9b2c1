package app.player.base

object StringHelper {
    /** Joins a label and its suffix with one space; an empty part adds nothing. */
    @JvmStatic
    fun combine(label: String, suffix: String): String =
        listOf(label, suffix).filter { it.isNotEmpty() }.joinToString(" ")
}
