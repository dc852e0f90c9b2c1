/*
 * Immutable given and family name pair, with a sample name and an all-empty name for defaults.
 */
package app.auth

import androidx.compose.runtime.Immutable

@Immutable
data class Name(val givenName: String, val familyName: String) {
    companion object {
        val SAMPLE = Name(
            givenName = "Jane",
            familyName = "Brown"
        )
        val EMPTY = Name(
            givenName = "",
            familyName = ""
        )
    }
}
