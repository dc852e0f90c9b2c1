/*
 * Builds a view binding for the settings layout. The layout is inflated without attaching, added
 * to the container by hand when the flag asks for it, and then ten required children are looked up
 * in a fixed order. The id variable is updated just before every lookup, so when the nested null
 * checks fall through, the exception message names the first view that was missing. Only when
 * every lookup succeeds is the binding built, from the root and eight of the children.
 */
package com.sap.ariba.ibx.ui.profile.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar
import databinding.FragmentSettingsBinding
import vc.FragmentDependencies

internal object FragmentSettingsInflater: FragmentDependencies {
    /**
     * The arguments are the inflater, an optional container and a Boolean attach flag; a null or
     * non-Boolean third argument fails its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val inflater = p1 as LayoutInflater
        val container = p2 as ViewGroup?
        val attachToParent = p3 as Boolean
        // Passing false here and calling addView below lets the container still inform inflation
        // while attachment depends only on the flag.
        val view: View = inflater.inflate(R.layout.fragment_settings, container, false)
        if (attachToParent) {
            // The container is needed only when attaching; a null container with the flag set
            // throws at this !!.
            container!!.addView(view)
        }

        // Tracks the id of the view being looked up, reported if it is missing
        var i = R.id.appbar
        // The app bar and the toolbar divider must both exist, yet neither is handed to the
        // binding; they only gate the chain.
        val appbar: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout?

        if (appbar != null) {
            i = R.id.favorite_switch_cell
            val favoriteSwitchCell: SwitchFormCell? =
                ViewBindings.findChildViewById(view, R.id.favorite_switch_cell) as SwitchFormCell?

            if (favoriteSwitchCell != null) {
                i = R.id.intro_text
                val introText: TextView? = ViewBindings.findChildViewById(view, R.id.intro_text) as TextView?

                if (introText != null) {
                    i = R.id.language_text
                    val languageText: TextView? = ViewBindings.findChildViewById(view, R.id.language_text) as TextView?

                    if (languageText != null) {
                        i = R.id.reset_text
                        val resetText: TextView? = ViewBindings.findChildViewById(view, R.id.reset_text) as TextView?

                        if (resetText != null) {
                            i = R.id.realm_config_composable
                            val realmConfigComposable: ComposeView? =
                                ViewBindings.findChildViewById(view, R.id.realm_config_composable) as ComposeView?

                            if (realmConfigComposable != null) {
                                i = R.id.settings_text
                                val settingsText: TextView? = ViewBindings.findChildViewById(view, R.id.settings_text) as TextView?

                                if (settingsText != null) {
                                    i = R.id.toolbar
                                    val toolbar: FioriToolbar? = ViewBindings.findChildViewById(view, R.id.toolbar) as FioriToolbar?

                                    if (toolbar != null) {
                                        i = R.id.toolbar_divider
                                        val toolbarDivider: View? = ViewBindings.findChildViewById(view, R.id.toolbar_divider)

                                        if (toolbarDivider != null) {
                                            i = R.id.nested_scroll_view
                                            val nestedScrollView: NestedScrollView? =
                                                ViewBindings.findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView?

                                            if (nestedScrollView != null) {
                                                // The root cast requires the layout's top element to
                                                // be a ConstraintLayout; any other root type throws
                                                // ClassCastException.
                                                return FragmentSettingsBinding(
                                                    view as ConstraintLayout,
                                                    favoriteSwitchCell,
                                                    introText,
                                                    languageText,
                                                    resetText,
                                                    realmConfigComposable,
                                                    settingsText,
                                                    toolbar,
                                                    nestedScrollView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if intro_text is absent, i still holds R.id.intro_text, so the message names
        // that id and the views after it are never searched.
        val _missingId: String = view.resources.getResourceName(i)

        throw NullPointerException("Missing required view with ID: ".plus(_missingId))
    }
}
