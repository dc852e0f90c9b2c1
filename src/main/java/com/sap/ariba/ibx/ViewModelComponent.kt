/*
 * Supplies Hilt with the view models of one view-model scope. Forty-six SwitchingProvider
 * instances, with ids 0 to 45, are paired by position with the class names in VIEW_MODEL_NAMES and
 * returned as a map keyed by class name. Each provider receives both AppComponent and this
 * component, which carries the SavedStateHandle. The companion and member factories build use
 * cases that are not cached; each pulls the shared RequisitionDataSource, LocalCartManager,
 * ErrorInterceptor and other singletons from AppComponent's providers, plus a coroutine scope from
 * AppServicesModule, at call time.
 */
package com.sap.ariba.ibx

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.data.source.user.UserSource
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.GetRequisitionFieldsMetadataUseCase
import com.sap.ariba.ibx.domain.mapper.MultiTypeMapper
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase as CartItemActionUseCase
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.FetchUserUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase
import com.sap.ariba.ibx.domain.usecase.cart.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases
import com.sap.ariba.ibx.domain.usecase.realm.RestoreRealmUseCase
import com.sap.ariba.ibx.domain.usecase.requisition.ApproveRejectRequisitionUseCase
import com.sap.ariba.ibx.global.di.AppServicesModule
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager
import com.sap.ariba.ibx.ui.search.results.filter.SortManagerImpl
import app.errors.ErrorInterceptor
import app.action.Logger2
import app.persona.PersonaResolver

/**
 * module is accepted but not stored; only appComponent and savedStateHandle are kept.
 * savedStateHandle is a JvmField so the providers that receive this component can read it.
 */
class ViewModelComponent(
    val appComponent: AppComponent,
    module: ScopedComponent,
    @JvmField val savedStateHandle: SavedStateHandle
) : HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {
    /** The app singletons under the name SwitchingProvider uses. */
    val component: AppComponent = appComponent


    /**
     * provider N carries id N-1, so provider carries 0. getHiltViewModelMap zips these with
     * VIEW_MODEL_NAMES in the same order, so id, list position and class name must stay aligned.
     * zip stops at the shorter list, so an extra name or provider is dropped without an error.
     * None of these is wrapped in DoubleCheck, so every get() goes to SwitchingProvider. The last
     * argument is 1 for all of them.
     */
    val provider = SwitchingProvider(appComponent, this, 0, 1)
    val provider2 = SwitchingProvider(appComponent, this, 1, 1)
    val provider3 = SwitchingProvider(appComponent, this, 2, 1)
    val provider4 = SwitchingProvider(appComponent, this, 3, 1)
    val provider5 = SwitchingProvider(appComponent, this, 4, 1)
    val provider6 = SwitchingProvider(appComponent, this, 5, 1)
    val provider7 = SwitchingProvider(appComponent, this, 6, 1)
    val provider8 = SwitchingProvider(appComponent, this, 7, 1)
    val provider9 = SwitchingProvider(appComponent, this, 8, 1)
    val provider10 = SwitchingProvider(appComponent, this, 9, 1)
    val provider11 = SwitchingProvider(appComponent, this, 10, 1)
    val provider12 = SwitchingProvider(appComponent, this, 11, 1)
    val provider13 = SwitchingProvider(appComponent, this, 12, 1)
    val provider14 = SwitchingProvider(appComponent, this, 13, 1)
    val provider15 = SwitchingProvider(appComponent, this, 14, 1)
    val provider16 = SwitchingProvider(appComponent, this, 15, 1)
    val provider17 = SwitchingProvider(appComponent, this, 16, 1)
    val provider18 = SwitchingProvider(appComponent, this, 17, 1)
    val provider19 = SwitchingProvider(appComponent, this, 18, 1)
    val provider20 = SwitchingProvider(appComponent, this, 19, 1)
    val provider21 = SwitchingProvider(appComponent, this, 20, 1)
    val provider22 = SwitchingProvider(appComponent, this, 21, 1)
    val provider23 = SwitchingProvider(appComponent, this, 22, 1)
    val provider24 = SwitchingProvider(appComponent, this, 23, 1)
    val provider25 = SwitchingProvider(appComponent, this, 24, 1)
    val provider26 = SwitchingProvider(appComponent, this, 25, 1)
    val provider27 = SwitchingProvider(appComponent, this, 26, 1)
    val provider28 = SwitchingProvider(appComponent, this, 27, 1)
    val provider29 = SwitchingProvider(appComponent, this, 28, 1)
    val provider30 = SwitchingProvider(appComponent, this, 29, 1)
    val provider31 = SwitchingProvider(appComponent, this, 30, 1)
    val provider32 = SwitchingProvider(appComponent, this, 31, 1)
    val provider33 = SwitchingProvider(appComponent, this, 32, 1)
    val provider34 = SwitchingProvider(appComponent, this, 33, 1)
    val provider35 = SwitchingProvider(appComponent, this, 34, 1)
    val provider36 = SwitchingProvider(appComponent, this, 35, 1)
    val provider37 = SwitchingProvider(appComponent, this, 36, 1)
    val provider38 = SwitchingProvider(appComponent, this, 37, 1)
    val provider39 = SwitchingProvider(appComponent, this, 38, 1)
    val provider40 = SwitchingProvider(appComponent, this, 39, 1)
    val provider41 = SwitchingProvider(appComponent, this, 40, 1)
    val provider42 = SwitchingProvider(appComponent, this, 41, 1)
    val provider43 = SwitchingProvider(appComponent, this, 42, 1)
    val provider44 = SwitchingProvider(appComponent, this, 43, 1)
    val provider45 = SwitchingProvider(appComponent, this, 44, 1)
    val provider46 = SwitchingProvider(appComponent, this, 45, 1)

    /**
     * The view models by class name (the names of [VIEW_MODEL_NAMES], which the activity component
     * also hands to Hilt as its key set), each built by its SwitchingProvider id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
        LazyClassKeyMap.of(
            VIEW_MODEL_NAMES.zip(listOf<Any>(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30, provider31, provider32, provider33, provider34, provider35, provider36, provider37, provider38, provider39, provider40, provider41, provider42, provider43, provider44, provider45, provider46)).toMap()
        ) as Map<Class<*>, javax.inject.Provider<ViewModel>>

    /**
     * The assisted map is empty, so Hilt finds every view model of this component through
     * getHiltViewModelMap.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * The static factories take the component as moduleItem and read only its appComponent. Each
     * call builds a new use case, but LocalCartManager, RequisitionDataSource and ErrorInterceptor
     * come from DoubleCheck providers (provider4, provider20 and provider14), so every use case
     * shares those instances.
     */
    companion object {
        /** The class names of the view models this component builds, in SwitchingProvider id order. */
        @JvmField
        val VIEW_MODEL_NAMES: List<String> = listOf(
            "com.sap.ariba.ibx.ui.approve.ApproveViewModel",
            "com.sap.ariba.ibx.ui.ar.ArViewModel",
            "com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.B360PersonaFetchViewModel",
            "com.sap.ariba.ibx.ui.cart.CartViewModel",
            "com.sap.ariba.ibx.ui.checkout.lineitemdetails.CombinedLineItemDetailsViewModel",
            "com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerViewModel",
            "com.sap.ariba.ibx.ui.details.DetailsViewModel",
            "com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.DispatcherViewModel",
            "com.sap.ariba.ibx.sarm.presentation.screen.profile.ProfileHeaderViewModel",
            "com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaViewModel",
            "com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.FetchUserViewModel",
            "com.sap.ariba.ibx.sarm.presentation.screen.home.HomeViewModel",
            "com.sap.ariba.ibx.ui.home.HomeViewModel",
            "com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemDetailsViewModel",
            "com.sap.ariba.ibx.ui.MenuViewModel",
            "com.sap.ariba.ibx.ui.flow.list.MultipleProductsViewModel",
            "com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsViewModel",
            "com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsViewModel",
            "com.sap.ariba.ibx.ui.noncatalog.picker.NonCatalogPickerViewModel",
            "com.sap.ariba.ibx.ui.noncatalog.NonCatalogViewModel",
            "com.sap.ariba.ibx.ui.checkout.addressselection.OrderAddressSelectionSharedViewModel",
            "com.sap.ariba.ibx.ui.checkout.newaddress.OrderRegistrationNewAddressViewModel",
            "com.sap.ariba.ibx.ui.checkout.OrderRegistrationViewModel",
            "com.sap.ariba.ibx.ui.packages.PredefinedPackageViewModel",
            "com.sap.ariba.ibx.sarm.presentation.screen.profile.ProfileViewModel",
            "com.sap.ariba.ibx.ui.profile.ProfileViewModel",
            "com.sap.ariba.ibx.ui.profile.realmchange.RealmChangeViewModel",
            "com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel",
            "com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.RequisitionDetailsViewModel",
            "com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsViewModel",
            "com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.RequisitionItemDetailsViewModel",
            "com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsViewModel",
            "com.sap.ariba.ibx.ui.requisitions.RequisitionsViewModel",
            "com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterViewModel",
            "com.sap.ariba.ibx.ui.search.results.SearchResultsViewModel",
            "com.sap.ariba.ibx.ui.search.SearchViewModel",
            "com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterViewModel2",
            "com.sap.ariba.ibx.sarm.presentation.screen.settings.SettingsViewModel",
            "com.sap.ariba.ibx.ui.profile.settings.SettingsViewModel",
            "com.sap.ariba.ibx.ui.shopping.ShoppingViewModel",
            "com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel",
            "com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterViewModel",
            "com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryViewModel",
            "com.sap.ariba.ibx.ui.profile.shippingAddress.ShippingAddressViewModel",
            "com.sap.ariba.ibx.ui.userprofile.UserProfileViewModel",
            "com.sap.ariba.ibx.ui.widget.webview.ThemedWebViewHolder",
        )

        // This factory and createDenyRequisitionUseCase build the same use case from the same
        // dependencies. They differ only in the last argument, 0 here and 1 there, so changes to
        // one usually belong in both.
        @JvmStatic
        fun createApproveRequisitionUseCase(moduleItem: ViewModelComponent): ApproveRejectRequisitionUseCase {
            val b = moduleItem.appComponent
            return ApproveRejectRequisitionUseCase(
                b.provider20.get() as RequisitionDataSource,
                b.provider14.get() as ErrorInterceptor,
                AppServicesModule.provideCoroutineScope(b.configModule),
                0
            )
        }

        // Takes the same dependencies as createCartItemsUseCase below, which passes 2 where this
        // factory passes 0. Unlike the other use cases here, the integer is the first constructor
        // argument, not the last.
        @JvmStatic
        fun createCartOperationsUseCase(moduleItem: ViewModelComponent): CartOperationsUseCase {
            val b = moduleItem.appComponent
            // The first get() on each of these providers builds its instance; every later get()
            // returns that same object, so the order of these lines only decides which instance is
            // built first.
            val localCartManager = b.provider4.get() as LocalCartManager
            val requisitionDataSource = b.provider20.get() as RequisitionDataSource
            val errorInterceptor = b.provider14.get() as ErrorInterceptor
            val scope = AppServicesModule.provideCoroutineScope(b.configModule)
            return CartOperationsUseCase(0, scope, localCartManager, requisitionDataSource, errorInterceptor)
        }

        // provider66 is the binding that AppComponent aliases as userRepositoryProvider. The
        // Logger2 passed here is provider17, not the provider44 sink.
        @JvmStatic
        fun createUserUseCase(moduleItem: ViewModelComponent): FetchUserUseCase {
            val b = moduleItem.appComponent
            return FetchUserUseCase(
                b.provider66.get() as UserSource,
                b.provider17.get() as Logger2,
                b.provider14.get() as ErrorInterceptor,
                AppServicesModule.provideCoroutineScope(b.configModule)
            )
        }

        // Passes 0 as its trailing integer. provider61 is the same CatalogRepository that
        // AppComponent exposes as catalogRepository.
        @JvmStatic
        fun createCatalogUseCase(moduleItem: ViewModelComponent): CatalogUseCase {
            val b = moduleItem.appComponent
            return CatalogUseCase(
                b.provider61.get() as CatalogRepository,
                b.provider14.get() as ErrorInterceptor,
                AppServicesModule.provideCoroutineScope(b.configModule),
                0
            )
        }

        // This ObserveCartUseCase is the class from the cart package. The class imported as
        // CartItemActionUseCase, used by the next two factories, is a different class with the
        // same simple name, and its constructor takes an extra trailing integer.
        @JvmStatic
        fun createObserveCartUseCase(moduleItem: ViewModelComponent): ObserveCartUseCase {
            val b = moduleItem.appComponent
            return ObserveCartUseCase(
                b.provider4.get() as LocalCartManager,
                AppServicesModule.provideCoroutineScope(b.configModule),
                b.provider14.get() as ErrorInterceptor
            )
        }

        @JvmStatic
        fun createCartUseCase(moduleItem: ViewModelComponent): CartItemActionUseCase {
            val b = moduleItem.appComponent
            return CartItemActionUseCase(
                b.provider4.get() as LocalCartManager,
                AppServicesModule.provideCoroutineScope(b.configModule),
                b.provider14.get() as ErrorInterceptor,
                0
            )
        }

        // Same class and dependencies as createCartUseCase; only the trailing integer differs, 1
        // here and 0 there.
        @JvmStatic
        fun createCartSummaryUseCase(moduleItem: ViewModelComponent): CartItemActionUseCase {
            val b = moduleItem.appComponent
            return CartItemActionUseCase(
                b.provider4.get() as LocalCartManager,
                AppServicesModule.provideCoroutineScope(b.configModule),
                b.provider14.get() as ErrorInterceptor,
                1
            )
        }

        // Receives RequisitionDataSource before LocalCartManager, the reverse of the
        // cart-operations factories, where LocalCartManager comes first.
        @JvmStatic
        fun createCartStateUseCase(moduleItem: ViewModelComponent): CartStateUseCase {
            val b = moduleItem.appComponent
            return CartStateUseCase(
                b.provider20.get() as RequisitionDataSource,
                b.provider4.get() as LocalCartManager,
                AppServicesModule.provideCoroutineScope(b.configModule),
                b.provider14.get() as ErrorInterceptor
            )
        }

        @JvmStatic
        fun createDenyRequisitionUseCase(moduleItem: ViewModelComponent): ApproveRejectRequisitionUseCase {
            val b = moduleItem.appComponent
            return ApproveRejectRequisitionUseCase(
                b.provider20.get() as RequisitionDataSource,
                b.provider14.get() as ErrorInterceptor,
                AppServicesModule.provideCoroutineScope(b.configModule),
                1
            )
        }

        // Pairs the realm repository from provider53 with the realm preferences from provider13.
        // Both are single instances, and provider13 is the same binding AppComponent hands out as
        // aribaRealmPreferences.
        @JvmStatic
        fun createRealmUseCase(moduleItem: ViewModelComponent): RestoreRealmUseCase {
            val b = moduleItem.appComponent
            return RestoreRealmUseCase(
                b.provider53.get() as RealmRepository,
                b.provider13.get() as AribaRealmPreferences,
                b.provider14.get() as ErrorInterceptor,
                AppServicesModule.provideCoroutineScope(b.configModule)
            )
        }

        // The demo-mode value is read once and passed as a plain Boolean, so each SortManagerImpl
        // keeps the value it was built with. provider12 is bare, so the next call asks
        // SwitchingProvider3 again.
        @JvmStatic
        fun createSortManager(moduleItem: ViewModelComponent): SortManagerImpl {
            return SortManagerImpl(
                moduleItem.appComponent.provider12.get() as Boolean
            )
        }

        // The MULTIPLE_PERSONA flag is evaluated once, at construction. The PersonaResolver holds
        // only the resulting Boolean, so a later change to the flag reaches only resolvers built
        // after that change.
        @JvmStatic
        fun createUserStore(moduleItem: ViewModelComponent): PersonaResolver {
            val b = moduleItem.appComponent
            return PersonaResolver(
                (b.provider46.get() as FeatureFlagManager)
                    .isFeatureEnabled(FeatureFlag.MULTIPLE_PERSONA)
            )
        }
    }

    /**
     * Being internal, this factory can only be called from within its Kotlin module. It reads
     * provider20, provider17 and provider14 on each call and returns a new CheckoutUseCases every
     * time.
     */
    internal fun createCheckoutUseCase(): CheckoutUseCases {
        val b = this.appComponent
        return CheckoutUseCases(
            b.provider20.get() as RequisitionDataSource,
            b.provider17.get() as Logger2,
            b.provider14.get() as ErrorInterceptor,
            AppServicesModule.provideCoroutineScope(b.configModule)
        )
    }

    /**
     * Calls AppComponent.createSecureStoreUseCase, so each result gets its own new
     * MultiSourceUseCase and SecureStoreAccessUseCase. The four DtoMapper instances are also new
     * on every call and go to MultiTypeMapper in the order 12, 13, 3, 2.
     */
    fun createRequisitionFieldsMapper(): GetRequisitionFieldsMetadataUseCase {
        val b = this.appComponent
        return GetRequisitionFieldsMetadataUseCase(
            AppComponent.createSecureStoreUseCase(b),
            MultiTypeMapper(
                DtoMapper(12),
                DtoMapper(13),
                DtoMapper(3),
                DtoMapper(2)
            ),
            b.provider14.get() as ErrorInterceptor,
            AppServicesModule.provideCoroutineScope(b.configModule)
        )
    }

    /**
     * Member counterpart of createCartOperationsUseCase, with 2 in place of 0. The dependencies
     * and their order match, so a change to one usually belongs in the other.
     */
    fun createCartItemsUseCase(): CartOperationsUseCase {
        val b = this.appComponent
        val localCartManager = b.provider4.get() as LocalCartManager
        val requisitionDataSource = b.provider20.get() as RequisitionDataSource
        val errorInterceptor = b.provider14.get() as ErrorInterceptor
        val scope = AppServicesModule.provideCoroutineScope(b.configModule)
        return CartOperationsUseCase(2, scope, localCartManager, requisitionDataSource, errorInterceptor)
    }
}
