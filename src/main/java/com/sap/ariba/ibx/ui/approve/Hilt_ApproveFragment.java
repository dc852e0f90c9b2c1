/*
 * Base for the approve fragment that wires dependency injection into the fragment lifecycle. On
 * attach it wraps the host context in a component-aware wrapper. It then fills the permission
 * manager and navigator of the concrete ApproveFragment from the generated component. getContext
 * and the layout inflater both hand out wrapped contexts, so later lookups see the component.
 */
package com.sap.ariba.ibx.ui.approve;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.SafeNavigatorHolder;
import com.sap.ariba.ibx.ui.base.BaseAribaMainFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_ApproveFragment<VB extends ViewBinding> extends BaseAribaMainFragment<VB> {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_ApproveFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the fix flag; later calls keep both, so
        // a repeated attach reuses the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment without a base context gets null. With the fix
        // disabled, it falls through to the cached wrapper instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects an attach to a different activity, since the cached wrapper would still point at
        // the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void inject() {
        // Injection runs once per fragment instance, because both onAttach overloads call inject.
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement both ApproveActions and FragmentComponent,
            // and this must be an ApproveFragment, or the casts throw.
            ApproveActions component = (ApproveActions) generatedComponent();
            ApproveFragment approveFragment = (ApproveFragment) this;
            // Fills the fragment's dependencies from the generated component.
            FragmentComponent fragmentComponent = (FragmentComponent) component;
            approveFragment.permissionManager =
                    (PermissionManager) fragmentComponent.parentComponent.permissionManagerProvider.get();
            approveFragment.navigator = (SafeNavigatorHolder) fragmentComponent.navigatorProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a component-aware wrapper of its own context, so inflated views
        // resolve the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
