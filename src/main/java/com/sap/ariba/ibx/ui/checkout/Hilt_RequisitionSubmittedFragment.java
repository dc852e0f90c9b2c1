/*
 * Prepares RequisitionSubmittedFragment on attach: a component context wrapper is built once, then
 * a guarded injection copies app-wide and fragment-scoped objects, including the user session,
 * into the fragment's fields. getContext and onGetLayoutInflater expose that same wrapper, so code
 * and inflated views resolve through it.
 */
package com.sap.ariba.ibx.ui.checkout;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.action.Logger2;
import app.persona.UserSessionState;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.SafeNavigatorFacadeB;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_RequisitionSubmittedFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {
    private boolean disableGetContextFix;
    private boolean injected = false;
    /**
     * Built on first attach and then reused by getContext; nothing shown here resets it.
     */
    private ContextWrapper componentContext;

    public Hilt_RequisitionSubmittedFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment with no base context reports null instead of the stale
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        // injected stays true after the first run, so the onAttach(Context) and onAttach(Activity)
        // paths together fill the fields once; the casts need the component to implement both
        // interfaces.
        if (!injected) {
            injected = true;
            RequisitionSubmittedComponent requisitionSubmittedComponent = (RequisitionSubmittedComponent) generatedComponent();
            RequisitionSubmittedFragment requisitionSubmittedFragment = (RequisitionSubmittedFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) requisitionSubmittedComponent;
            AppComponent appComponent = fragmentComponent.singletonComponent;
            requisitionSubmittedFragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            requisitionSubmittedFragment.logger = (Logger2) appComponent.loggerProvider.get();
            // The session object is taken from its provider at injection time, not on each use.
            requisitionSubmittedFragment.userSession = (UserSessionState) appComponent.userSessionProvider.get();
            requisitionSubmittedFragment.navigator = (SafeNavigatorFacadeB) fragmentComponent.requisitionSubmittedNavigatorProvider.get();
            requisitionSubmittedFragment.alchemerManager = fragmentComponent.applicationComponent.alchemerManager();
        }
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
        ContextWrapper contextWrapper = componentContext;
        // A non-null wrapper from another activity means this instance was kept across hosts;
        // checkState then throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Views inflated with the returned clone see the component wrapper, not the bare activity
        // context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }
}
