/*
 * Hooks the requisitions fragment into dependency injection: the first onAttach builds a wrapped
 * component context and then injects four fields once. The permission manager, the requisition
 * tabs holder (stored as userSelectedReqTab) and the logger come from app-wide singletons, while
 * the requisition navigator comes from the fragment component. getContext and onGetLayoutInflater
 * return the wrapped context, so views inflate against the component.
 */
package com.sap.ariba.ibx.ui.requisitions;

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
import com.sap.ariba.ibx.navigation.RequisitionArgumentsSafeNavigator;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import app.persona.RequisitionTabsHolder;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_RequisitionsFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {
    private ContextWrapper componentContext;
    /**
     * Set true before the lookups, so a second inject call is a no-op even when both onAttach
     * overloads run for one attach.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A null wrapper means this is the first attach; otherwise the new activity must be the
        // one the wrapper was built on, or checkState fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    public Hilt_RequisitionsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read only when the wrapper is first created, and getContext reuses it
            // afterwards.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // A detached fragment yields null unless the fix is disabled, in which case the earlier
        // wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The casts below assume the component implements both RequisitionsFragmentComponent
            // and FragmentComponent, and that this is a RequisitionsFragment.
            RequisitionsFragmentComponent requisitionsFragmentComponent = (RequisitionsFragmentComponent)this.generatedComponent();
            RequisitionsFragment requisitionsFragment = (RequisitionsFragment) this;
            requisitionsFragment.permissionManager = (PermissionManager) (((FragmentComponent) requisitionsFragmentComponent).appSingletons.permissionManager.get());
            requisitionsFragment.userSelectedReqTab = (RequisitionTabsHolder) (((FragmentComponent) requisitionsFragmentComponent).appSingletons.requisitionTabsHolder.get());
            requisitionsFragment.logger = (Logger2) (((FragmentComponent) requisitionsFragmentComponent).appSingletons.logger.get());
            requisitionsFragment.navigator = (RequisitionArgumentsSafeNavigator) (((FragmentComponent) requisitionsFragmentComponent).requisitionNavigator.get());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the default inflater but swaps in a wrapper, so inflated views get the
        // component context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }
}
