/*
 * Base class that wires dependencies into an OnboardingActivity. Its constructor registers a
 * HiltInjectionListener with index 0, and that listener calls inject once the context is
 * available. inject pulls each field from the app-wide singleton component's providers, builds a
 * SetDemoModeUseCase from three of them, and records the app version.
 */
package com.sap.ariba.ibx.onboarding;

import app.action.Logger2;

import app.auth.UserProfile;

import demo.DemoFlowFactory;

import app.errors.ErrorInterceptor;
import app.flow2.ConditionalInvoker;
import app.theme.ThemePreferenceStore;
import app.persona.UserSessionState;

import com.sap.ariba.ibx.ApplicationComponent;
import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.domain.usecase.SetDemoModeUseCase;
import com.sap.ariba.ibx.global.di.AppServicesModule;
import com.sap.ariba.ibx.global.mobileservice.version.VersionNumber;
import com.sap.ariba.ibx.global.settings.AppPreferences;
import com.sap.ariba.ibx.global.settings.AppSetting;
import com.sap.ariba.ibx.oboarding.FlowManager;
import com.sap.ariba.ibx.ui.base.BaseAribaActivity;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

public abstract class Hilt_OnboardingActivity extends BaseAribaActivity {

    /**
     * Guards inject so the fields are assigned only on the first call; later calls return at once.
     */
    private boolean injected = false;

    public Hilt_OnboardingActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Index 0 is the branch of HiltInjectionListener that casts back to this class and calls
        // inject.
        addOnContextAvailableListener(new HiltInjectionListener(this, 0));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            // Both casts assume this object is an OnboardingActivity whose component is an
            // ApplicationComponent. Otherwise a ClassCastException is thrown.
            OnboardingComponent component = (OnboardingComponent) generatedComponent();
            OnboardingActivity activity = (OnboardingActivity) this;
            AppComponent singletonComponent = ((ApplicationComponent) component).singletonComponent;
            activity.rootPermissionManager = (PermissionManager) singletonComponent.rootPermissionManagerProvider.get();
            // Built anew at injection from the demo mode repository, the database manager and a
            // fresh UseCaseDependencies, not taken from a provider.
            activity.enterDemoModeUseCase = new SetDemoModeUseCase(
                    (ConditionalInvoker) singletonComponent.demoModeRepositoryProvider.get(),
                    (ErrorInterceptor) singletonComponent.databaseManagerProvider.get(),
                    AppServicesModule.provideCoroutineScope(singletonComponent.globalModule));
            activity.appPreferences = (AppPreferences) singletonComponent.appPreferencesProvider.get();
            activity.themeManager = (ThemePreferenceStore) singletonComponent.themeManagerProvider.get();
            activity.userSession = (UserSessionState) singletonComponent.userSessionProvider.get();
            activity.b360UserSession = (UserProfile) singletonComponent.b360UserSessionProvider.get();
            activity.flowManager = (FlowManager) singletonComponent.flowManagerProvider.get();
            activity.demoFlowFactory = (DemoFlowFactory) singletonComponent.demoFlowFactoryProvider.get();
            activity.logger = (Logger2) singletonComponent.loggerProvider.get();
            activity.appSetting = (AppSetting) singletonComponent.provideAppSettingProvider.get();
            // Fixed string literal parsed into a VersionNumber; it does not come from any
            // provider.
            activity.actualVersion = new VersionNumber("1.12.4");
        }
    }

}
