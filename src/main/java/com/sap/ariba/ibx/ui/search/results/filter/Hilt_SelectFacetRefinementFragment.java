/*
 * Base class for SelectFacetRefinementFragment that sets up its injection when it attaches.
 * Whichever onAttach overload runs builds the context wrapper once from the host context, records
 * whether the get-context fix is off, and calls inject. inject copies the permission manager, the
 * shared preferences marker, the transition controller and the demo flag from the fragment
 * component and its app component into the concrete fragment. Each layout inflater is cloned
 * around a wrapper for this fragment.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.data.local.LocalDataMarker;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.FragmentTransitionController;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

public abstract class Hilt_SelectFacetRefinementFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {
    /**
     * Stays null until the first attach builds it; afterwards it is the context that getContext
     * returns.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Set to true before the fields are filled, so repeated onAttach calls leave the injected
     * objects as they are.
     */
    private boolean injected = false;

    public Hilt_SelectFacetRefinementFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> fragmentDependencies) {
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
        // This passes on the first attach, or when the activity of the existing wrapper is this same
        // activity.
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
        // With no host context and the fix on, callers get null rather than the stored wrapper.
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
            // generatedComponent() must return one object that is both the generated injector and
            // a FragmentComponent, and this must be a SelectFacetRefinementFragment; otherwise
            // these casts throw.
            SelectFacetRefinementFragment_GeneratedInjector generatedComponent = (SelectFacetRefinementFragment_GeneratedInjector) generatedComponent();
            SelectFacetRefinementFragment fragment = (SelectFacetRefinementFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent;
            AppComponent appComponent = fragmentComponent.appSingletons;
            fragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            fragment.sharedPrefs = (LocalDataMarker) appComponent.localDataMarkerProvider.get();
            fragment.fragmentAnimator = (FragmentTransitionController) fragmentComponent.fragmentAnimatorProvider.get();
            fragment.isDemo = (Boolean) appComponent.isDemoModeProvider.get();
        }
    }

    @Override 
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layout_inflater = super.onGetLayoutInflater(bundle);
        // Each inflater handed out is cloned around a fresh context wrapper holding this fragment.
        return layout_inflater.cloneInContext(FragmentComponentManager.createContextWrapper(layout_inflater, this));
    }
}
