/*
 * Prepares a BaseAribaFragment subclass for Hilt field injection. The first attach builds a
 * component-aware context wrapper that getContext then returns, and onGetLayoutInflater clones the
 * inflater over a fresh wrapper. inject is guarded by a flag so it runs once; it sets
 * PredefinedPackageFragment's permission manager and logger from the app-wide singletons and its
 * navigator from the component's provider17.
 */
package com.sap.ariba.ibx.ui.packages;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.action.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.view.ViewGroup;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.MappedLoggedSafeNavigatorFacade;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_PredefinedPackageFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {

    /**
     * Never reset once created, so a fragment keeps the wrapper from its first attach.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * The constructor sets it false; inject sets it true before the first assignment, so a second
     * call skips straight out.
     */
    private boolean injected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext() already returns the host context
        // the wrapper wraps.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        // Guards against one instance being attached to two activities; with no wrapper yet, the
        // check passes.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * The inflater function is passed unchanged to the base class; injection waits for attach.
     */
    public Hilt_PredefinedPackageFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> fragmentDependencies) {
        super(fragmentDependencies);
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is created, so it is never refreshed afterwards.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // A detached fragment has no context unless the get-context fix is disabled
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override // com.sap.ariba.ibx.ui.base.BaseAribaFragment
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            PredefinedPackageComponent predefinedPackageComponent = (PredefinedPackageComponent) generatedComponent();
            PredefinedPackageFragment predefinedPackageFragment = (PredefinedPackageFragment) this;
            // ClassCastException results if the subclass is not PredefinedPackageFragment or if
            // the component does not also extend FragmentComponent.
            FragmentComponent fragmentComponent = (FragmentComponent) predefinedPackageComponent;
            predefinedPackageFragment.permissionManager = (PermissionManager) fragmentComponent.appSingletons.permissionManagerProvider.get();
            predefinedPackageFragment.logger = (Logger2) fragmentComponent.appSingletons.loggerProvider.get();
            predefinedPackageFragment.navigator = (MappedLoggedSafeNavigatorFacade) fragmentComponent.provider17.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
