package theme

import com.sap.ariba.ibx.global.presentation.theme.Theme

/** The app's colour theme: the one in use, and saving a new choice (which also applies it). */
interface ThemeManager {
    var theme: Theme

    fun saveTheme(theme: Theme)
}
