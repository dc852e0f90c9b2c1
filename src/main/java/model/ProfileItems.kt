package model

/** The rows of the profile screen below its header, in the order the view model lists them. */
object SettingsItem

object DataPrivacyItem

object EulaItem

object FeedbackItem

/** A thin line between two groups of rows. */
object DividerItem

/** The last row; its label is the given string resource, and it always signs out. */
data class SignOutItem(val labelResId: Int)
