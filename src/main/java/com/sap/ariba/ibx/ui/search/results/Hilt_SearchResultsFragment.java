/*
 * Base class for the search results fragment that wires in its dependencies when it attaches. Both
 * onAttach overloads build a context wrapper around the host context once, read the get-context
 * flag, and then call inject. inject fills the concrete SearchResultsFragment's fields from the
 * fragment component and its app component. The attach check and getContext share
 * componentContext, and layout inflaters are cloned so that the views they inflate see a context
 * tied to this fragment.
 */
package com.sap.ariba.ibx.ui.search.results;

import app.action.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;
import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.domain.mapper.DetailsArgumentsMapper;
import com.sap.ariba.ibx.navigation.NavigatorMapperLogger;
import com.sap.ariba.ibx.navigation.SafeNavigator;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.FragmentTransitionController;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

public abstract class Hilt_SearchResultsFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {
    /**
     * Null until the first attach builds it from the host context; after that it is kept and is
     * what getContext returns.
     */
    private ContextWrapper componentContext;
    /**
     * Read once together with componentContext; when true, getContext returns the wrapper even
     * after the host context is gone.
     */
    private boolean disableGetContextFix;
    /**
     * Guards inject so the fields are set only on the first attach, even though both onAttach
     * overloads call it.
     */
    private boolean injected = false;

    public Hilt_SearchResultsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> fragmentDependencies) {
        super(fragmentDependencies);
    }

    @Override 
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override 
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper component_context = this.componentContext;
        // The condition holds on the first attach, while componentContext is still null; after
        // that, the activity of the existing wrapper must be this activity.
        Preconditions.checkState(component_context == null || FragmentComponentManager.findActivity(component_context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override 
    public Context getContext() {
        // Before attach or after detach the base context is null, so null comes back unless the
        // flag read at attach turned the fix off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    // Field injection from the fragment and application components
    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // One component object is cast both to the generated injector and to
            // FragmentComponent, so it must be both; the cast of this succeeds only when the
            // concrete class is SearchResultsFragment.
            SearchResultsFragment_GeneratedInjector generatedComponent = (SearchResultsFragment_GeneratedInjector) generatedComponent();
            SearchResultsFragment fragment = (SearchResultsFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent;
            AppComponent appComponent = fragmentComponent.appSingletons;
            fragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            fragment.isDemoMode = (Boolean) appComponent.isDemoModeProvider.get();
            fragment.logger = (Logger2) appComponent.loggerProvider.get();
            fragment.fragmentAnimator = (FragmentTransitionController) fragmentComponent.fragmentAnimatorProvider.get();
            // The navigator wraps the component's SafeNavigator together with
            // DetailsArgumentsMapper.INSTANCE and a logger from the app component.
            fragment.navigator = new NavigatorMapperLogger((SafeNavigator) fragmentComponent.safeNavigatorProvider.get(), DetailsArgumentsMapper.INSTANCE, (Logger2) appComponent.loggerProvider.get());
        }
    }

    @Override 
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layout_inflater = super.onGetLayoutInflater(bundle);
        // Every inflater is cloned around a new context wrapper that holds this fragment.
        return layout_inflater.cloneInContext(FragmentComponentManager.createContextWrapper(layout_inflater, this));
    }
}
