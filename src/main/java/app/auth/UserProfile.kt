package app.auth

import com.sap.ariba.ibx.sarm.domain.data.Persona

/**
 * Encapsulates user data related to the profile.
 */
class UserProfile {
    /** Gets the two initials for the icon; a missing initial is a space.  */
    fun initials(): String {
        // Only the first character is taken, e.g. "Jane" and "Brown" give "JB".
        val first = if (name.givenName.isNotEmpty()) name.givenName[0].toString() else " "
        val last = if (name.familyName.isNotEmpty()) name.familyName[0].toString() else " "
        return first + last
    }
    /**
     * Each lateinit property must be assigned before it is read, including by initials(), or
     * access throws.
     */
    lateinit var name: Name
    lateinit var email: String 
    lateinit var persona: Persona 
}
