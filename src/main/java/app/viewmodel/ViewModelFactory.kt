/*
 * Creates objects for a requested class in one of three ways, chosen by variant. Variant 0 builds
 * a ViewModelComponent from the payload's app and scoped components plus a handle taken from the
 * extras. It then fills a 46-entry map from fully qualified class name to provider, and resolves
 * the request against that map and an assisted-creator map. Variant 1 takes the payload as n_2 and
 * builds a Home from a fresh SavedStateHandleHolder and a ScopedComponent over the application's
 * root component. Any other variant scans the payload's LazyProperty array for a matching
 * initializer and runs it with the extras.
 */
package app.viewmodel

import androidx.activity.n_2
import androidx.lifecycle.U
import androidx.lifecycle.c0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.k_2
import app.callback.ActionListener
import app.common.ExtrasMap
import app.common.LazyProperty
import app.core.EmptyStateImage
import app.inject.ObjectProvider
import app.retained.ApplicationEntryPoint
import app.retained.Home
import app.retained.SavedStateHandleHolder
import com.google.android.gms.internal.mlkit_vision_barcode.E0_2
import com.google.android.gms.internal.mlkit_vision_barcode.M0_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.v2_2
import com.google.common.collect.ImmutableMap
import com.google.common.collect.N0
import com.google.common.collect.l0
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.ScopedComponent
import com.sap.ariba.ibx.ViewModelComponent

// Variant 0 builds Hilt view models, 1 the retained component holder, any other looks up the initializers.
class ViewModelFactory(val variant: Int, val payload: Any) : f0_2 {
    /**
     * Selects variant 2, so every request made through this constructor goes to the initializer
     * lookup after the when block.
     */
    constructor(initializers: Array<LazyProperty>) : this(2, initializers)

    /**
     * Only variants 0 and 1 return from inside the when; every other value, including 2, falls
     * through to the array lookup below.
     */
    override fun <T : c0_2> b(modelClass: Class<T>, extras: ExtrasMap): T {
        when (variant) {

            0 -> {
                // Created fresh for each request; its clear is registered on the result through
                // addCloseable just before returning.
                val viewModelLifecycle = ViewModelLifecycle()
                val savedStateHandle: U = k_2.e(extras)
                // Variant 0 requires the payload to be an EmptyStateImage; any other type fails
                // here with a ClassCastException.
                val savedStateHandleHolder = payload as EmptyStateImage
                val scopedComponent: ScopedComponent = savedStateHandleHolder.scopedComponent
                val appComponent: AppComponent = savedStateHandleHolder.appComponent
                // Built anew on each call from the app component, the scoped component and this
                // request's handle, so no two requests share one.
                val component = ViewModelComponent(appComponent, scopedComponent, savedStateHandle)
                val provider = E0_2.a(component, ViewModelEntryPoint::class.java) as ViewModelComponent
                N0.A(46, "expectedSize")
                // Sized for the 46 entries added below; keys are fully qualified class names, so a
                // lookup only matches a class registered under exactly that string.
                val viewModelMap = l0<String, Any>(46)
                viewModelMap.b("com.sap.ariba.ibx.ui.approve.f", provider.approveViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.ar.i", provider.arViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.c", provider.b360PersonaFetchViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.cart.f", provider.cartViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.checkout.lineitemdetails.a", provider.checkoutLineItemDetailsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.checkout.picker.d", provider.checkoutPickerViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.details.h", provider.detailsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.e", provider.dispatcherViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.profile.b", provider.sarmProfilePrimaryViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.b", provider.fetchSchemaViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.b", provider.fetchUserViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.home.f", provider.sarmHomeViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.home.g", provider.homeViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.d", provider.sarmLineItemDetailsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.k", provider.mainViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.flow.list.g", provider.flowListViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.e", provider.sarmMyRequestedItemsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.myrequests.g", provider.sarmMyRequestsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.noncatalog.picker.d", provider.nonCatalogPickerViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.noncatalog.e", provider.nonCatalogViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.checkout.addressselection.c", provider.checkoutAddressSelectionViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.checkout.newaddress.f", provider.checkoutNewAddressViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.checkout.n", provider.checkoutViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.packages.f", provider.packagesViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.profile.f", provider.sarmProfileSecondaryViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.profile.e", provider.profileViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.profile.realmchange.e", provider.realmChangeViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.a", provider.sarmRequestedItemsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.d", provider.sarmRequisitionDetailsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.requisitions.requisitiondetails.t", provider.requisitionDetailsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.d", provider.requisitionItemDetailsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.requisitions.e", provider.sarmRequisitionsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.requisitions.k", provider.requisitionsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.search.results.filter.c", provider.searchFilterPrimaryViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.search.results.r", provider.searchResultsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.search.g", provider.searchViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.search.results.filter.i", provider.searchFilterSecondaryViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.sarm.presentation.screen.settings.d", provider.sarmSettingsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.profile.settings.h", provider.profileSettingsViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.shopping.h", provider.shoppingViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.a", provider.siteSelectionViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.search.results.filter.q", provider.searchFilterTertiaryViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.shopping.subcategory.g", provider.shoppingSubcategoryViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.profile.shippingAddress.b", provider.shippingAddressViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.userprofile.c", provider.userProfileViewModelProvider)
                viewModelMap.b("com.sap.ariba.ibx.ui.widget.webview.g", provider.webViewViewModelProvider)
                // The lookup key is modelClass.name; a class absent from the map gives null here,
                // which is not yet an error because the decision below also weighs creator and
                // creationCallback.
                val providerFactory = viewModelMap.a(true).get(modelClass.name) as ObjectProvider?
                val creationCallback = extras.map.get(AccountingSectionState.creationCallbackKey) as ActionListener<Any?, Any?>?
                E0_2.a(component, ViewModelEntryPoint::class.java)
                val assistedViewModalMap = ImmutableMap.j<Class<*>, Any>()
                // creator is looked up by the Class object itself, while providerFactory was
                // looked up by the class name string.
                val creator = assistedViewModalMap.get(modelClass)
                // Exactly one source may apply. A creator together with a providerFactory is an
                // AssertionError. A creator needs a creationCallback, and a callback without a
                // creator is an error. Otherwise providerFactory must exist. Example: no creator,
                // no callback and a providerFactory present give providerFactory.get().
                val result =
                    if (creator != null) {
                        if (providerFactory != null) {
                            throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                        } else if (creationCallback != null) {
                            // The callback receives the creator, and its return value becomes the
                            // result.
                            creationCallback.invoke(creator) as c0_2
                        } else {
                            throw IllegalStateException("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras.")
                        }
                    } else if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel.")
                    } else if (providerFactory != null) {
                        providerFactory.get() as c0_2
                    } else {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                // Reached only on success, since every failing branch above throws before this
                // point.
                result.addCloseable(viewModelLifecycle::clear)
                return result as T
            }
            1 -> {
                // Variant 1 requires the payload to be n_2; its applicationContext is the starting
                // point for finding the root component.
                val window = payload as n_2
                val savedStateHolder = SavedStateHandleHolder()
                // The incoming extras are stored on the holder before Home is built with it.
                savedStateHolder.extras = extras
                val appComponent = (E0_2.a(M0_2.a(window.applicationContext), ApplicationEntryPoint::class.java) as AppComponent).rootComponent
                // A new ScopedComponent over the root component is made on each call, so every
                // Home gets its own.
                val scopedInjectorComponent = ScopedComponent(appComponent)
                return Home(scopedInjectorComponent, savedStateHolder) as T
            }

        }
        // Reached for any variant other than 0 or 1; the payload must then be an
        // Array<LazyProperty>.
        val viewModelFactory = payload as Array<LazyProperty>
        val key = v2_2.e(modelClass)
        // The first entry whose clazz equals key wins, so later entries with the same key are
        // never consulted; an empty array gives null.
        val eachItem: LazyProperty? = viewModelFactory.firstOrNull { it.clazz == key }
        // A missing entry, a null initializer or an initializer that returns null all yield null
        // here and lead to the exception below.
        val viewModel: c0_2? = eachItem?.initializer?.invoke(extras) as c0_2?
        if (viewModel != null) {
            return viewModel as T
        }
        // Thrown for every unmatched case from above, with key.e() supplying the class text in the
        // message.
        throw IllegalArgumentException("No initializer set for given class ${key.e()}")
    }
}
