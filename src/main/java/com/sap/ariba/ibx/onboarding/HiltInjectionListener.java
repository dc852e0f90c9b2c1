/*
 * Context-available listener that injects dependencies, or sets up AppCompat, for one activity
 * chosen by an index fixed at construction. Activity constructors register it:
 * Hilt_OnboardingActivity with 0 and Hilt_B360MenuActivity with 1. It runs when ComponentActivity
 * reports its context as available during creation. Indices 0 to 3 delegate to the activity's own
 * inject method. Index 4 fills an OnboardingExtraActivity's fields straight from the Hilt
 * components. Any other value installs the AppCompat view factory and delegate state.
 */
package com.sap.ariba.ibx.onboarding;

import app.action.Logger2;

import androidx.appcompat.app.AppCompatDelegate;

import app.auth.UserProfile;

import b360.B360OnboardingTask;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.errors.ErrorInterceptor;

import network.NetworkDataHolder;

import odata.ODataManagerProvider;

import app.persona.UserSessionState;

import app.requisition3.RequisitionDataManagerFactory;

import app.tasks.TaskScheduler;

import app.screenshot2.PendingTask;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import com.sap.ariba.ibx.ApplicationComponent;
import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.data.local.LocalDataMarker;
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences;
import com.sap.ariba.ibx.data.source.realm.RealmRepository;
import com.sap.ariba.ibx.domain.securestore.SecureStore;
import com.sap.ariba.ibx.domain.usecase.realm.RestoreRealmUseCase;
import com.sap.ariba.ibx.global.di.AppServicesModule;
import com.sap.ariba.ibx.global.settings.AppPreferences;
import com.sap.ariba.ibx.oboarding.FlowManager;
import com.sap.ariba.ibx.sarm.presentation.Hilt_B360MenuActivity;
import com.sap.ariba.ibx.ui.Hilt_MenuActivity;
import com.sap.ariba.ibx.ui.base.Hilt_BaseAribaActivity;
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStepsComponent;
import com.sap.ariba.ibx.ui.onboarding.extrasteps.OnboardingExtraActivity;
import com.sap.ariba.ibx.utils.CustomThemeLoader;

import kotlinx.coroutines.CoroutineScope;

public final class HiltInjectionListener implements OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable and must match the activity's real class, since
     * each branch casts the activity and a mismatch throws ClassCastException.
     */
    public final int index;
    public final ComponentActivity activity;

    public HiltInjectionListener(ComponentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context it) {
        // The context argument is never read; only index and activity decide the work.
        switch (index) {
            case 0:
                // OnboardingActivity.inject()
                ((Hilt_OnboardingActivity) activity).inject();
                break;
            case 1:
                // B360MenuActivity.inject()
                ((Hilt_B360MenuActivity) activity).inject();
                break;
            case 2:
                // MenuActivity.inject()
                ((Hilt_MenuActivity) activity).inject();
                break;
            case 3:
                // BaseAribaActivity.inject()
                ((Hilt_BaseAribaActivity) activity).inject();
                break;
            case 4:
                // OnboardingExtraActivity
                OnboardingExtraActivity that = (OnboardingExtraActivity) activity;
                // The injected flag makes repeat calls a no-op, so fields set here are not
                // replaced if the listener fires again.
                if (!that.injected) {
                    that.injected = true;
                    // The activity-level generated component doubles as the ApplicationComponent,
                    // whose singletonComponent supplies the app-wide providers; only the custom
                    // theme loader comes from the activity-level component itself.
                    ApplicationComponent activityComponent = (ApplicationComponent) (ExtraStepsComponent) that.generatedComponent();
                    AppComponent singletonComponent = activityComponent.singletonComponent;
                    that.flowManager = (FlowManager) singletonComponent.flowManagerProvider.get();
                    that.localDataMarker = (LocalDataMarker) singletonComponent.localDataMarkerProvider.get();
                    that.sessionState = (UserSessionState) singletonComponent.userSessionProvider.get();
                    UserProfile b360UserSession = (UserProfile) singletonComponent.b360UserSessionProvider.get();
                    that.customThemeLoader = (CustomThemeLoader) activityComponent.customThemeLoaderProvider.get();
                    // This application context is passed to both onboarding tasks built below.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    // The provider get calls in these arguments run left to right, and
                    // RestoreRealmUseCase gets a freshly built UseCaseDependencies rather than one
                    // from a provider.
                    that.onboardingTask = new AribaOnboardingTask(
                            context,
                            (NetworkDataHolder) singletonComponent.networkDataHolderProvider.get(),
                            (ODataManagerProvider) singletonComponent.oDataManagerProvider.get(),
                            (Logger2) singletonComponent.loggerProvider.get(),
                            (UserSessionState) singletonComponent.userSessionProvider.get(),
                            (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                            (PendingTask) singletonComponent.pendingTaskProvider.get(),
                            (TaskScheduler) singletonComponent.taskSchedulerProvider.get(),
                            (CoroutineScope) singletonComponent.coroutineScopeProvider.get(),
                            new RestoreRealmUseCase(
                                    (RealmRepository) singletonComponent.realmRepositoryProvider.get(),
                                    (AribaRealmPreferences) singletonComponent.realmPreferencesProvider.get(),
                                    (ErrorInterceptor) singletonComponent.databaseManagerProvider.get(),
                                    AppServicesModule.provideCoroutineScope(singletonComponent.globalModule)),
                            (SecureStore) singletonComponent.secureStoreProvider.get());
                    // The B360 task draws on several of the same providers as the Ariba task
                    // above, each through its own get call.
                    that.b360OnboardingTask = new B360OnboardingTask(
                            context,
                            (RequisitionDataManagerFactory) singletonComponent.requisitionDataManagerFactoryProvider.get(),
                            (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                            (NetworkDataHolder) singletonComponent.networkDataHolderProvider.get(),
                            (PendingTask)  singletonComponent.pendingTaskProvider.get());
                    that.appPreferences = (AppPreferences) singletonComponent.appPreferencesProvider.get();
                }
                break;
            // Reached for any index below 0 or above 4, and the activity must then be an
            // AppCompatActivity.
            default:
                // Sets up the AppCompat delegate with the restored state
                AppCompatActivity that2 = (AppCompatActivity) activity;
                AppCompatDelegate delegateObj = that2.getDelegate();
                // The view factory is installed before the delegate's onCreate runs, so it is in
                // place before any view is inflated through the delegate.
                delegateObj.installViewFactory();
                // consumeRestoredStateForKey returns the bundle saved under this key and removes
                // it, so a first launch or a second call yields null.
                delegateObj.onCreate(that2.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                break;
        }
    }

}
