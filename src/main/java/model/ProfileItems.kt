package model

import app.ui.model.HeaderBase

/** The rows of the profile screen below its header (header items, as the profile content lists them), in the order the view model lists them. */
object SettingsItem : HeaderBase()

object DataPrivacyItem : HeaderBase()

object EulaItem : HeaderBase()

object FeedbackItem : HeaderBase()

/** A thin line between two groups of rows. */
object DividerItem : HeaderBase()

/** The last row; its label is the given string resource, and it always signs out. */
data class SignOutItem(val labelResId: Int) : HeaderBase()
