/*
 * Holds the application-wide object graph for Hilt. Each binding is a Provider built around
 * SwitchingProvider3 with an integer index: most are memoized through DoubleCheck, some through
 * SingleCheck, and a few are left bare. The provider fields are then exposed again under
 * descriptive alias names and as typed providers, and every alias of a binding resolves through
 * the same Provider object. The companion and member factories build objects that are not cached
 * here, such as use cases, AppDataSource and the requisition repository, by pulling dependencies
 * from these providers at call time. ScopedComponent instances are created from this component for
 * each activity-retained scope, and ViewModelComponent reads its provider fields directly.
 */
package com.sap.ariba.ibx

import android.content.Context
import core.CoreService
import services.ApplicationService
import store.ApplicationStore
import appmodule.AppModule
import bindingmodule.BindingModule
import mappers.ShippingAddressMapper as TypedDelegate
import mappers.CommentMapper
import com.sap.ariba.ibx.api.b360.data.requisition.service.RequisitionServiceImpl
import com.sap.ariba.ibx.domain.securestore.SecureStore
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.securestore.SecureStoreAccessUseCase
import com.sap.ariba.ibx.global.di.AppServicesModule
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRemoteRepository
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import common.AppDataSource
import mappers.BillingDetailsMapper as CodecHelper
import common.JsonProcessor
import componentmodule.ComponentModule
import configmodule.ConfigModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import app.errors.ErrorInterceptor
import kotlinx.serialization.json.Json
import app.action.Logger2
import mappers.SessionBoundConverter
import mappers.SessionBoundMapper
import network.NetworkDataHolder

/**
 * Takes Hilt's ApplicationContextModule plus the app's modules. appModule, configModule,
 * repositoryModule and serviceModule are kept as fields for the factories, while componentModule
 * and bindingModule are only constructor parameters and are not stored. repositoryModule and
 * serviceModule share the AppModule type but are separate parameters.
 */
class AppComponent(
    @JvmField val appModule: ApplicationContextModule,
    @JvmField val repositoryModule: AppModule,
    @JvmField val configModule: ConfigModule,
    componentModule: ComponentModule,
    @JvmField val serviceModule: AppModule,
    bindingModule: BindingModule
) : SAPAribaApplicationInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * A self-reference under the field name that holders of this component read; it is the same
     * object, not a copy.
     */
    @JvmField val appComponent: AppComponent = this

    /** No module sets the fragment context flag: Hilt's default holds. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    /**
     * DoubleCheck memoizes: the first get() asks SwitchingProvider3 for index 4 under a lock, and
     * every later get() returns that stored instance for the life of this component. Nothing is
     * built while the fields are being assigned, but this is handed out before later fields exist,
     * so a get() during construction would find those fields still null if it read them. Field
     * numbers and indexes do not line up: provider holds index 4, while provider4 holds index 2.
     */
    @JvmField val provider: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 4))
    @JvmField val provider2: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 3))
    @JvmField val provider3: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 5))
    @JvmField val provider4: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 2))
    @JvmField val provider5: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 7))
    @JvmField val provider6: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 10))
    @JvmField val provider7: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 11))
    @JvmField val provider8: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 12))
    @JvmField val provider9: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 9))
    @JvmField val provider10: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 14))
    @JvmField val provider11: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 16))
    /**
     * provider12 is not wrapped, so each get() goes back to SwitchingProvider3 index 15 instead of
     * returning a stored value. createRequisitionRepository and
     * ViewModelComponent.createSortManager read it at call time through this field.
     */
    @JvmField val provider12: Provider<Any> = SwitchingProvider3(this, 15)
    @JvmField val provider13: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 13))
    @JvmField val provider14: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 17))
    @JvmField val provider15: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 19))
    @JvmField val provider16: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 18))
    @JvmField val provider17: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 20))
    @JvmField val provider18: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 8))
    @JvmField val provider19: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 21))
    @JvmField val provider20: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 6))
    /**
     * Indexes 1, 22, 24, 25, 27, 33 and 34 are wrapped by SingleCheck and the rest are not. Keep that
     * wrapping with the index if a binding moves, since the two kinds are built differently.
     */
    @JvmField val provider21: Provider<Any> = SingleCheck.provider(SwitchingProvider3(this, 1))
    @JvmField val provider22: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 23))
    /**
     * SingleCheck stores the first result without a lock, so two threads racing on the first get()
     * may each build an instance. DoubleCheck locks, so it only ever builds one per component.
     */
    @JvmField val provider23: Provider<Any> =
        SingleCheck.provider(SwitchingProvider3(this, 22))
    @JvmField val provider24: Provider<Any> =
        SingleCheck.provider(SwitchingProvider3(this, 24))
    @JvmField val provider25: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 26))
    @JvmField val provider26: Provider<Any> =
        SingleCheck.provider(SwitchingProvider3(this, 25))
    @JvmField val provider27: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 29))
    @JvmField val provider28: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 30))
    @JvmField val provider29: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 28))
    @JvmField val provider30: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 32))
    @JvmField val provider31: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 31))
    @JvmField val provider32: Provider<Any> =
        SingleCheck.provider(SwitchingProvider3(this, 27))
    @JvmField val provider33: Provider<Any> =
        SingleCheck.provider(SwitchingProvider3(this, 33))
    @JvmField val provider34: Provider<Any> =
        SingleCheck.provider(SwitchingProvider3(this, 34))
    /**
     * Bare like provider12: index 0 is requested again on every get(). workerFactoryProvider and
     * lazyDependencyProvider both alias this field.
     */
    @JvmField val provider35: Provider<Any> = SwitchingProvider3(this, 0)
    @JvmField val provider36: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 35))
    @JvmField val provider37: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 36))
    @JvmField val provider38: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 37))
    @JvmField val provider39: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 38))
    @JvmField val provider40: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 40))
    @JvmField val provider41: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 39))
    @JvmField val provider42: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 42))
    @JvmField val provider43: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 41))
    @JvmField val provider44: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 43))
    @JvmField val provider45: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 45))
    @JvmField val provider46: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 44))
    @JvmField val provider47: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 46))
    @JvmField val provider48: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 48))
    @JvmField val provider49: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 47))
    @JvmField val provider50: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 49))
    @JvmField val provider51: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 51))
    @JvmField val provider52: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 52))
    @JvmField val provider53: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 50))
    @JvmField val provider54: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 54))
    @JvmField val provider55: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 53))
    /**
     * provider56 and provider57 are also bare, so the values exposed as isSubmitting and isSaving
     * come from SwitchingProvider3 on every get().
     */
    @JvmField val provider56: Provider<Any> = SwitchingProvider3(this, 55)
    @JvmField val provider57: Provider<Any> = SwitchingProvider3(this, 56)
    @JvmField val provider58: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 57))
    @JvmField val provider59: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 59))
    @JvmField val provider60: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 60))
    @JvmField val provider61: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 58))
    @JvmField val provider62: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 61))
    @JvmField val provider63: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 62))
    @JvmField val provider64: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 64))
    @JvmField val provider65: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 65))
    @JvmField val provider66: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 63))
    @JvmField val provider67: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 66))
    @JvmField val provider68: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 68))
    @JvmField val provider69: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 69))
    @JvmField val provider70: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 67))
    @JvmField val provider71: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 71))
    @JvmField val provider72: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 72))
    @JvmField val provider73: Provider<Any> = DoubleCheck.provider(SwitchingProvider3(this, 70))

    /*
     * The same bindings under the names that the switching providers and the Hilt_* classes use.
     */
    @JvmField val workerFactoryProvider = provider35
    /**
     * Each alias is the same Provider object as its target, so it must be declared after that
     * target: Kotlin assigns properties top to bottom, and an alias placed earlier would copy
     * null. Repointing one alias does not move the other aliases that share its target.
     */
    @JvmField val addItemRemoteTaskProvider = provider21
    @JvmField val cleanAttachmentForRequisitionTaskProvider = provider23
    @JvmField val cleanCacheDirTaskProvider = provider24
    @JvmField val disableScreenShotTaskProvider = provider26
    @JvmField val downloadAttachmentTaskProvider = provider32
    @JvmField val fetchLastOpenRequisitionTaskProvider = provider33
    @JvmField val uploadAttachmentTaskProvider = provider34
    @JvmField val localCartManagerProvider = provider4
    @JvmField val taskSchedulerProvider = provider2
    @JvmField val workManagerProvider = provider
    @JvmField val cartIdGeneratorProvider = provider3
    @JvmField val requisitionRepositoryProvider = provider20
    @JvmField val requisitionLocalSourceProvider = provider5
    @JvmField val requisitionRemoteSourceProvider = provider18
    @JvmField val remoteServiceProvider = provider9
    @JvmField val coroutineScopeProvider = provider6
    /**
     * Both names resolve to provider7 and hand out its one memoized instance. The same holds for
     * every group of aliases below that shares a target.
     */
    @JvmField val odataManagerHolderProvider = provider7
    @JvmField val oDataManagerProvider = provider7
    @JvmField val networkDataHolderProvider = provider8
    @JvmField val aribaRealmPreferencesProvider = provider13
    @JvmField val realmPreferencesProvider = provider13
    @JvmField val sharedPreferencesProvider = provider10
    @JvmField val isDemoModeProvider = provider12
    @JvmField val demoModeProvider = provider12
    @JvmField val appSettingProvider = provider11
    @JvmField val provideAppSettingProvider = provider11
    /**
     * Three names share provider14. It is also what every factory in this file and in
     * ViewModelComponent passes as its ErrorInterceptor, so all of them receive one instance per
     * component.
     */
    @JvmField val errorInterceptorProvider = provider14
    @JvmField val errorBroadcasterProvider = provider14
    @JvmField val databaseManagerProvider = provider14
    @JvmField val secureStoreProvider = provider16
    @JvmField val demoStoreProvider = provider15
    @JvmField val loggerProvider = provider17
    @JvmField val defaultLoggerProvider = provider44  // the analytics sink (DevLogSink) that the sarm menu logs to
    @JvmField val conditionalInvokerProvider = provider19
    @JvmField val demoModeRepositoryProvider = provider19
    @JvmField val attachmentStorageProvider = provider22
    @JvmField val appPreferencesProvider = provider25
    @JvmField val appSettingsProvider = provider25
    @JvmField val attachmentRepositoryProvider = provider29
    @JvmField val localAttachmentDataSourceProvider = provider27
    @JvmField val remoteAttachmentDataSourceProvider = provider28
    @JvmField val attachmentUploadManagerProvider = provider31
    @JvmField val attachmentIdGeneratorProvider = provider30
    @JvmField val themeManagerProvider = provider36
    @JvmField val rootPermissionManagerProvider = provider37
    @JvmField val permissionManagerProvider = provider37
    @JvmField val userSessionProvider = provider38
    @JvmField val b360UserSessionProvider = provider39
    @JvmField val flowManagerProvider = provider41
    @JvmField val onboardingListenerProvider = provider40
    @JvmField val demoFlowFactoryProvider = provider43
    @JvmField val aribaSharedPreferencesProvider = provider42
    @JvmField val localDataMarkerProvider = provider42
    @JvmField val sharedPrefsProvider = provider42
    @JvmField val devLogSinkProvider = provider44
    @JvmField val featureFlagManagerProvider = provider46
    @JvmField val featureFlagStoreProvider = provider45
    @JvmField val pendingTaskProvider = provider47
    @JvmField val connectivityMonitorProvider = provider49
    @JvmField val connectivityManagerProvider = provider48
    @JvmField val realmObserverProvider = provider50
    @JvmField val realmRepositoryProvider = provider53
    @JvmField val demoRealmSourceProvider = provider51
    @JvmField val remoteRealmSourceProvider = provider52
    @JvmField val requisitionDataManagerProvider = provider55
    @JvmField val requisitionDataManagerFactoryProvider = provider54
    @JvmField val attachmentEnabledProvider = provider56
    @JvmField val viewAttachmentEnabledProvider = provider57
    @JvmField val requisitionTabsHolderProvider = provider58
    @JvmField val catalogRepositoryProvider = provider61
    @JvmField val catalogLocalSourceProvider = provider59
    @JvmField val catalogRemoteSourceProvider = provider60
    @JvmField val personaManagerProvider = provider62
    @JvmField val b360PersonaFetchModuleProvider = provider63
    @JvmField val userRepositoryProvider = provider66
    @JvmField val localUserSourceProvider = provider64
    @JvmField val remoteUserSourceProvider = provider65
    @JvmField val requisitionServiceProvider = provider67
    @JvmField val nonCatalogRepositoryProvider = provider70
    @JvmField val staticNonCatalogSourceProvider = provider68
    @JvmField val nonCatalogRemoteSourceProvider = provider69
    @JvmField val addressRepositoryProvider = provider73
    @JvmField val localAddressDataSourceProvider = provider71
    @JvmField val remoteAddressDataSourceProvider = provider72
    /**
     * Despite their names, permissionManager, flowManager and requisitionTabsHolder are Provider
     * objects, not instances, so callers must still call get().
     */
    @JvmField val permissionManager = provider37
    @JvmField val flowManager = provider41
    @JvmField val requisitionTabsHolder = provider58

    /* The same bindings under the names the view-model switch (SwitchingProvider) reads. */
    @JvmField val sarmLogger: Provider<analytics.Logger2> = typed(provider44)
    @JvmField val usageTracker: Provider<app.attachment3.AttachmentUploadManager> = typed(provider31)
    @JvmField internal val sessionManager: Provider<app.theme.ThemePreferenceStore> = typed(provider36)
    @JvmField val pendingTaskStore: Provider<app.screenshot2.PendingTask> = typed(provider47)
    /** The ATTACHMENT and VIEW_ATTACHMENT feature flags (ids 55, 56), in that order. */
    @JvmField val isSubmitting: Provider<Boolean> = typed(provider56)
    @JvmField val isSaving: Provider<Boolean> = typed(provider57)

    /* The same bindings under the names SwitchingProvider reads (it still casts each get()). */
    @JvmField val errorHandler: Provider<app.errors.ErrorInterceptor> = typed(provider14)
    /**
     * This is provider17 under its own type, and it is what the companion's loggerProvider
     * returns.
     */
    @JvmField val logger: Provider<app.action.Logger2> = typed(provider17)
    @JvmField val localCartManager: Provider<com.sap.ariba.ibx.cart.LocalCartManager> = typed(provider4)
    @JvmField val requisitionDataSource: Provider<com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource> = typed(provider20)
    @JvmField val catalogRepository: Provider<com.sap.ariba.ibx.data.source.catalog.CatalogRepository> = typed(provider61)
    @JvmField val featureFlagManager: Provider<com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager> = typed(provider46)
    @JvmField val aribaRealmPreferences: Provider<com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences> = typed(provider13)
    @JvmField val realmDataSource: Provider<com.sap.ariba.ibx.data.source.realm.RealmRepository> = typed(provider53)
    @JvmField val localDataMarker: Provider<com.sap.ariba.ibx.data.local.LocalDataMarker> = typed(provider42)
    @JvmField val addressDataSource: Provider<com.sap.ariba.ibx.data.source.address.AddressDataSource> = typed(provider73)
    @JvmField val taskScheduler: Provider<app.tasks.TaskScheduler> = typed(provider2)
    @JvmField val appPreferences: Provider<com.sap.ariba.ibx.global.settings.AppPreferences> = typed(provider25)
    @JvmField val remoteServiceImpl: Provider<com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl> = typed(provider9)
    @JvmField val nonCatalogDataSource: Provider<com.sap.ariba.ibx.data.source.noncatalog.NonCatalogSource> = typed(provider70)
    /**
     * This is the same DoubleCheck provider that createMobileServiceAuth reads, so every
     * TaggedHolder wraps this one NetworkDataHolder.
     */
    @JvmField val networkDataHolder: Provider<NetworkDataHolder> = typed(provider8)
    @JvmField val attachmentDataSource: Provider<com.sap.ariba.ibx.data.source.attachment.AttachmentDataSource> = typed(provider29)
    @JvmField val secureStore: Provider<com.sap.ariba.ibx.domain.securestore.SecureStore> = typed(provider16)
    @JvmField val sarmSession: Provider<app.auth.UserProfile> = typed(provider39)
    @JvmField val userManager: Provider<app.persona.UserSessionState> = typed(provider38)
    /** The demo-mode flag: the menu skips its version check and the screens read demo data while it is set. */
    @JvmField val isRequired: Provider<Boolean> = typed(provider12)
    /**
     * An untyped alias of the same bare demo-mode provider as isRequired.
     */
    @JvmField val debugProvider = provider12

    /* Bindings of the application's own fields; see GeneratedApplication. */
    @JvmField val lazyDependencyProvider = provider35
    /**
     * These three are not SwitchingProvider3 bindings. Each lambda constructs its object directly,
     * and DoubleCheck runs it only on the first get(), so one instance of each is built per
     * component, on first use.
     */
    @JvmField val coreServiceProvider: Provider<Any> = DoubleCheck.provider(Provider<Any> { CoreService() })
    @JvmField val applicationServiceProvider: Provider<Any> = DoubleCheck.provider(Provider<Any> { ApplicationService() })
    @JvmField val applicationStoreProvider: Provider<Any> = DoubleCheck.provider(Provider<Any> { ApplicationStore() })

    /* Modules under the names the switching providers use. */
    @JvmField val applicationContextModule: ApplicationContextModule = appModule
    /**
     * globalModule and coreModule are both configModule, and featureFlagModule is
     * repositoryModule, not serviceModule. An alias that should follow a different module has to
     * be changed here.
     */
    @JvmField val globalModule: ConfigModule = configModule
    @JvmField val featureFlagModule: AppModule = repositoryModule
    @JvmField val coreModule: ConfigModule = configModule

    /** Builds the activity-retained component of each activity; see ActivityRetainedComponentManager. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is ignored and the same builder is returned, so the
            // SavedStateHandleHolder passed in never reaches the ScopedComponent built below.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            // Each build() makes a new ScopedComponent around this AppComponent. Nothing is
            // cached, so every activity-retained scope gets its own component while sharing these
            // app-wide providers.
            override fun build() = ScopedComponent(this@AppComponent)
        }

    /**
     * typed only casts. Because of generic erasure no check happens at the cast, so a provider
     * whose object has another type fails with ClassCastException only where a caller uses the
     * result of get() as that type. The factories take the component as k, so they work from any
     * AppComponent reference.
     */
    companion object {
        /** A binding under its own type; the switching providers build each binding's class. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> typed(provider: Provider<Any>): Provider<T> = provider as Provider<T>

        /**
         * Returns the typed provider17 itself, not its value; the caller decides when to call
         * get().
         */
        @JvmStatic
        fun loggerProvider(k: AppComponent) = k.logger

        @JvmStatic
        fun createAppDataSource(k: AppComponent): AppDataSource {
            // A new AppDataSource is built on every call from the application Context and the Json
            // that AppServicesModule provides for configModule; nothing here caches it.
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(k.appModule)
            val json: Json = AppServicesModule.provideSerializer(k.configModule)
            return AppDataSource(context, json)
        }

        @JvmStatic
        fun isAlchemerOptOut(k: AppComponent): Boolean {
            // Queries the opt-out flag on every call, using the single FeatureFlagManager held by
            // provider46. The answer comes from that manager at call time, not from a value
            // captured when this component was built.
            return (k.provider46.get() as FeatureFlagManager).isFeatureEnabled(
                FeatureFlag.ALCHEMER_OPT_OUT
            )
        }

        @JvmStatic
        fun createSecureStoreUseCase(k: AppComponent): MultiSourceUseCase {
            // The inner SecureStoreAccessUseCase gets the shared ErrorInterceptor, SecureStore and
            // Logger2 from provider14, provider16 and provider17, and the outer MultiSourceUseCase
            // receives the same ErrorInterceptor again. provideCoroutineScope is called twice,
            // once per use case, and each use case keeps whatever its own call returned. Every
            // call builds a new pair, and ViewModelComponent.createRequisitionFieldsMapper relies
            // on this.
            val b = k.configModule
            return MultiSourceUseCase(
                SecureStoreAccessUseCase(
                    k.provider14.get() as ErrorInterceptor,
                    AppServicesModule.provideCoroutineScope(b),
                    k.provider16.get() as SecureStore,
                    k.provider17.get() as Logger2,
                    0
                ),
                k.provider14.get() as ErrorInterceptor,
                AppServicesModule.provideCoroutineScope(b)
            )
        }
    }

    /**
     * Returns a fresh, uncached repository on every call. The demo-mode flag is read first, before
     * anything is constructed.
     */
    fun createRequisitionRepository(): RequisitionRepository {
        // The flag from provider12 selects the demo repository over the remote one
        val bool = provider12.get() as Boolean
        // b serves only as the module argument to AppServicesModule. provideSerializer is called
        // twice, once each for JsonProcessor and TypedDelegate, and provideCoroutineScope is
        // called once for each repository.
        val b = this.configModule
        // createMobileServiceAuth runs five times while building this repository, giving five
        // separate TaggedHolder objects that all wrap the one NetworkDataHolder from provider8.
        val remoteRepository = RequisitionRemoteRepository(
            provider67.get() as RequisitionServiceImpl,
            SessionBoundMapper(createMobileServiceAuth(), 1),
            SessionBoundConverter(createMobileServiceAuth(), 0),
            SessionBoundMapper(createMobileServiceAuth(), 0),
            SessionBoundConverter(createMobileServiceAuth(), 1),
            JsonProcessor(
                23,
                createMobileServiceAuth(),
                AppServicesModule.provideSerializer(b)
            ),
            TypedDelegate(
                6,
                AppServicesModule.provideSerializer(b)
            ),
            CodecHelper(21),
            CommentMapper(),
            AppServicesModule.provideCoroutineScope(b)
        )
        val requisitionDemoRepository = RequisitionDemoRepository(
            AppServicesModule.provideCoroutineScope(b)
        )
        // Both repositories are already built at this point, and only one is returned. For
        // example, if provider12 yields true, the RequisitionDemoRepository is returned and the
        // remote one is dropped; if it yields false, the RequisitionRemoteRepository is returned.
        return if (bool) requisitionDemoRepository else remoteRepository
    }

    /**
     * A new TaggedHolder is returned on each call, always built from the NetworkDataHolder held by
     * provider8.
     */
    fun createMobileServiceAuth(): TaggedHolder {
        return TaggedHolder(
            provider8.get() as NetworkDataHolder
        )
    }
}
