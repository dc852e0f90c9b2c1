/*
 * Builds injected objects on demand. Each SwitchingProvider is fixed to one kind and one id, and
 * every get() call runs a switch that constructs a new object for that pair. Kind 0 casts parent
 * to ApplicationComponent and builds one of four application-level objects (ids 0 to 3). Any other
 * kind casts parent to ViewModelComponent and builds one of 46 ViewModel subtypes (ids 0 to 45),
 * pulling dependencies from component, from viewModelComponent.component and from static helpers
 * on ViewModelComponent, AppComponent and AppServicesModule. Store-based screens get a store built
 * from reducerOf, a middleware list and an initial state that reuses the shared EmptyState and
 * LoadingState values.
 */
package com.sap.ariba.ibx

import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.sap.ariba.ibx.global.di.AppServicesModule
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager
import com.sap.cloud.mobile.fiori.theme.CustomColorMapper
import dagger.internal.Provider
import app.requisition.RequisitionDetailsState
import app.requisition2.RequisitionDraftMapper
import dagger.hilt.internal.GeneratedComponent
import app.home.HomeState
import crash.ThrowableCrashReport
import app.state3.LineItemDetailsState
import app.state3.LineItemScreenState
import app.state3.CommentScreenState
import app.state.EmptyState
import app.state.LoadingState
import requests.MyRequestsState
import app.engagement.AlchemerEngager
import app.reducers.HomeReducer
import app.reducers.MyRequestedItemsReducer
import app.reducers.MyRequestedItemsStateReducer
import app.reducers.MyRequestsReducer
import app.reducers.Reducers
import app.reducers.RequisitionDetailsReducer
import app.reducers.RequisitionsReducer
import app.reducers.SettingsReducer
import com.sap.ariba.ibx.sarm.di.store
import app.requesteditems.MyRequestedItemsState
import app.requisition.list.RequisitionsState
import serialization.JsonParser
import app.settings.SettingsState
import paging.RequestedItemsFirstPageState
import validation.AddressFieldValidators
import app.validation.Validator
import inputspec.InputSpecs
import java.io.File

/**
 * Hands out the bindings of the generated components: kind 0 builds application-level
 * objects, any other kind builds view models; [id] picks the binding.
 */
class SwitchingProvider(
    val component: AppComponent,
    val parent: GeneratedComponent,
    val id: Int,
    val kind: Int
) : Provider<Any> {

    /**
     * Called only from get() when kind is 0. The cast to ApplicationComponent runs before the id
     * switch, so a provider given the wrong parent fails with ClassCastException even for an id
     * the switch would reject with AssertionError.
     */
    private fun createInstance(): Any {
        val applicationComponent = parent as ApplicationComponent
        // Each id constructs a new object on every call and nothing here caches it, so two get()
        // calls for the same id return two distinct objects.
        return when (id) {
            // The dispatcher is read as a plain field of the application component. The arguments
            // of id 1 are instead fetched through each provider's get().
            0 -> com.sap.ariba.ibx.ui.widget.SnackBarHostImpl(applicationComponent.dispatcher)
            // The color mapper and theme file are taken through their providers each time a
            // CustomThemeLoader is built.
            1 -> com.sap.ariba.ibx.utils.CustomThemeLoader(applicationComponent.customColorMapper.get() as CustomColorMapper, applicationComponent.themeFile.get() as File, component.logger.get(), component.networkDataHolder.get())
            2 -> {
                // The application context comes from component.appModule through Hilt's generated
                // context factory. Ids 2 and 3 each fetch it separately.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                // A new mapper is built from that context on each call.
                CustomColorMapper(context)
            }

            3 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                // This only forms a path under the app's private files directory. Constructing a
                // File neither creates nor reads it, so a missing theme.json does not fail here.
                File(context.filesDir, "theme.json")
            }

            else -> throw AssertionError(id)
        }
    }

    /**
     * Implements Provider<Any>. The kind decides which parent type is expected and which switch
     * runs, and id then picks the object. Ids mean different things under the two kinds: id 0
     * yields SnackBarHostImpl when kind is 0 but ApproveViewModel for any other kind.
     */
    override fun get(): Any {
        when (kind) {
            // Only the value 0 is routed to createInstance. Every other kind, negatives included,
            // takes the view-model path.
            0 -> return createInstance()
            else -> {
                // EmptyState and LoadingState are used as values, not constructed. Every store and
                // initial state below shares these same two instances.
                val idle = EmptyState
                val loading = LoadingState
                // The cast happens before the switch, so a parent that is not a ViewModelComponent
                // throws ClassCastException for every id. Branches read app-level bindings both
                // through component and through viewModelComponent.component. These are separate
                // references, and several branches mix them.
                val viewModelComponent = parent as ViewModelComponent
                // The value is typed as ViewModel, so every branch must yield a ViewModel subtype
                // for this to compile. That includes ThemedWebViewHolder at id 45.
                val viewModel: ViewModel = when (id) {
                    0 -> {
                        // The approve and deny use cases come from ViewModelComponent's static
                        // factories. The logger comes through
                        // AppComponent.loggerProvider(component), while most later branches use
                        // component.logger directly.
                        val userManager = component.userManager.get()
                        val approveUseCase = ViewModelComponent.createApproveRequisitionUseCase(viewModelComponent)
                        val denyUseCase = ViewModelComponent.createDenyRequisitionUseCase(viewModelComponent)
                        val logger = AppComponent.loggerProvider(component).get()
                        com.sap.ariba.ibx.ui.approve.ApproveViewModel(userManager, approveUseCase, denyUseCase, viewModelComponent.savedStateHandle, logger)
                    }

                    // All six arguments are fetched when the view model is built. The catalog and
                    // cart use cases are made fresh by ViewModelComponent's static helpers.
                    1 -> com.sap.ariba.ibx.ui.ar.ArViewModel(
                        component.localDataMarker.get(),
                        component.localCartManager.get(),
                        ViewModelComponent.createCatalogUseCase(viewModelComponent),
                        ViewModelComponent.createCartUseCase(viewModelComponent),
                        component.userManager.get(),
                        AppComponent.loggerProvider(component).get()
                    )

                    // Two provider results are cast, one to PersonaManager and one to
                    // B360PersonaFetchModule. Either cast throws ClassCastException if its
                    // provider yields another type.
                    2 -> com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.B360PersonaFetchViewModel(component.sarmSession.get(), component.personaManagerProvider.get() as persona.PersonaManager, component.b360PersonaFetchModuleProvider.get() as com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.B360PersonaFetchModule)
                    3 -> {
                        val appComponent = viewModelComponent.component
                        // The branch builds its own ObserveCartUseCase, with trailing 2 as in id
                        // 22, and its own CartStateUseCase. It also passes the results of
                        // createObserveCartUseCase and createCartStateUseCase, so only argument
                        // position tells the locally built ones from the helper-made ones.
                        val cartActionUseCase = com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase(appComponent.localCartManager.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), appComponent.errorHandler.get(), 2)
                        val cartStateUseCase = com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase(appComponent.localCartManager.get(), appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        // The use cases are built from appComponent, while taskScheduler and the
                        // logger come from component. All arguments are positional and must stay
                        // in this order.
                        com.sap.ariba.ibx.ui.cart.CartViewModel(
                            cartActionUseCase,
                            cartStateUseCase,
                            ViewModelComponent.createCartOperationsUseCase(viewModelComponent),
                            viewModelComponent.createCartItemsUseCase(),
                            ViewModelComponent.createCartStateUseCase(viewModelComponent),
                            ViewModelComponent.createObserveCartUseCase(viewModelComponent),
                            component.taskScheduler.get(),
                            AppComponent.loggerProvider(component).get()
                        )
                    }

                    // Assembles a combined screen from two delegate view models. The line-item
                    // info and accounting view models are built first and then handed to
                    // CombinedLineItemDetailsViewModel together with an update use case and a
                    // checkout use case. All three view models receive the same savedStateHandle.
                    4 -> {
                        val cartItemsUseCase = viewModelComponent.createCartItemsUseCase()
                        val appComponent = viewModelComponent.component
                        // This delegate is constructed directly rather than requested as its own
                        // binding, so every combined view model gets a new delegate instance.
                        val lineItemInfoDelegate = com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsViewModel(
                            cartItemsUseCase,
                            appComponent.userManager.get(),
                            appComponent.aribaRealmPreferences.get(),
                            appComponent.localCartManager.get(),
                            appComponent.logger.get(),
                            viewModelComponent.savedStateHandle
                        )
                        // isRequired is read here and read again for EditableState below. These
                        // are two separate get() calls, and each result is passed on separately.
                        val isRequired = appComponent.isRequired.get()
                        // The flag is queried once, while the view model is being built, and the
                        // result of that single call is what the accounting delegate receives. The
                        // cast to FeatureFlagManager throws ClassCastException if the provider
                        // yields another type.
                        val accountingEnabled = (appComponent.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.CHECKOUT_ACCOUNTING_DETAILS)
                        val requisitionFieldsMapper = viewModelComponent.createRequisitionFieldsMapper()
                        // The checkout use case inside this picker-values use case comes from
                        // viewModelComponent.createCheckoutUseCase. It is separate from the
                        // CheckoutUseCases built further down.
                        val accountingUseCase = com.sap.ariba.ibx.domain.usecase.accounting.GetAccountingListPickerValuesUseCase(appComponent.logger.get(), viewModelComponent.createCheckoutUseCase(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        // GetAccountingOptionsUseCase is built twice with identical dependencies,
                        // trailing 0 and then 1. The accounting delegate takes the 0 instance
                        // before the 1 instance, so swapping these lines or the two arguments
                        // changes which instance fills which parameter.
                        val accountingFieldsUseCase = com.sap.ariba.ibx.domain.usecase.accounting.GetAccountingOptionsUseCase(appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 0)
                        val accountingValuesUseCase = com.sap.ariba.ibx.domain.usecase.accounting.GetAccountingOptionsUseCase(appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 1)
                        // A new DtoMapper(14) is created inline for this delegate alone. Other
                        // branches create DtoMapper with 15 and 10.
                        val accountingDelegate = com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel(
                            isRequired,
                            accountingEnabled,
                            requisitionFieldsMapper,
                            accountingUseCase,
                            accountingFieldsUseCase,
                            accountingValuesUseCase,
                            com.sap.ariba.ibx.domain.mapper.DtoMapper(14),
                            appComponent.logger.get(),
                            appComponent.localCartManager.get(),
                            viewModelComponent.savedStateHandle
                        )
                        // Every use case in this branch makes its own provideCoroutineScope call.
                        // Whether those calls return one shared scope is decided inside
                        // AppServicesModule.
                        val lineItemUpdateUseCase = com.sap.ariba.ibx.domain.usecase.checkout.UpdateLineItemUseCase(
                            appComponent.requisitionDataSource.get(),
                            appComponent.localCartManager.get(),
                            appComponent.logger.get(),
                            appComponent.errorHandler.get(),
                            AppServicesModule.provideCoroutineScope(appComponent.coreModule)
                        )
                        // These four locals read the same providers again and feed only
                        // CheckoutUseCases.
                        val requisitionDataSource = appComponent.requisitionDataSource.get()
                        val localCartManager = appComponent.localCartManager.get()
                        val errorHandler = appComponent.errorHandler.get()
                        val dispatcher = AppServicesModule.provideCoroutineScope(appComponent.coreModule)
                        // CheckoutUseCases takes its int first and the scope second, unlike most
                        // use cases here, which take the int last. Id 22 builds the same class
                        // with 1.
                        val checkoutUseCase = com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases(0, dispatcher, localCartManager, requisitionDataSource, errorHandler)
                        // EditableState wraps the second isRequired read.
                        val lineItemDetailsConfig = com.sap.ariba.ibx.ui.checkout.lineitemdetails.EditableState(appComponent.isRequired.get())
                        // The combined view model takes its user manager, cart manager and logger
                        // from component, while its delegates took theirs from appComponent.
                        com.sap.ariba.ibx.ui.checkout.lineitemdetails.CombinedLineItemDetailsViewModel(
                            lineItemInfoDelegate,
                            accountingDelegate,
                            lineItemUpdateUseCase,
                            checkoutUseCase,
                            lineItemDetailsConfig,
                            component.userManager.get(),
                            component.localCartManager.get(),
                            AppComponent.loggerProvider(component).get(),
                            viewModelComponent.savedStateHandle
                        )
                    }

                    // Builds the custom-field picker from a locally built
                    // CustomFieldChooserUseCase and the checkout use case made by
                    // viewModelComponent.
                    5 -> {
                        val appComponent = viewModelComponent.component
                        val requisitionDataSource = appComponent.requisitionDataSource.get()
                        val localCartManager = appComponent.localCartManager.get()
                        val errorHandler = appComponent.errorHandler.get()
                        val pickerOptionsUseCase = com.sap.ariba.ibx.domain.usecase.CustomFieldChooserUseCase(localCartManager, requisitionDataSource, errorHandler, AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        // The cart manager and logger come from component here, while the chooser
                        // use case above was built from appComponent's providers.
                        com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerViewModel(pickerOptionsUseCase, viewModelComponent.createCheckoutUseCase(), component.localCartManager.get(), component.logger.get())
                    }

                    // CatalogUseCase is built in four branches with different trailing values: 3
                    // here, 4 in id 12, 1 in id 15 and 2 in id 23. Each branch keeps its own
                    // value.
                    6 -> {
                        val appComponent = viewModelComponent.component
                        val catalogUseCase = com.sap.ariba.ibx.domain.usecase.CatalogUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 3)
                        val localDataMarker = component.localDataMarker.get()
                        val localCartManager = component.localCartManager.get()
                        val cartUseCase = ViewModelComponent.createCartUseCase(viewModelComponent)
                        val errorHandler = appComponent.errorHandler.get()
                        val dispatcher = AppServicesModule.provideCoroutineScope(appComponent.coreModule)
                        val remoteService = appComponent.remoteServiceImpl.get()
                        val realmPreferences = appComponent.aribaRealmPreferences.get()
                        val logger = appComponent.logger.get()
                        // PunchoutContext gets a new DtoMapper(15) and is then wrapped by
                        // PunchoutUrlUseCase. The view model receives that wrapper as
                        // remoteCartUseCase.
                        val cartItemLoader = com.sap.ariba.ibx.domain.usecase.cart.PunchoutContext(remoteService, realmPreferences, com.sap.ariba.ibx.domain.mapper.DtoMapper(15), logger)
                        val remoteCartUseCase = com.sap.ariba.ibx.domain.usecase.cart.PunchoutUrlUseCase(errorHandler, dispatcher, cartItemLoader)
                        // FeatureFlag.PUNCH_OUT is checked once, at construction, after
                        // featureFlagManager is cast to FeatureFlagManager. That cast throws
                        // ClassCastException if the provider yields another type.
                        com.sap.ariba.ibx.ui.details.DetailsViewModel(
                            catalogUseCase,
                            localDataMarker,
                            localCartManager,
                            cartUseCase,
                            remoteCartUseCase,
                            component.userManager.get(),
                            component.logger.get(),
                            component.isRequired.get(),
                            (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.PUNCH_OUT),
                            viewModelComponent.savedStateHandle
                        )
                    }

                    // featureFlagManager is passed on uncast here, unlike the branches that cast
                    // it in order to query a flag.
                    7 -> {
                        val featureFlagManager = component.featureFlagManager.get()
                        val localCartManager = component.localCartManager.get()
                        val userManager = component.userManager.get()
                        // This JsonParser uses selector 2 over the serializer from
                        // viewModelComponent.component.coreModule. Ids 14, 37 and 38 build
                        // JsonParser from component.coreModule with 1, 0 and 0.
                        val jsonParser = JsonParser(AppServicesModule.provideSerializer(viewModelComponent.component.coreModule), 2)
                        com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.DispatcherViewModel(
                            featureFlagManager,
                            localCartManager,
                            userManager,
                            jsonParser,
                            component.localDataMarker.get(),
                            component.appPreferences.get(),
                            component.aribaRealmPreferences.get(),
                            ViewModelComponent.createRealmUseCase(viewModelComponent),
                            component.logger.get()
                        )
                    }

                    // Takes isRequired and the session straight from component and needs no use
                    // case.
                    8 -> com.sap.ariba.ibx.sarm.presentation.screen.profile.ProfileHeaderViewModel(component.isRequired.get(), component.sarmSession.get())
                    // Builds the schema-fetch screen. A secure-store access use case feeds
                    // InitializeMetadataUseCase, which also receives the remote service, a nested
                    // mapper and the logger.
                    9 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                        val appComponent = viewModelComponent.component
                        val errorHandler = appComponent.errorHandler.get()
                        val dispatcher = AppServicesModule.provideCoroutineScope(appComponent.coreModule)
                        // This use case reads its own errorHandler and scope rather than reusing
                        // the errorHandler and dispatcher locals just above. It also takes the
                        // secure store and passes trailing 1.
                        val secureStoreUseCase = com.sap.ariba.ibx.domain.usecase.securestore.SecureStoreAccessUseCase(appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), appComponent.secureStore.get(), appComponent.logger.get(), 1)
                        // A MultiTypeMapper wraps a second MultiTypeMapper around DtoMapper(10). Keep
                        // the nesting as it is, since each layer receives the one inside it.
                        val fetchSchemaUseCase = com.sap.ariba.ibx.domain.usecase.securestore.InitializeMetadataUseCase(
                            errorHandler,
                            dispatcher,
                            secureStoreUseCase,
                            appComponent.remoteServiceImpl.get(),
                            com.sap.ariba.ibx.domain.mapper.MultiTypeMapper(com.sap.ariba.ibx.domain.mapper.MultiTypeMapper(com.sap.ariba.ibx.domain.mapper.DtoMapper(10))),
                            appComponent.logger.get()
                        )
                        // The context passed here is the app context read from appModule, the one
                        // that was null-checked above.
                        com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaViewModel(context, fetchSchemaUseCase)
                    }

                    // The user store and user use case come from the same two ViewModelComponent
                    // helpers that id 26 uses.
                    10 -> com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.FetchUserViewModel(
                        ViewModelComponent.createUserStore(viewModelComponent),
                        component.userManager.get(),
                        ViewModelComponent.createUserUseCase(viewModelComponent),
                        component.logger.get()
                    )

                    // The store is built from HomeReducer adapted by reducerOf, a single
                    // middleware given sarmLogger, and a HomeState that starts as loading. The
                    // view model receives the store and the session.
                    11 -> {
                        val sarmLogger = component.sarmLogger.get()
                        val store = store(
                            reducerOf(HomeReducer()),
                            listOf(com.sap.ariba.ibx.sarm.presentation.screen.home.middleware.HomeDynatraceMiddleware(sarmLogger)),
                            HomeState(loading)
                        )
                        // This HomeViewModel is a different class from the one id 12 builds, and
                        // only their packages tell them apart.
                        com.sap.ariba.ibx.sarm.presentation.screen.home.HomeViewModel(store, component.sarmSession.get())
                    }

                    // Builds HomeDataManager from five sources. These are catalog and
                    // predefined-package use cases over the catalog repository, a requisitions use
                    // case, the realm observer and a requisition use case with trailing 3.
                    12 -> {
                        val appComponent = viewModelComponent.component
                        val catalogUseCase = com.sap.ariba.ibx.domain.usecase.CatalogUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 4)
                        // MultiSourceUseCase is called with two argument shapes. Here the
                        // repository comes first, while the next construction and id 32 put the
                        // scope first.
                        val predefinedPackagesUseCase = com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        val requisitionDataSource = appComponent.requisitionDataSource.get()
                        val errorHandler = appComponent.errorHandler.get()
                        val requisitionsUseCase = com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase(AppServicesModule.provideCoroutineScope(appComponent.coreModule), requisitionDataSource, errorHandler)
                        // The realm observer provider's value is cast to RealmObserver and throws
                        // ClassCastException on another type.
                        val realmObserver = appComponent.realmObserverProvider.get() as com.sap.ariba.ibx.utils.RealmObserver
                        // RequisitionUseCase with trailing 3 also appears in id 32. Id 29 builds
                        // it with 2, 0, 4 and 1.
                        val toApproveUseCase = com.sap.ariba.ibx.domain.usecase.RequisitionUseCase(appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 3)
                        val homeDataManager = com.sap.ariba.ibx.ui.home.model.HomeDataManager(catalogUseCase, predefinedPackagesUseCase, requisitionsUseCase, realmObserver, toApproveUseCase)
                        com.sap.ariba.ibx.ui.home.HomeViewModel(
                            homeDataManager,
                            component.logger.get(),
                            component.userManager.get(),
                            component.localCartManager.get()
                        )
                    }

                    13 -> {
                        val sarmLogger = component.sarmLogger.get()
                        // One repository is requested and shared by both fetch middlewares, so
                        // they query through the same instance.
                        val repository = component.createRequisitionRepository()
                        // The line-item reducer reduces the operation, the item and the comments
                        // each from its own part of the state.
                        val reducer = reducerOf(Reducers()::reduceLineItem)
                        // The router's selector 1 goes with the logger. Keep the list in this
                        // order, because the store receives the middlewares in exactly this
                        // sequence.
                        val middlewares = listOf(
                            com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware.LineItemDetailsRouterMiddleware(1, sarmLogger),
                            com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware.LineItemDetailsTransformationMiddleware(),
                            com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware.FetchLineItemDetailsMiddleware(repository),
                            com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware.FetchLineItemCommentPageMiddleware(repository)
                        )
                        // The state starts with its first field loading and a LineItemScreenState
                        // that is idle with both flags true. The comment part starts loading, with
                        // an empty list, both counters at 0 and the flag false.
                        val state = LineItemDetailsState(loading, LineItemScreenState(idle, true, true), CommentScreenState(loading, emptyList(), 0, 0, false))
                        com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemDetailsViewModel(store(reducer, middlewares, state))
                    }

                    14 -> {
                        // The app version is a fixed literal: a version bump has to change it here.
                        val appVersion = com.sap.ariba.ibx.global.mobileservice.version.VersionNumber("1.12.4")
                        // The checker receives the version literal and a JsonParser with selector
                        // 1 over component.coreModule's serializer.
                        val versionChecker = com.sap.ariba.ibx.global.mobileservice.version.SupportedVersionChecker(appVersion, JsonParser(AppServicesModule.provideSerializer(component.coreModule), 1))
                        // Besides the checker, the menu gets isRequired, the cart manager and the
                        // task scheduler, all read from component.
                        com.sap.ariba.ibx.ui.MenuViewModel(versionChecker, component.isRequired.get(), component.localCartManager.get(), component.taskScheduler.get())
                    }

                    15 -> {
                        val appComponent = viewModelComponent.component
                        val catalogUseCase = com.sap.ariba.ibx.domain.usecase.CatalogUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 1)
                        val localDataMarker = component.localDataMarker.get()
                        val logger = component.logger.get()
                        com.sap.ariba.ibx.ui.flow.list.MultipleProductsViewModel(catalogUseCase, localDataMarker, viewModelComponent.savedStateHandle, logger)
                    }

                    // The store gets the reducer, then two middlewares (the sarmLogger one first,
                    // then the fetch over the repository), then a state holding an empty list,
                    // loading, 0 and false.
                    16 -> {
                        val repository = component.createRequisitionRepository()
                        val sarmLogger = component.sarmLogger.get()
                        val store = store(
                            reducerOf(MyRequestedItemsReducer()),
                            listOf(
                                com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.middleware.MyRequestedItemsDynatraceMiddleware(sarmLogger),
                                com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.middleware.FetchMyRequestedItemsMiddleware(repository)
                            ),
                            MyRequestedItemsState(emptyList(), loading, 0, false)
                        )
                        com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsViewModel(store)
                    }

                    // Three middlewares in this order: the sarmLogger one, InitMiddleware with no
                    // dependencies, then the requisition-count fetch. The initial MyRequestsState
                    // holds loading in both fields.
                    17 -> {
                        val sarmLogger = component.sarmLogger.get()
                        val repository = component.createRequisitionRepository()
                        val store = store(
                            reducerOf(MyRequestsReducer()),
                            listOf(
                                com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware.MyRequestsDynatraceMiddleware(sarmLogger),
                                com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware.InitMiddleware(),
                                com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware.FetchRequisitionsCountMiddleware(repository)
                            ),
                            MyRequestsState(loading, loading)
                        )
                        com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsViewModel(store)
                    }

                    // Needs only the non-catalog data source, the error handler and a scope, all
                    // read from appComponent. Nothing is read from component.
                    18 -> {
                        val appComponent = viewModelComponent.component
                        val nonCatalogUseCase = com.sap.ariba.ibx.domain.usecase.noncatalog.GetNonCatalogSchemaValuesUseCase(appComponent.nonCatalogDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        com.sap.ariba.ibx.ui.noncatalog.picker.NonCatalogPickerViewModel(nonCatalogUseCase)
                    }

                    // Mixes helper-made and locally built use cases. Cart summary and cart state
                    // come from ViewModelComponent, while CartOperationsUseCase is built here in
                    // its four-argument shape. Id 22 uses a five-argument shape that starts with
                    // 1.
                    19 -> {
                        val cartSummaryUseCase = ViewModelComponent.createCartSummaryUseCase(viewModelComponent)
                        val appComponent = viewModelComponent.component
                        val cartOperationsUseCase = com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase(appComponent.requisitionDataSource.get(), appComponent.logger.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        val cartStateUseCase = ViewModelComponent.createCartStateUseCase(viewModelComponent)
                        // Named arguments tie each Validator number to its field, so reordering
                        // these lines keeps the mapping, unlike the positional
                        // AddressFieldValidators in id 21. Each of the numbers 16 to 22 is used
                        // once here.
                        val validators = InputSpecs(
                            requiredText = Validator(18),
                            optionalText = Validator(17),
                            commodityCode = Validator(16),
                            quantity = Validator(20),
                            unitOfMeasure = Validator(22),
                            price = Validator(19),
                            supplier = Validator(21)
                        )
                        // A new RequisitionDraftMapper is created inline, as in ids 21 and 22.
                        com.sap.ariba.ibx.ui.noncatalog.NonCatalogViewModel(
                            cartSummaryUseCase,
                            cartOperationsUseCase,
                            cartStateUseCase,
                            validators,
                            component.logger.get(),
                            RequisitionDraftMapper(),
                            component.isRequired.get()
                        )
                    }

                    // Builds both address use cases over the same address data source:
                    // ShippingAddressUseCase with 1, and GetDefaultAddressUseCase. Id 21 builds
                    // ShippingAddressUseCase with 0, and id 43 builds only the default-address use
                    // case.
                    20 -> {
                        val appComponent = viewModelComponent.component
                        val addressUseCase = com.sap.ariba.ibx.domain.usecase.address.ShippingAddressUseCase(appComponent.addressDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 1)
                        val shippingAddressUseCase = com.sap.ariba.ibx.domain.usecase.address.GetDefaultAddressUseCase(appComponent.addressDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        com.sap.ariba.ibx.ui.checkout.addressselection.OrderAddressSelectionSharedViewModel(addressUseCase, shippingAddressUseCase, component.localCartManager.get(), component.logger.get())
                    }

                    // The new-address screen gets an address use case, a draft mapper as input
                    // formatter, eight positional validators and isRequired.
                    21 -> {
                        val appComponent = viewModelComponent.component
                        val addressUseCase = com.sap.ariba.ibx.domain.usecase.address.ShippingAddressUseCase(appComponent.addressDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 0)
                        val inputFormatter = RequisitionDraftMapper()
                        // These arguments are positional. Validator(3) is deliberately last,
                        // after 4 through 7, so sorting the list by number would hand validators
                        // to the wrong parameters.
                        val addressValidators = AddressFieldValidators(
                            Validator(0),
                            Validator(1),
                            Validator(2),
                            Validator(4),
                            Validator(5),
                            Validator(6),
                            Validator(7),
                            Validator(3)
                        )
                        // isRequired is the only argument read from component in this branch.
                        com.sap.ariba.ibx.ui.checkout.newaddress.OrderRegistrationNewAddressViewModel(addressUseCase, inputFormatter, addressValidators, component.isRequired.get())
                    }

                    // Assembles its collaborators as locals first. It then passes them
                    // positionally, followed by values read inline, in the order
                    // OrderRegistrationViewModel's constructor expects.
                    22 -> {
                        val userManager = component.userManager.get()
                        val appComponent = viewModelComponent.component
                        // Built the same way as the ObserveCartUseCase in id 3, with trailing 2.
                        val cartActionUseCase = com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase(appComponent.localCartManager.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), appComponent.errorHandler.get(), 2)
                        val cartSummaryUseCase = ViewModelComponent.createCartSummaryUseCase(viewModelComponent)
                        // The submit use case reads its data source, scope and error handler from
                        // component. The cart and checkout use cases below read theirs from
                        // appComponent.
                        val submitDataSource = component.requisitionDataSource.get()
                        val submitDispatcher = AppServicesModule.provideCoroutineScope(component.coreModule)
                        val submitErrorHandler = component.errorHandler.get()
                        // GetLastOpenRequisitionUseCase takes the scope first, then the data
                        // source and the error handler.
                        val submitRequisitionUseCase = com.sap.ariba.ibx.domain.usecase.GetLastOpenRequisitionUseCase(submitDispatcher, submitDataSource, submitErrorHandler)
                        val cartStateUseCase = ViewModelComponent.createCartStateUseCase(viewModelComponent)
                        val usageTracker = component.usageTracker.get()
                        val cartManager = appComponent.localCartManager.get()
                        val cartDataSource = appComponent.requisitionDataSource.get()
                        val cartErrorHandler = appComponent.errorHandler.get()
                        val cartDispatcher = AppServicesModule.provideCoroutineScope(appComponent.coreModule)
                        // CartOperationsUseCase is built here in its five-argument shape with the
                        // int first. Compare the four-argument call in id 19.
                        val cartOperationsUseCase = com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase(1, cartDispatcher, cartManager, cartDataSource, cartErrorHandler)
                        val requisitionFieldsMapper = viewModelComponent.createRequisitionFieldsMapper()
                        val attachmentUseCase = com.sap.ariba.ibx.domain.usecase.DeleteAttachmentUseCase(
                            appComponent.attachmentDataSource.get(),
                            appComponent.aribaRealmPreferences.get(),
                            appComponent.logger.get(),
                            appComponent.errorHandler.get(),
                            AppServicesModule.provideCoroutineScope(appComponent.coreModule)
                        )
                        val inputFormatter = RequisitionDraftMapper()
                        // Validator(15) is wrapped in ThrowableCrashReport and passed as
                        // validatedInput.
                        val validatedInput = ThrowableCrashReport(Validator(15))
                        val checkoutDataSource = appComponent.requisitionDataSource.get()
                        val checkoutCartManager = appComponent.localCartManager.get()
                        val checkoutErrorHandler = appComponent.errorHandler.get()
                        val checkoutDispatcher = AppServicesModule.provideCoroutineScope(appComponent.coreModule)
                        // CheckoutUseCases is built with 1 here and with 0 in id 4. Its other
                        // arguments are fresh provider reads.
                        val checkoutUseCase = com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases(1, checkoutDispatcher, checkoutCartManager, checkoutDataSource, checkoutErrorHandler)
                        // isSubmitting, isSaving, isRequired and the CHECKOUT_LINE_ITEM_EDIT flag
                        // are each read once, during this call and after every local above has
                        // been built.
                        com.sap.ariba.ibx.ui.checkout.OrderRegistrationViewModel(
                            userManager,
                            cartActionUseCase,
                            cartSummaryUseCase,
                            submitRequisitionUseCase,
                            cartStateUseCase,
                            usageTracker,
                            cartOperationsUseCase,
                            requisitionFieldsMapper,
                            attachmentUseCase,
                            inputFormatter,
                            validatedInput,
                            checkoutUseCase,
                            component.logger.get(),
                            component.aribaRealmPreferences.get(),
                            component.isSubmitting.get(),
                            component.isSaving.get(),
                            (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.CHECKOUT_LINE_ITEM_EDIT),
                            component.isRequired.get()
                        )
                    }

                    23 -> {
                        val appComponent = viewModelComponent.component
                        val catalogUseCase = com.sap.ariba.ibx.domain.usecase.CatalogUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 2)
                        val localCartManager = component.localCartManager.get()
                        val logger = component.logger.get()
                        val cartUseCase = ViewModelComponent.createCartUseCase(viewModelComponent)
                        val userManager = component.userManager.get()
                        val isRequired = component.isRequired.get()
                        // savedStateHandle sits fourth in this argument list rather than last,
                        // unlike in most branches.
                        com.sap.ariba.ibx.ui.packages.PredefinedPackageViewModel(catalogUseCase, localCartManager, logger, viewModelComponent.savedStateHandle, cartUseCase, userManager, isRequired)
                    }

                    24 -> {
                        // The view model's session, sarmLogger and isRequired all come from
                        // component. The engager's inputs come from appComponent.
                        val sarmSession = component.sarmSession.get()
                        val sarmLogger = component.sarmLogger.get()
                        val appComponent = viewModelComponent.component
                        // The survey engager reads isRequired and sarmLogger from
                        // viewModelComponent.component. The view model gets its own copies from
                        // component.
                        val profileConfig = AlchemerEngager(AppComponent.isAlchemerOptOut(appComponent), appComponent.isRequired.get(), appComponent.sarmLogger.get())
                        com.sap.ariba.ibx.sarm.presentation.screen.profile.ProfileViewModel(sarmSession, sarmLogger, profileConfig, component.isRequired.get())
                    }

                    // This is the ui.profile ProfileViewModel, a different class from id 24's. It
                    // uses RealmOperationUseCase with 0, while ids 38 and 40 use 1.
                    25 -> {
                        val userManager = component.userManager.get()
                        val realmPreferences = component.aribaRealmPreferences.get()
                        val appComponent = viewModelComponent.component
                        val realmUseCase = com.sap.ariba.ibx.domain.usecase.realm.RealmOperationUseCase(appComponent.realmDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 0)
                        // The FEEDBACK flag is checked once, and the result is passed as the last
                        // argument.
                        com.sap.ariba.ibx.ui.profile.ProfileViewModel(
                            userManager,
                            realmPreferences,
                            realmUseCase,
                            component.usageTracker.get(),
                            component.isRequired.get(),
                            (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.FEEDBACK)
                        )
                    }

                    // Realm switching uses SwitchRealmUseCase plus the user use case and user
                    // store from the same ViewModelComponent helpers as id 10.
                    26 -> {
                        val appComponent = viewModelComponent.component
                        val changeRealmUseCase = com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmUseCase(appComponent.realmDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        com.sap.ariba.ibx.ui.profile.realmchange.RealmChangeViewModel(
                            changeRealmUseCase,
                            ViewModelComponent.createUserUseCase(viewModelComponent),
                            component.localDataMarker.get(),
                            component.aribaRealmPreferences.get(),
                            ViewModelComponent.createUserStore(viewModelComponent),
                            component.userManager.get(),
                            component.logger.get()
                        )
                    }

                    27 -> {
                        val sarmLogger = component.sarmLogger.get()
                        val repository = component.createRequisitionRepository()
                        // Unlike the other stores, the fetch comes before the logging middleware
                        // here. Keep this order if the list is edited.
                        val store = store(
                            reducerOf(MyRequestedItemsStateReducer()),
                            listOf(
                                com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.middleware.FetchRequestedItemsFirstPageMiddleware(repository),
                                com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.middleware.RequestedItemsDynatraceMiddleware(sarmLogger)
                            ),
                            RequestedItemsFirstPageState(loading)
                        )
                        com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel(store)
                    }

                    // Three middlewares follow the reducer: the sarmLogger one, the details fetch
                    // and the comment-page fetch. The last two share one repository, and the state
                    // starts as idle, loading, loading.
                    28 -> {
                        val repository = component.createRequisitionRepository()
                        val sarmLogger = component.sarmLogger.get()
                        val store = store(
                            reducerOf(RequisitionDetailsReducer()),
                            listOf(
                                com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware.RequisitionDetailsDynatraceMiddleware(sarmLogger),
                                com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware.RequisitionDetailsMiddleware(repository),
                                com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware.FetchCommentPageMiddleware(repository)
                            ),
                            RequisitionDetailsState(idle, loading, loading)
                        )
                        com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.RequisitionDetailsViewModel(store)
                    }

                    // Four RequisitionUseCase instances share one data source but get trailing 2,
                    // 0, 4 and 1, in that order. They fill different positional parameters, so
                    // each number must stay in its slot. featureFlagManager is fetched and cast
                    // three times, once per flag.
                    29 -> {
                        val appComponent = viewModelComponent.component
                        com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsViewModel(
                            com.sap.ariba.ibx.domain.usecase.RequisitionUseCase(appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 2),
                            viewModelComponent.createRequisitionFieldsMapper(),
                            com.sap.ariba.ibx.domain.usecase.RequisitionUseCase(appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 0),
                            com.sap.ariba.ibx.domain.usecase.RequisitionUseCase(appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 4),
                            com.sap.ariba.ibx.domain.usecase.RequisitionUseCase(appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 1),
                            component.logger.get(),
                            component.usageTracker.get(),
                            component.userManager.get(),
                            viewModelComponent.savedStateHandle,
                            component.isRequired.get(),
                            (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.REQUISITION_LINE_ITEM_VIEW),
                            component.isSubmitting.get(),
                            (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.APPROVAL_FLOW),
                            (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.WITHDRAWAL),
                            component.isSaving.get()
                        )
                    }

                    // Checks the same CHECKOUT_ACCOUNTING_DETAILS flag as id 4's accounting
                    // delegate and needs no use case.
                    30 -> com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.RequisitionItemDetailsViewModel(
                        component.isRequired.get(),
                        (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.CHECKOUT_ACCOUNTING_DETAILS),
                        component.userManager.get(),
                        viewModelComponent.savedStateHandle
                    )

                    // Middlewares run in list order: the sarmLogger one, the fetch, then
                    // RequisitionsMiddleware. The initial state holds an empty list, loading, 0
                    // and false, the same shape of values as id 16's.
                    31 -> {
                        val repository = component.createRequisitionRepository()
                        val sarmLogger = component.sarmLogger.get()
                        val store = store(
                            reducerOf(RequisitionsReducer()),
                            listOf(
                                com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.RequisitionsDynatraceMiddleware(sarmLogger),
                                com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.FetchRequisitionsMiddleware(repository),
                                com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.RequisitionsMiddleware()
                            ),
                            RequisitionsState(emptyList(), loading, 0, false)
                        )
                        com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsViewModel(store)
                    }

                    // This is the ui.requisitions RequisitionsViewModel, distinct from id 31's.
                    // Its MultiSourceUseCase uses the scope-first shape, and its
                    // RequisitionUseCase takes trailing 3 as in id 12.
                    32 -> {
                        val localCartManager = component.localCartManager.get()
                        val appComponent = viewModelComponent.component
                        val requisitionDataSource = appComponent.requisitionDataSource.get()
                        val errorHandler = appComponent.errorHandler.get()
                        val itemsUseCase = com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase(AppServicesModule.provideCoroutineScope(appComponent.coreModule), requisitionDataSource, errorHandler)
                        val requisitionQueryUseCase = com.sap.ariba.ibx.domain.usecase.RequisitionUseCase(appComponent.requisitionDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 3)
                        com.sap.ariba.ibx.ui.requisitions.RequisitionsViewModel(
                            localCartManager,
                            itemsUseCase,
                            requisitionQueryUseCase,
                            component.logger.get(),
                            ViewModelComponent.createCartUseCase(viewModelComponent),
                            component.userManager.get()
                        )
                    }

                    // Each sort-and-filter view model gets a new FacetManagerImpl and a sort
                    // manager from ViewModelComponent. Ids 33 and 41 build this same class with
                    // the same arguments as separate bindings, and id 36 builds
                    // SortAndFilterViewModel2 the same way.
                    33 -> com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterViewModel(ViewModelComponent.createSortManager(viewModelComponent), com.sap.ariba.ibx.ui.search.results.filter.FacetManagerImpl(), viewModelComponent.savedStateHandle)
                    // CatalogProductsUseCase is passed with 1 and then with 0. Id 42 passes it
                    // with 0.
                    34 -> {
                        val appComponent = viewModelComponent.component
                        com.sap.ariba.ibx.ui.search.results.SearchResultsViewModel(
                            com.sap.ariba.ibx.domain.usecase.catalog.CatalogProductsUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 1),
                            com.sap.ariba.ibx.domain.usecase.catalog.CatalogProductsUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 0),
                            ViewModelComponent.createCartUseCase(viewModelComponent),
                            component.userManager.get(),
                            component.isRequired.get(),
                            viewModelComponent.savedStateHandle
                        )
                    }

                    // Two CatalogSearchUseCase instances, with 3 and then 0, follow the
                    // suggestions and history use cases. Ids 39 and 42 build CatalogSearchUseCase
                    // with 1 and 2.
                    35 -> {
                        val appComponent = viewModelComponent.component
                        com.sap.ariba.ibx.ui.search.SearchViewModel(
                            com.sap.ariba.ibx.domain.usecase.catalog.search.ObserveSearchSuggestionsUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule)),
                            com.sap.ariba.ibx.domain.usecase.catalog.search.GetSearchHistoryUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule)),
                            com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 3),
                            com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 0),
                            com.sap.ariba.ibx.domain.mapper.SuggestionDetailsArgumentsMapper(),
                            component.logger.get()
                        )
                    }

                    36 -> com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterViewModel2(
                        ViewModelComponent.createSortManager(viewModelComponent),
                        com.sap.ariba.ibx.ui.search.results.filter.FacetManagerImpl(),
                        viewModelComponent.savedStateHandle
                    )

                    37 -> {
                        val isRequired = component.isRequired.get()
                        // This is the passcode policy source for the SARM settings store. It uses
                        // JsonParser selector 0, the same as PasscodeConfigRepository on the app
                        // settings screen (id 38).
                        val passcodePolicyDataSource = com.sap.ariba.ibx.global.mobileservice.passcode.PasscodePolicyDataSource(JsonParser(AppServicesModule.provideSerializer(component.coreModule), 0))
                        val sarmLogger = component.sarmLogger.get()
                        // The fetch middleware receives isRequired and the policy source. The
                        // initial SettingsState is idle in all three fields, while every other
                        // store in this file starts with at least one field loading.
                        val reducer = reducerOf(SettingsReducer())
                        val middlewares = listOf(
                            com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware.SettingsDynatraceMiddleware(sarmLogger),
                            com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware.FetchPasscodePolicyMiddleware(isRequired, passcodePolicyDataSource),
                            com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware.SettingsInitializeMiddleware()
                        )
                        val store = store(reducer, middlewares, SettingsState(idle, idle, idle))
                        // Besides the store, the view model gets app preferences, the session
                        // manager and the pending-task store, all from component.
                        com.sap.ariba.ibx.sarm.presentation.screen.settings.SettingsViewModel(store, component.appPreferences.get(), component.sessionManager.get(), component.pendingTaskStore.get())
                    }

                    // The app settings screen is a different SettingsViewModel from id 37's. It
                    // takes a PasscodeConfigRepository instead of a store, and
                    // RealmOperationUseCase with 1.
                    38 -> {
                        val isRequired = component.isRequired.get()
                        val sessionManager = component.sessionManager.get()
                        val taskScheduler = component.taskScheduler.get()
                        val appPreferences = component.appPreferences.get()
                        val passcodeConfigRepository = com.sap.ariba.ibx.global.mobileservice.passcode.PasscodeConfigRepository(JsonParser(AppServicesModule.provideSerializer(component.coreModule), 0))
                        val realmPreferences = component.aribaRealmPreferences.get()
                        val appComponent = viewModelComponent.component
                        val realmUseCase = com.sap.ariba.ibx.domain.usecase.realm.RealmOperationUseCase(appComponent.realmDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 1)
                        com.sap.ariba.ibx.ui.profile.settings.SettingsViewModel(isRequired, sessionManager, taskScheduler, appPreferences, passcodeConfigRepository, realmPreferences, realmUseCase, component.logger.get())
                    }

                    // NON_CATALOG and CATEGORIES are checked once each, through two separate
                    // fetches and casts of featureFlagManager.
                    39 -> {
                        val appComponent = viewModelComponent.component
                        com.sap.ariba.ibx.ui.shopping.ShoppingViewModel(
                            com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 1),
                            component.logger.get(),
                            component.userManager.get(),
                            ViewModelComponent.createCartUseCase(viewModelComponent),
                            (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.NON_CATALOG),
                            (component.featureFlagManager.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.CATEGORIES),
                            component.isRequired.get()
                        )
                    }

                    // Site selection combines realm operations with 1, realm switching, realm
                    // preferences, the realm use case from ViewModelComponent and the logger.
                    40 -> {
                        val appComponent = viewModelComponent.component
                        com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel(
                            com.sap.ariba.ibx.domain.usecase.realm.RealmOperationUseCase(appComponent.realmDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 1),
                            com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmUseCase(appComponent.realmDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule)),
                            component.aribaRealmPreferences.get(),
                            ViewModelComponent.createRealmUseCase(viewModelComponent),
                            component.logger.get()
                        )
                    }

                    41 -> com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterViewModel(
                        ViewModelComponent.createSortManager(viewModelComponent),
                        com.sap.ariba.ibx.ui.search.results.filter.FacetManagerImpl(),
                        viewModelComponent.savedStateHandle
                    )

                    // Pairs CatalogSearchUseCase with 2 and CatalogProductsUseCase with 0, then
                    // the cart use case and values from component.
                    42 -> {
                        val appComponent = viewModelComponent.component
                        com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryViewModel(
                            com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 2),
                            com.sap.ariba.ibx.domain.usecase.catalog.CatalogProductsUseCase(appComponent.catalogRepository.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule), 0),
                            ViewModelComponent.createCartUseCase(viewModelComponent),
                            component.userManager.get(),
                            component.logger.get(),
                            component.isRequired.get()
                        )
                    }

                    43 -> {
                        val appComponent = viewModelComponent.component
                        // Built the same way as the GetDefaultAddressUseCase in id 20.
                        val shippingAddressUseCase = com.sap.ariba.ibx.domain.usecase.address.GetDefaultAddressUseCase(appComponent.addressDataSource.get(), appComponent.errorHandler.get(), AppServicesModule.provideCoroutineScope(appComponent.coreModule))
                        com.sap.ariba.ibx.ui.profile.shippingAddress.ShippingAddressViewModel(shippingAddressUseCase, component.logger.get())
                    }

                    // Needs only the user manager.
                    44 -> com.sap.ariba.ibx.ui.userprofile.UserProfileViewModel(component.userManager.get())
                    // ThemedWebViewHolder receives only the session manager. Because it is
                    // assigned to viewModel, it is a ViewModel subtype.
                    45 -> com.sap.ariba.ibx.ui.widget.webview.ThemedWebViewHolder(component.sessionManager.get())
                    else -> throw AssertionError(id)
                }
                // Returned as Any to satisfy Provider<Any>, so the caller receives the concrete
                // view model typed only as Any.
                return viewModel
            }
        }
    }
}

/** A screen's reducer as the store calls it: the store holds that screen's state and hands it every action. */
@Suppress("UNCHECKED_CAST")
private fun <S, A> reducerOf(reduce: (S, A) -> S): (Any, Any) -> Any = { state, action -> reduce(state as S, action as A) as Any }
