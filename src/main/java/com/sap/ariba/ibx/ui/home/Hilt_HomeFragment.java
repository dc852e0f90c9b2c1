/*
 * Hilt base class for HomeFragment that sets up a component-scoped context and injects the
 * fragment's fields when it attaches. Both onAttach overloads create the context wrapper if it is
 * missing and then call inject, which the injected flag limits to one run. getContext and
 * onGetLayoutInflater expose the wrapped context, so lookups and inflated views resolve through
 * the fragment component. inject fills the fields from two sources: application-level singletons
 * and fragment-level providers, plus one mapper that is built directly.
 */
package com.sap.ariba.ibx.ui.home;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.domain.mapper.RequisitionUiItemMapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.navigation.TabSafeNavigator;
import com.sap.ariba.ibx.ui.base.BaseAribaComponent;
import com.sap.ariba.ibx.ui.base.BaseAribaMainFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import demo.DemoFlowFactory;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_HomeFragment<VB extends ViewBinding> extends BaseAribaMainFragment<VB> {
    /**
     * Built once and reused; null until the first attach or a getContext call made while attached.
     */
    private ContextWrapper componentContext;
    /**
     * Captured when the wrapper is built. While false, getContext returns null once the host
     * context is gone.
     */
    private boolean disableGetContextFix;
    /**
     * Ensures injection runs once even though both onAttach overloads call inject for the same
     * attach.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The null check makes setup one-time; later calls keep the first wrapper and the first
        // flag value.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled yields null rather than a stale wrapper; otherwise the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes views inflated by this fragment see the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeat attach must target the same activity that the existing wrapper resolves to; a
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_HomeFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // Set before the providers are read, so a failure partway through is not retried on a
            // later attach.
            this.injected = true;
            // Assumes generatedComponent() is a FragmentComponent. Otherwise the casts throw
            // ClassCastException.
            HomeComponent homeComponent = (HomeComponent) generatedComponent();
            HomeFragment homeFragment = (HomeFragment) this;
            FragmentComponent fragmentComponentImpl = (FragmentComponent) homeComponent;
            // The permission manager, demo mode flag and demo flow factory come from these
            // application singletons; the navigator and speech recognizer host come from
            // fragment-level providers.
            AppComponent applicationComponentImpl = fragmentComponentImpl.appSingletons;
            homeFragment.permissionManager = (PermissionManager) applicationComponentImpl.permissionManagerProvider.get();
            homeFragment.isDemoMode = (Boolean) applicationComponentImpl.demoModeProvider.get();
            homeFragment.navigator = (TabSafeNavigator) fragmentComponentImpl.tabNavigatorProvider.get();
            homeFragment.demoFlowFactory = (DemoFlowFactory) applicationComponentImpl.demoFlowFactoryProvider.get();
            // The mapper is created directly with new rather than taken from a provider, so each
            // injection gets its own instance.
            homeFragment.requisitionStatusToCardLabelMapper = new RequisitionUiItemMapper();
            homeFragment.alchemerManager = fragmentComponentImpl.applicationComponent.alchemerManager();
            homeFragment.aribaSpeechRecognizerHost = (BaseAribaComponent) fragmentComponentImpl.speechRecognizerHostProvider.get();
        }
    }
}
