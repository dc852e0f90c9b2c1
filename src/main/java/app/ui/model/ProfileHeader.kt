/*
 * Holds a user's full name, email and initials as a header entry.
 */
package app.ui.model

data class ProfileHeader(
    val userFullName: String,
    val userEmail: String,
    val userInitials: String
) : HeaderBase()
