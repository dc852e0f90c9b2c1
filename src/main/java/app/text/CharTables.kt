package app.text

object CharTables {
    /** Lower-case hexadecimal digits by value. */
    @JvmField
    val chars: CharArray = "0123456789abcdef".toCharArray()
}
