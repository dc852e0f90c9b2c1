package realm

/** The site switch states under the package OnboardingExtraActivity imports them from. */
typealias RealmEmpty = model.RealmEmpty
typealias RealmError = model.RealmError
typealias RealmLoading = model.RealmLoading
typealias RealmUiData = model.RealmUiData
typealias RealmItem = model.RealmItem

/** The sites that the onboarding's site list shows, with the one chosen marked. */
data class SiteSelectionUiState(val realms: List<RealmItem>)
