package realm

/** The site switch states under the package OnboardingExtraActivity imports them from. */
typealias RealmEmpty = model.RealmEmpty
typealias RealmError = model.RealmError
typealias RealmLoading = model.RealmLoading
typealias RealmUiData = model.RealmUiData
