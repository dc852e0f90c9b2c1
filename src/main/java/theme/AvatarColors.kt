package theme

/** The avatar colours, under the package the avatar system's pieces import them from. */
typealias AvatarColors = colors.AvatarColors
