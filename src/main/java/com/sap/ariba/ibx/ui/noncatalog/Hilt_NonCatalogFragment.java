/*
 * Prepares a form fragment for Hilt field injection. Each onAttach overload builds a
 * component-aware context wrapper once, then injects, and the injected flag confines injection to
 * one pass. getContext returns that wrapper instead of the host context, and onGetLayoutInflater
 * clones the inflater over its own wrapper. inject copies four dependencies from the
 * FragmentComponent into the NonCatalogFragment subclass.
 */
package com.sap.ariba.ibx.ui.noncatalog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.action.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.screen.ResultData;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.SafeNavigatorFacade;
import com.sap.ariba.ibx.ui.base.FragmentTransitionController;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import com.sap.ariba.ibx.ui.form.FormBaseFragment;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_NonCatalogFragment<VB extends ViewBinding, S extends ResultData> extends FormBaseFragment<VB, S> {

    /**
     * Set on the first initializeComponentContext call and never cleared here, so later calls
     * reuse it.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private boolean injected;

    @Override
    public void onAttach(Context context) {
        // The framework's onAttach(Context) may also call onAttach(Activity), so both bodies can
        // run; the injected flag keeps injection to a single pass.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        // The first attach passes because the wrapper is still null; a later attach must resolve
        // to the activity the wrapper was built on.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_NonCatalogFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() bypasses this class's override, which would call back into this
            // method while the wrapper is still null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the get-context fix is disabled
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override // com.sap.ariba.ibx.ui.form.FormBaseFragment
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The casts assume this object is a NonCatalogFragment and that the component is also
            // a FragmentComponent; a mismatch throws ClassCastException.
            NonCatalogComponent nonCatalogComponent = (NonCatalogComponent) generatedComponent();
            NonCatalogFragment nonCatalogFragment = (NonCatalogFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) nonCatalogComponent;
            // The permission manager and logger come from the app-wide singletons, while the
            // animator and navigator come straight from the fragment component.
            nonCatalogFragment.permissionManager = (PermissionManager) fragmentComponent.appSingletons.permissionManagerProvider.get();
            nonCatalogFragment.fragmentAnimator = (FragmentTransitionController) fragmentComponent.fragmentAnimatorProvider.get();
            nonCatalogFragment.logger = (Logger2) fragmentComponent.appSingletons.loggerProvider.get();
            nonCatalogFragment.navigator = (SafeNavigatorFacade) fragmentComponent.provider16.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
