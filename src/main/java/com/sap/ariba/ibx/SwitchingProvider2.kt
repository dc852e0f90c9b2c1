package com.sap.ariba.ibx

import androidx.navigation.fragment.NavHostFragment
import androidx.webkit.WebViewAssetLoader
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.navigation.DialogSafeNavigator
import com.sap.ariba.ibx.navigation.MappedLoggedSafeNavigator
import com.sap.ariba.ibx.navigation.MappedLoggedSafeNavigatorFacade
import com.sap.ariba.ibx.navigation.MappedSafeNavigator
import com.sap.ariba.ibx.navigation.MappedSafeNavigatorFacade
import com.sap.ariba.ibx.navigation.MappedSafeNavigatorFacadeB
import com.sap.ariba.ibx.navigation.NavigatorLogger
import com.sap.ariba.ibx.navigation.PlainSafeNavigatorFacade
import com.sap.ariba.ibx.navigation.ProfileSafeNavigator
import com.sap.ariba.ibx.navigation.RealmNavigator
import com.sap.ariba.ibx.navigation.RequisitionArgumentsSafeNavigator
import com.sap.ariba.ibx.navigation.RequisitionSafeNavigator
import com.sap.ariba.ibx.navigation.SafeNavigator
import com.sap.ariba.ibx.navigation.SafeNavigatorFacade
import com.sap.ariba.ibx.navigation.SafeNavigatorFacadeB
import com.sap.ariba.ibx.navigation.SafeNavigatorFacadeC
import com.sap.ariba.ibx.navigation.SafeNavigatorHolder
import com.sap.ariba.ibx.navigation.TabSafeNavigator
import com.sap.ariba.ibx.ui.base.FragmentTransitionController
import com.sap.ariba.ibx.ui.base.SpeechRecognizerLauncher
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsDependencies
import app.persona.RequisitionTabsHolder
import dagger.internal.Provider

/**
 * Dagger switching provider of the fragment component: creates the fragment-level binding selected
 * by [id] for [fragmentComponent]'s fragment. Every navigator wraps a SafeNavigator (id 1) over the
 * fragment's NavController and lifecycle.
 */
class SwitchingProvider2(
    @JvmField val component: AppComponent,
    @JvmField val applicationComponent: ApplicationComponent,
    @JvmField val fragmentComponent: FragmentComponent,
    @JvmField val id: Int,
) : Provider<Any> {

    private val fragment get() = fragmentComponent.fragment
    private val logger get() = component.logger.get()
    private val safeNavigator get() = fragmentComponent.provider1.get() as SafeNavigator

    // The navigators take a mapper only as a constructor parameter; none of them keeps or calls it.
    private val mapper get() = DtoMapper(0)

    /**
     * Each call builds a new object; ids 5 and 15 are wrapped by DoubleCheck in the fragment
     * component. Id 2 is the AR fragment's navigator; 7 and 8 have no reader; they throw like any
     * id without a branch.
     */
    override fun get(): Any = when (id) {
        0 -> SafeNavigatorHolder(safeNavigator)
        1 -> SafeNavigator(NavHostFragment.findNavController(fragment), fragment.lifecycle, logger)
        2 -> PlainSafeNavigatorFacade(safeNavigator)
        3 -> cartmodel.QuantityChangeDialogHost(fragment)
        4 -> MappedSafeNavigator(safeNavigator, mapper, logger)
        5 -> MappedLoggedSafeNavigator(safeNavigator, mapper, logger)
        6 -> SafeNavigatorFacadeB(safeNavigator)
        9 -> LineItemDetailsDependencies(safeNavigator, mapper, logger)
        10 -> FragmentTransitionController(fragment)
        11 -> PlainSafeNavigatorFacade(safeNavigator)
        12 -> DialogSafeNavigator(safeNavigator, mapper, logger)
        13 -> MappedSafeNavigatorFacade(safeNavigator, mapper)
        14 -> TabSafeNavigator(safeNavigator, mapper, component.requisitionTabsHolder.get() as RequisitionTabsHolder, logger)
        // Registers its result callback with the fragment, so it is built once per fragment.
        15 -> SpeechRecognizerLauncher(fragment)
        16 -> SafeNavigatorFacade(safeNavigator)
        17 -> MappedLoggedSafeNavigatorFacade(safeNavigator, mapper, logger)
        18 -> ProfileSafeNavigator(safeNavigator, logger)
        19 -> RealmNavigator(safeNavigator)
        20 -> RequisitionArgumentsSafeNavigator(safeNavigator, logger)
        21 -> RequisitionSafeNavigator(safeNavigator, mapper, logger)
        22 -> MappedSafeNavigatorFacadeB(safeNavigator, mapper)
        23 -> SafeNavigatorFacadeC(safeNavigator)
        24 -> NavigatorLogger(safeNavigator, logger)
        // The web view serves the app's assets under /assets/ on the loader's default domain.
        25 -> WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(fragment.requireContext()))
            .build()
        else -> throw AssertionError(id)
    }
}
