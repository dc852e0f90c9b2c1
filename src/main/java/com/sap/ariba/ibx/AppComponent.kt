package com.sap.ariba.ibx

import android.content.Context
import appentry.ApplicationEntryPoint
import appmodule.AppModule
import bindingmodule.BindingModule
import app.codec.TypedDelegate
import com.google.android.gms.internal.mlkit_common.n_2
import com.google.android.gms.internal.mlkit_vision_common.x4_2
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
import com.sap.cloud.mobile.foundation.authentication.M_2
import common.AppDataSource
import app.core.CodecHelper
import common.JsonProcessor
import componentmodule.ComponentModule
import componentsupplier.ComponentSupplier
import configmodule.ConfigModule
import contextmodule.ContextModule
import app.errors.ErrorInterceptor
import injectioncomponent.InjectionComponent
import kotlinx.serialization.json.Json
import app.action.Logger2
import mappers.SessionBoundConverter
import mappers.SessionBoundMapper
import networkdata.NetworkDataHolder

/**
 * Application-level component. Each provider field pairs this component with an index, and the
 * index selects what the provider yields. Field names do not follow the index (provider uses 4,
 * provider2 uses 3), so when renaming or reordering fields, keep each field's index unchanged.
 */
class AppComponent(
    val appModule: ContextModule,
    val repositoryModule: AppModule,
    val configModule: ConfigModule,
    componentModule: ComponentModule,
    val serviceModule: AppModule,
    bindingModule: BindingModule
) : AppInjector, ApplicationEntryPoint, ComponentSupplier, InjectionComponent {
    val appComponent: AppComponent = this
    /**
     * Fields are initialised top to bottom while `this` is already handed to each provider. No
     * provider may call get() during construction, or the fields declared after it are still null.
     */
    val provider = com.google.android.filament.utils.a_2.j(this, 4)
    val provider2 = com.google.android.filament.utils.a_2.j(this, 3)
    val provider3 = com.google.android.filament.utils.a_2.j(this, 5)
    val provider4 = com.google.android.filament.utils.a_2.j(this, 2)
    val provider5 = com.google.android.filament.utils.a_2.j(this, 7)
    val provider6 = com.google.android.filament.utils.a_2.j(this, 10)
    val provider7 = com.google.android.filament.utils.a_2.j(this, 11)
    val provider8 = com.google.android.filament.utils.a_2.j(this, 12)
    val provider9 = com.google.android.filament.utils.a_2.j(this, 9)
    val provider10 = com.google.android.filament.utils.a_2.j(this, 14)
    val provider11 = com.google.android.filament.utils.a_2.j(this, 16)
    val provider12 = SwitchingProvider3(this, 15)
    val provider13 = com.google.android.filament.utils.a_2.j(this, 13)
    val provider14 = com.google.android.filament.utils.a_2.j(this, 17)
    val provider15 = com.google.android.filament.utils.a_2.j(this, 19)
    val provider16 = com.google.android.filament.utils.a_2.j(this, 18)
    val provider17 = com.google.android.filament.utils.a_2.j(this, 20)
    val provider18 = com.google.android.filament.utils.a_2.j(this, 8)
    val provider19 = com.google.android.filament.utils.a_2.j(this, 21)
    val provider20 = com.google.android.filament.utils.a_2.j(this, 6)
    /**
     * Indexes 1, 22, 24, 25, 27, 33 and 34 are wrapped by d_2.a and the rest are not. Keep that
     * wrapping with the index if a binding moves, since the two kinds are built differently.
     */
    val provider21 = dagger.internal.d_2.a(SwitchingProvider3(this, 1))
    val provider22 = com.google.android.filament.utils.a_2.j(this, 23)
    val provider23 =
        dagger.internal.d_2.a(SwitchingProvider3(this, 22))
    val provider24 =
        dagger.internal.d_2.a(SwitchingProvider3(this, 24))
    val provider25 = com.google.android.filament.utils.a_2.j(this, 26)
    val provider26 =
        dagger.internal.d_2.a(SwitchingProvider3(this, 25))
    val provider27 = com.google.android.filament.utils.a_2.j(this, 29)
    val provider28 = com.google.android.filament.utils.a_2.j(this, 30)
    val provider29 = com.google.android.filament.utils.a_2.j(this, 28)
    val provider30 = com.google.android.filament.utils.a_2.j(this, 32)
    val provider31 = com.google.android.filament.utils.a_2.j(this, 31)
    val provider32 =
        dagger.internal.d_2.a(SwitchingProvider3(this, 27))
    val provider33 =
        dagger.internal.d_2.a(SwitchingProvider3(this, 33))
    val provider34 =
        dagger.internal.d_2.a(SwitchingProvider3(this, 34))
    /**
     * Index 0 is a bare SwitchingProvider3, like 15, 55 and 56, rather than coming from a_2.j.
     */
    val provider35 = SwitchingProvider3(this, 0)
    val provider36 = com.google.android.filament.utils.a_2.j(this, 35)
    val provider37 = com.google.android.filament.utils.a_2.j(this, 36)
    val provider38 = com.google.android.filament.utils.a_2.j(this, 37)
    val provider39 = com.google.android.filament.utils.a_2.j(this, 38)
    val provider40 = com.google.android.filament.utils.a_2.j(this, 40)
    val provider41 = com.google.android.filament.utils.a_2.j(this, 39)
    val provider42 = com.google.android.filament.utils.a_2.j(this, 42)
    val provider43 = com.google.android.filament.utils.a_2.j(this, 41)
    val provider44 = com.google.android.filament.utils.a_2.j(this, 43)
    val provider45 = com.google.android.filament.utils.a_2.j(this, 45)
    val provider46 = com.google.android.filament.utils.a_2.j(this, 44)
    val provider47 = com.google.android.filament.utils.a_2.j(this, 46)
    val provider48 = com.google.android.filament.utils.a_2.j(this, 48)
    val provider49 = com.google.android.filament.utils.a_2.j(this, 47)
    val provider50 = com.google.android.filament.utils.a_2.j(this, 49)
    val provider51 = com.google.android.filament.utils.a_2.j(this, 51)
    val provider52 = com.google.android.filament.utils.a_2.j(this, 52)
    val provider53 = com.google.android.filament.utils.a_2.j(this, 50)
    val provider54 = com.google.android.filament.utils.a_2.j(this, 54)
    val provider55 = com.google.android.filament.utils.a_2.j(this, 53)
    val provider56 = SwitchingProvider3(this, 55)
    val provider57 = SwitchingProvider3(this, 56)
    val provider58 = com.google.android.filament.utils.a_2.j(this, 57)
    val provider59 = com.google.android.filament.utils.a_2.j(this, 59)
    val provider60 = com.google.android.filament.utils.a_2.j(this, 60)
    val provider61 = com.google.android.filament.utils.a_2.j(this, 58)
    val provider62 = com.google.android.filament.utils.a_2.j(this, 61)
    val provider63 = com.google.android.filament.utils.a_2.j(this, 62)
    val provider64 = com.google.android.filament.utils.a_2.j(this, 64)
    val provider65 = com.google.android.filament.utils.a_2.j(this, 65)
    val provider66 = com.google.android.filament.utils.a_2.j(this, 63)
    val provider67 = com.google.android.filament.utils.a_2.j(this, 66)
    val provider68 = com.google.android.filament.utils.a_2.j(this, 68)
    val provider69 = com.google.android.filament.utils.a_2.j(this, 69)
    val provider70 = com.google.android.filament.utils.a_2.j(this, 67)
    val provider71 = com.google.android.filament.utils.a_2.j(this, 71)
    val provider72 = com.google.android.filament.utils.a_2.j(this, 72)
    val provider73 = com.google.android.filament.utils.a_2.j(this, 70)

    companion object {
        @JvmStatic
        fun getLoggerProvider(k: AppComponent) = k.provider17

        @JvmStatic
        fun createAppDataSource(k: AppComponent): AppDataSource {
            val context: Context = k.appModule.context
            x4_2.a(context)
            val json: Json = AppServicesModule.provideSerializer(k.configModule)
            return AppDataSource(context, json)
        }

        @JvmStatic
        fun isAlchemerOptOut(k: AppComponent): Boolean {
            return (k.provider46.get() as FeatureFlagManager).isFeatureEnabled(
                FeatureFlag.ALCHEMER_OPT_OUT
            )
        }

        @JvmStatic
        fun createSecureStoreUseCase(k: AppComponent): MultiSourceUseCase {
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
     * Both repositories are constructed on every call, and the flag only picks which one is
     * returned. Remote dependencies such as provider67 are therefore resolved even when the demo
     * repository wins.
     */
    fun createRequisitionRepository(): RequisitionRepository {
        // The flag from provider12 selects the demo repository over the remote one
        val bool = provider12.get() as Boolean
        val b = this.configModule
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
            n_2(),
            AppServicesModule.provideCoroutineScope(b)
        )
        val requisitionDemoRepository = RequisitionDemoRepository(
            AppServicesModule.provideCoroutineScope(b)
        )
        return if (bool) requisitionDemoRepository else remoteRepository
    }

    /**
     * A new M_2 is returned on each call, always built from the NetworkDataHolder held by
     * provider8.
     */
    fun createMobileServiceAuth(): M_2 {
        return M_2(
            provider8.get() as NetworkDataHolder
        )
    }
}
