/*
 * Builds one dependency object per call to get(), chosen by the fixed integer id this provider was
 * created with, so a single class serves many bindings of the component. Each branch pulls what it
 * needs from the component's provider fields, calls get() on them and casts the Any result to the
 * expected type. A binding wired to the wrong type therefore fails with ClassCastException only
 * when that branch runs. get() keeps no state and caches nothing, so whether a binding is shared
 * depends on how the component wraps this provider. An id outside 0 to 72 throws AssertionError
 * carrying that id.
 */
package com.sap.ariba.ibx

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.auth.Name
import app.auth.UserProfile
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import com.google.common.collect.ImmutableMap
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.api.b360.data.requisition.service.RequisitionServiceImpl
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.address.AddressRepository
import com.sap.ariba.ibx.data.source.address.LocalAddressDataSource
import com.sap.ariba.ibx.data.source.address.RemoteAddressDataSource
import com.sap.ariba.ibx.data.source.attachment.AttachmentRepository
import com.sap.ariba.ibx.data.source.attachment.LocalAttachmentDataSource
import com.sap.ariba.ibx.data.source.attachment.RemoteAttachmentDataSource
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.data.source.catalog.CatalogRemoteSource
import com.sap.ariba.ibx.data.source.catalog.CatalogRepositoryImpl
import com.sap.ariba.ibx.data.source.noncatalog.NonCatalogRemoteSource
import com.sap.ariba.ibx.data.source.noncatalog.NonCatalogRepository
import com.sap.ariba.ibx.data.source.noncatalog.StaticNonCatalogSource
import com.sap.ariba.ibx.data.source.realm.DemoRealmSource
import com.sap.ariba.ibx.data.source.realm.RealmRepositoryImpl
import com.sap.ariba.ibx.data.source.realm.RemoteRealmSource
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.data.source.requisition.RequisitionRemoteSource
import com.sap.ariba.ibx.data.source.requisition.RequisitionRepositoryImpl
import com.sap.ariba.ibx.data.source.user.LocalUserSource
import com.sap.ariba.ibx.data.source.user.RemoteUserSource
import com.sap.ariba.ibx.data.source.user.UserRepository
import com.sap.ariba.ibx.domain.mapper.CommodityCodeValueMapper
// Id 8 names the requisition mappers as the generated code did: line items, whole requisitions, list items.
import com.sap.ariba.ibx.domain.mapper.RequisitionListItemMapper as CustomFieldListMapper
import com.sap.ariba.ibx.domain.mapper.CustomFieldMapper
import com.sap.ariba.ibx.domain.mapper.CustomFieldPickerValueMapper
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.MapperHelper
import com.sap.ariba.ibx.domain.mapper.MultiTypeMapper
import com.sap.ariba.ibx.domain.mapper.ProductItemMapper
import com.sap.ariba.ibx.domain.mapper.ProductMapper
import com.sap.ariba.ibx.domain.mapper.LineItemMapper as RequisitionItemMapper
import com.sap.ariba.ibx.domain.mapper.RequisitionItemMapper as RequisitionListItemMapper
import com.sap.ariba.ibx.domain.mapper.SupplierValueMapper
import com.sap.ariba.ibx.domain.mapper.UnitOfMeasureValueMapper
import com.sap.ariba.ibx.domain.securestore.FieldSchemaProvider
import com.sap.ariba.ibx.domain.securestore.KeyValueSecureStore
import com.sap.ariba.ibx.domain.usecase.GetRealmUseCase
import com.sap.ariba.ibx.global.di.AppServicesModule
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagStore
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.oboarding.OnboardingListener
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.ui.base.permissions.AribaPermissionManagerImpl
import com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.B360PersonaFetchModule
import com.sap.ariba.ibx.utils.FilterQueryBuilder
import com.sap.ariba.ibx.utils.RealmObserver
import dagger.internal.Provider
import demo.DemoFlowFactory
import app.errors.ErrorForwarder
import app.errors.ErrorInterceptor
import idgen.AttachmentIdGenerator
import idgen.CartIdGenerator
import idgen.DefaultCartIdGenerator
import app.flow2.ConditionalInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import analytics.DevLogSink
import app.action.DynatraceLogger
import app.network.ConnectivityMonitor
import network.NetworkDataHolder
import odata.ODataManagerProvider
import odata.createService
import okhttp3.OkHttpClient
import persona.PersonaManager
import app.persona.RequisitionTabsHolder
import app.persona.UserSessionState
import app.requisition3.RequisitionDataManagerFactory
import app.requisition3.createDataManager
import provider.ManagerProviderHolder
import app.screenshot2.ScreenshotWorkScheduler
import app.attachment.AttachmentStorage
import app.tasks.TaskScheduler
import app.theme.ThemePreferenceStore
import app.attachment3.AttachmentUploadManager
import work.TaskWorkerFactory

/**
 * Dagger switching provider: creates the binding selected by [id] from the bindings held by [component].
 */
class SwitchingProvider3(
    @JvmField val component: AppComponent,
    @JvmField val id: Int,
) : Provider<Any> {
    /**
     * Dispatch is a plain when over id, and each branch's value is the binding itself. To add a
     * binding, add a branch with an unused id and keep every cast in step with the type the
     * consumer expects.
     */
    override fun get(): Any = when (id) {
        0 -> {
            // Seven entries, matching the expected size given here, map a task class name to that
            // task's provider. Only Provider objects are stored, so building the map calls no task
            // provider's get() and creates no task. buildOrThrow rejects a repeated key with
            // IllegalArgumentException, so each name must appear once.
            val map = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(7)
                .put("com.sap.ariba.ibx.task.AddItemRemoteTask", component.addItemRemoteTaskProvider)
                .put("com.sap.ariba.ibx.task.CleanAttachmentForRequisitionTask", component.cleanAttachmentForRequisitionTaskProvider)
                .put("com.sap.ariba.ibx.task.CleanCacheDirTask", component.cleanCacheDirTaskProvider)
                .put("com.sap.ariba.ibx.global.pendingtask.task.DisableScreenShotTask", component.disableScreenShotTaskProvider)
                .put("com.sap.ariba.ibx.task.DownloadAttachmentTask", component.downloadAttachmentTaskProvider)
                .put("com.sap.ariba.ibx.task.FetchLastOpenRequisitionTask", component.fetchLastOpenRequisitionTaskProvider)
                .put("com.sap.ariba.ibx.task.UploadAttachmentTask", component.uploadAttachmentTaskProvider)
                .buildOrThrow()
            // The factory receives an immutable map, so the set of tasks is fixed once this
            // binding is built.
            TaskWorkerFactory(map)
        }

        // Returns a new IndexedProvider holding this switching provider and index 0 rather than an
        // object built here. Ids 22, 24, 25, 27, 33 and 34 do the same with indexes 1 to 6 in that
        // order.
        1 -> IndexedProvider(this, 0)

        // The cart manager needs the task scheduler and the cart id generator, and both are
        // fetched through the component when this branch runs.
        2 -> LocalCartManager(
            component.taskSchedulerProvider.get() as TaskScheduler,
            component.cartIdGeneratorProvider.get() as CartIdGenerator,
        )

        // The scheduler wraps the WorkManager from workManagerProvider, the same provider id 46
        // uses for screenshot work.
        3 -> TaskScheduler(component.workManagerProvider.get() as WorkManager)

        4 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // getInstance returns the library's process-wide WorkManager for the application
            // context. Repeated calls to this branch therefore yield the same manager even though
            // get() caches nothing.
            WorkManagerImpl.getInstance(context)
        }

        5 -> DefaultCartIdGenerator()
        // Shares its three-part shape with ids 28, 50, 58, 63, 67 and 70: a local, demo or static
        // source, then a remote source, then the shared ConditionalInvoker, always passed in that
        // order.
        6 -> RequisitionRepositoryImpl(
            component.requisitionLocalSourceProvider.get() as RequisitionLocalSource,
            component.requisitionRemoteSourceProvider.get() as RequisitionRemoteSource,
            component.conditionalInvokerProvider.get() as ConditionalInvoker,
        )

        // The local source sits on a data source from AppComponent.createAppDataSource, the same
        // call ids 19 and 59 make.
        7 -> RequisitionLocalSource(AppComponent.createAppDataSource(component))
        8 -> {
            // remoteService and aribaRealmPreferences are fetched once for the outer objects,
            // while the inner mappers call the same providers again. They receive one shared
            // object only if the component shares those bindings.
            val remoteService = component.remoteServiceProvider.get() as RemoteServiceImpl
            val aribaRealmPreferences = component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences
            // Mappers are built innermost first: the product mapper feeds the line-item mapper,
            // which feeds the next mapper. The trailing 1 is passed as it stands, while id 60
            // builds ProductMapper with both 1 and 0.
            val productMapper = ProductMapper(
                component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences,
                component.networkDataHolderProvider.get() as NetworkDataHolder,
                1,
            )
            // RequisitionItemMapper here is the import alias for LineItemMapper, so this line
            // constructs a LineItemMapper with its own CustomFieldMapper.
            val requisitionItemMapper = RequisitionItemMapper(
                productMapper,
                component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences,
                component.networkDataHolderProvider.get() as NetworkDataHolder,
                CustomFieldMapper(),
            )
            // RequisitionListItemMapper here is the alias for the domain RequisitionItemMapper. It
            // receives the line-item mapper above and a DtoMapper built with 6.
            val requisitionListItemMapper = RequisitionListItemMapper(
                aribaRealmPreferences,
                requisitionItemMapper,
                DtoMapper(6),
                component.networkDataHolderProvider.get() as NetworkDataHolder,
                CustomFieldMapper(),
            )
            // CustomFieldListMapper here is the alias for the domain RequisitionListItemMapper,
            // and it needs only the realm preferences and the network data holder.
            val customFieldListMapper = CustomFieldListMapper(
                component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences,
                component.networkDataHolderProvider.get() as NetworkDataHolder,
            )
            // Arguments are positional and many share the DtoMapper type. Swapping two of them,
            // for example 12 and 13, still compiles but gives each mapper to the wrong parameter,
            // so keep this order in step with the RequisitionRemoteSource constructor. The secure
            // store use case comes from AppComponent, not from a provider field.
            RequisitionRemoteSource(
                remoteService,
                requisitionListItemMapper,
                customFieldListMapper,
                DtoMapper(12),
                DtoMapper(13),
                CustomFieldPickerValueMapper(),
                DtoMapper(0),
                DtoMapper(8),
                DtoMapper(9),
                AppComponent.createSecureStoreUseCase(component),
                DtoMapper(5),
                DtoMapper(3),
                DtoMapper(2),
            )
        }

        // Combines the coroutine scope, the OData manager holder, the network data holder and a
        // serializer from AppServicesModule. Ids 8, 30, 52, 60, 65 and 69 all take the remote
        // service through remoteServiceProvider.
        9 -> RemoteServiceImpl(
            component.coroutineScopeProvider.get() as CoroutineScope,
            component.odataManagerHolderProvider.get() as ODataManagerProvider,
            component.networkDataHolderProvider.get() as NetworkDataHolder,
            AppServicesModule.provideSerializer(component.configModule),
        )

        10 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // This cast throws ClassCastException if the application context is not an instance of
            // the app's own Application subclass.
            val scope = (context as SAPAribaApplication).scope
            // Dagger's precondition throws NullPointerException when the scope is null, so a
            // missing scope fails here rather than later in a consumer.
            Preconditions.checkNotNullFromProvides(scope)
            scope
        }

        // Starts with a service at an empty URL; onboarding replaces it once the service URL is known.
        11 -> ODataManagerProvider().apply {
            host = ""
            // Because the service is held in a MutableStateFlow, a later assignment to its value
            // reaches current collectors as well as objects built afterwards.
            serviceState = MutableStateFlow(createService(OkHttpClient(), ""))
        }

        // All text fields start empty and a default OkHttpClient is attached. Consumers such as
        // the remote service and the onboarding listener receive this holder through
        // networkDataHolderProvider.
        12 -> NetworkDataHolder().apply {
            uri = ""
            httpClient = OkHttpClient()
            username = ""
            password = ""
            registerHeader = ""
        }

        // The demo-mode provider itself is passed, not its value, so the flag is not fixed when
        // these preferences are built. Ids 18 and 44 instead read the flag once, at construction.
        13 -> AribaRealmPreferences(
            component.sharedPreferencesProvider.get() as SharedPreferences,
            component.isDemoModeProvider,
        )

        14 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // Keys are encrypted with AES256-SIV, which is deterministic, so one key always maps
            // to one stored entry; values use AES256-GCM. The master key alias comes from
            // serviceModule, whereas ids 26 and 45 take theirs from configModule and
            // featureFlagModule and use their own file names.
            EncryptedSharedPreferences.create(
                "ariba_shared_preferences",
                component.serviceModule.masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }

        // Yields a Boolean snapshot of the setting at the moment get() runs. Anyone holding this
        // value does not see a later change to the AppSetting.
        15 -> (component.appSettingProvider.get() as AppSetting).enabled
        16 -> AppSetting()
        17 -> ErrorForwarder()
        18 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // Both the flag and the demo store are fetched before the choice, so the demo store
            // binding is requested even when demo mode is off. With the flag true the demo store
            // is returned; with it false, a new KeyValueSecureStore over the application context
            // is returned.
            val isDemoModeEnabled = component.isDemoModeProvider.get() as Boolean
            val demoStore = component.demoStoreProvider.get() as FieldSchemaProvider
            if (isDemoModeEnabled) demoStore else KeyValueSecureStore(context)
        }

        19 -> FieldSchemaProvider(AppComponent.createAppDataSource(component))
        20 -> DynatraceLogger()
        21 -> ConditionalInvoker()
        22 -> IndexedProvider(this, 1)
        23 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            AttachmentStorage(context)
        }

        24 -> IndexedProvider(this, 2)
        25 -> IndexedProvider(this, 3)
        26 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // Opens a separate encrypted preferences file. The cast narrows the SharedPreferences
            // that create returns to the encrypted type passed to AppPreferencesImpl.
            AppPreferencesImpl(
                EncryptedSharedPreferences.create(
                    "app_preference",
                    component.configModule.masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                ) as EncryptedSharedPreferences,
            )
        }

        27 -> IndexedProvider(this, 4)
        28 -> AttachmentRepository(
            component.localAttachmentDataSourceProvider.get() as LocalAttachmentDataSource,
            component.remoteAttachmentDataSourceProvider.get() as RemoteAttachmentDataSource,
            component.conditionalInvokerProvider.get() as ConditionalInvoker,
        )

        29 -> LocalAttachmentDataSource()
        30 -> RemoteAttachmentDataSource(component.remoteServiceProvider.get() as RemoteServiceImpl)
        // Ties attachment storage to the task scheduler and the cart manager. The id generator
        // arrives through attachmentIdGeneratorProvider but is cast to CartIdGenerator, the type
        // this constructor accepts.
        31 -> AttachmentUploadManager(
            AppServicesModule.provideSerializer(component.configModule),
            component.attachmentStorageProvider.get() as AttachmentStorage,
            component.taskSchedulerProvider.get() as TaskScheduler,
            component.localCartManagerProvider.get() as LocalCartManager,
            component.attachmentIdGeneratorProvider.get() as CartIdGenerator,
        )

        32 -> AttachmentIdGenerator()
        33 -> IndexedProvider(this, 5)
        34 -> IndexedProvider(this, 6)
        // The theme choice is stored through the AppPreferences binding rather than a file of its
        // own.
        35 -> ThemePreferenceStore(component.appPreferencesProvider.get() as AppPreferences)
        36 -> AribaPermissionManagerImpl()
        37 -> UserSessionState()
        38 -> {
            // Each call returns a new profile whose persona is UNSUPPORTED, whose email is empty
            // and whose name is Name.EMPTY.
            val userProfile = UserProfile()
            userProfile.persona = Persona.UNSUPPORTED
            userProfile.email = ""
            userProfile.name = Name.EMPTY
            val theme = Theme.LIGHT_MODE
            userProfile
        }

        // The listener is obtained through onboardingListenerProvider before FlowManager is
        // constructed, so it exists first whenever this branch runs.
        39 -> FlowManager(component.onboardingListenerProvider.get() as OnboardingListener)
        40 -> OnboardingListener(
            component.appPreferencesProvider.get() as AppPreferences,
            component.networkDataHolderProvider.get() as NetworkDataHolder,
        )

        // The demo flow draws on the same local requisition source, cart manager and shared
        // preferences bindings that other branches use.
        41 -> DemoFlowFactory(
            component.requisitionLocalSourceProvider.get() as RequisitionLocalSource,
            component.localCartManagerProvider.get() as LocalCartManager,
            component.aribaSharedPreferencesProvider.get() as AribaSharedPreferences,
        )

        // Like id 13, it receives the demo-mode provider instead of a fixed Boolean.
        42 -> AribaSharedPreferences(
            AppServicesModule.provideSerializer(component.configModule),
            component.sharedPreferencesProvider.get() as SharedPreferences,
            component.isDemoModeProvider,
        )

        43 -> DevLogSink()
        // A new ClientPolicyService is created on every call. The demo-mode flag is read once
        // here, so this manager keeps the value it had when built.
        44 -> FeatureFlagManager(
            com.sap.cloud.mobile.foundation.settings.ClientPolicyService(),
            component.featureFlagStoreProvider.get() as FeatureFlagStore,
            component.isDemoModeProvider.get() as Boolean,
        )

        45 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            val json = AppServicesModule.provideSerializer(component.configModule)
            // Feature flags are serialized with the shared serializer into their own encrypted
            // file, using featureFlagModule's master key alias.
            FeatureFlagStore(
                json,
                EncryptedSharedPreferences.create(
                    "featureFlagPreferences",
                    component.featureFlagModule.masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                ) as EncryptedSharedPreferences,
            )
        }

        46 -> ScreenshotWorkScheduler(component.workManagerProvider.get() as WorkManager)

        // The value from devLogSinkProvider is cast to analytics.Logger2, the type the monitor
        // accepts.
        47 -> ConnectivityMonitor(
            component.connectivityManagerProvider.get() as ConnectivityManager,
            component.devLogSinkProvider.get() as analytics.Logger2,
        )

        48 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // getSystemService can return null, and the non-null cast then throws, so a missing
            // connectivity service surfaces here.
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        // coroutineScopeProvider is called twice, once for the observer and once for its
        // GetRealmUseCase. The two share a scope only if the component shares that binding.
        49 -> RealmObserver(
            component.coroutineScopeProvider.get() as CoroutineScope,
            GetRealmUseCase(
                component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences,
                component.coroutineScopeProvider.get() as CoroutineScope,
            ),
        )

        50 -> RealmRepositoryImpl(
            component.demoRealmSourceProvider.get() as DemoRealmSource,
            component.remoteRealmSourceProvider.get() as RemoteRealmSource,
            component.conditionalInvokerProvider.get() as ConditionalInvoker,
        )

        51 -> DemoRealmSource()
        52 -> RemoteRealmSource(
            component.remoteServiceProvider.get() as RemoteServiceImpl,
            DtoMapper(15),
        )

        // The holder wraps the requisition data manager factory, and id 66 receives a
        // ManagerProviderHolder through requisitionDataManagerProvider.
        53 -> ManagerProviderHolder(
            component.requisitionDataManagerFactoryProvider.get() as RequisitionDataManagerFactory,
        )

        // Starts with a data service at an empty host, like id 11.
        54 -> RequisitionDataManagerFactory().apply {
            // The starting data manager uses a default OkHttpClient. Because it is held in a
            // MutableStateFlow, assigning a new value publishes a replacement to current
            // collectors.
            serviceState = MutableStateFlow(RequisitionDataManagerFactory.createDataManager(OkHttpClient(), ""))
        }

        // Ids 55 and 56 query ATTACHMENT and VIEW_ATTACHMENT on the same manager binding. Each
        // result is computed when get() runs and returned as a plain Boolean that later flag
        // changes do not update.
        55 -> (component.featureFlagManagerProvider.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.ATTACHMENT)
        56 -> (component.featureFlagManagerProvider.get() as FeatureFlagManager).isFeatureEnabled(FeatureFlag.VIEW_ATTACHMENT)
        57 -> RequisitionTabsHolder()
        58 -> CatalogRepositoryImpl(
            component.catalogLocalSourceProvider.get() as CatalogLocalSource,
            component.catalogRemoteSourceProvider.get() as CatalogRemoteSource,
            component.conditionalInvokerProvider.get() as ConditionalInvoker,
        )

        // The aribaSharedPreferencesProvider value is cast to LocalDataMarker here and in id 60,
        // so that binding must implement LocalDataMarker.
        59 -> CatalogLocalSource(
            component.aribaSharedPreferencesProvider.get() as LocalDataMarker,
            AppComponent.createAppDataSource(component),
        )

        // The two ProductItemMapper arguments have the same type and differ only in the
        // ProductMapper number, 1 or 0, and in the extra byte on the first. Their positions decide
        // which parameter each fills, so they must not be swapped.
        60 -> CatalogRemoteSource(
            component.remoteServiceProvider.get() as RemoteServiceImpl,
            component.aribaSharedPreferencesProvider.get() as LocalDataMarker,
            ProductItemMapper(
                ProductMapper(
                    component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences,
                    component.networkDataHolderProvider.get() as NetworkDataHolder,
                    1,
                ),
                component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences,
                component.networkDataHolderProvider.get() as NetworkDataHolder,
                0.toByte(),
            ),
            ProductItemMapper(
                ProductMapper(
                    component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences,
                    component.networkDataHolderProvider.get() as NetworkDataHolder,
                    0,
                ),
                component.aribaRealmPreferencesProvider.get() as AribaRealmPreferences,
                component.networkDataHolderProvider.get() as NetworkDataHolder,
            ),
            MapperHelper(),
            DtoMapper(7),
            FilterQueryBuilder(),
        )

        // Persona handling needs only the shared serializer from AppServicesModule.
        61 -> PersonaManager(AppServicesModule.provideSerializer(component.configModule))
        62 -> B360PersonaFetchModule()
        63 -> UserRepository(
            component.localUserSourceProvider.get() as LocalUserSource,
            component.remoteUserSourceProvider.get() as RemoteUserSource,
            component.conditionalInvokerProvider.get() as ConditionalInvoker,
        )

        64 -> LocalUserSource()
        // User DTOs pass through a MultiTypeMapper that wraps DtoMapper(11) with a zero byte
        // argument.
        65 -> RemoteUserSource(
            component.remoteServiceProvider.get() as RemoteServiceImpl,
            MultiTypeMapper(DtoMapper(11), 0.toByte()),
        )

        // Takes the coroutine scope and a ManagerProviderHolder rather than the OData manager
        // holder used by RemoteServiceImpl.
        66 -> RequisitionServiceImpl(
            component.coroutineScopeProvider.get() as CoroutineScope,
            component.requisitionDataManagerProvider.get() as ManagerProviderHolder,
        )

        67 -> NonCatalogRepository(
            component.staticNonCatalogSourceProvider.get() as StaticNonCatalogSource,
            component.nonCatalogRemoteSourceProvider.get() as NonCatalogRemoteSource,
            component.conditionalInvokerProvider.get() as ConditionalInvoker,
        )

        68 -> StaticNonCatalogSource()
        // Supplier, commodity code and unit of measure values each get their own value mapper,
        // created new on every call.
        69 -> NonCatalogRemoteSource(
            component.remoteServiceProvider.get() as RemoteServiceImpl,
            SupplierValueMapper(),
            CommodityCodeValueMapper(),
            UnitOfMeasureValueMapper(),
        )

        70 -> AddressRepository(
            component.localAddressDataSourceProvider.get() as LocalAddressDataSource,
            component.remoteAddressDataSourceProvider.get() as RemoteAddressDataSource,
            component.conditionalInvokerProvider.get() as ConditionalInvoker,
        )

        71 -> LocalAddressDataSource()
        // Address DTOs are mapped by a DtoMapper built with 4, next to the shared
        // RemoteServiceImpl from remoteServiceProvider.
        72 -> RemoteAddressDataSource(
            component.remoteServiceProvider.get() as RemoteServiceImpl,
            DtoMapper(4),
        )

        else -> throw AssertionError(id)
    }
}
