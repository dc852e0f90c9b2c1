package avatar2

/** One avatar of a [FioriAvatarConstruct], under the name the collection view builds it by. */
typealias FioriAvatarData = avatarmodel.AvatarData
