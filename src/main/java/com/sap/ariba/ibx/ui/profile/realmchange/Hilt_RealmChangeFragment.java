/*
 * Attaches a dependency-injection context to the realm-change fragment and fills its permission
 * manager once per instance. Either onAttach overload builds a wrapped component context and then
 * runs inject. getContext and onGetLayoutInflater hand out that wrapped context, so lookups and
 * inflated views resolve through the fragment's component. componentContext, disableGetContextFix
 * and injected are set on the first attach and kept for the life of the instance.
 */
package com.sap.ariba.ibx.ui.profile.realmchange;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import android.view.ViewGroup;
import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_RealmChangeFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {

    /**
     * Lazily created wrapper around the host context; once set it is never replaced, so a later
     * attach reuses it.
     */
    private ContextWrapper componentContext;

    /**
     * Guards inject so the assignment runs at most once, even when both onAttach overloads fire
     * for one attach.
     */
    private boolean injected = false;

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
        // A null wrapper means this is the first attach; otherwise the activity must be the one
        // the cached wrapper was built on, or checkState fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_RealmChangeFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> fragmentDependencies) {
        super(fragmentDependencies);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only when the wrapper is first made, and getContext relies on it
            // afterwards.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // While detached the result is null, unless the fix flag is set, in which case the wrapper
        // cached from the earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            // The component is also cast to FragmentComponent to reach the app-wide singletons,
            // and the cast of this to RealmChangeFragment assumes the concrete subclass.
            RealmChangeFragmentComponent realmChangeFragmentComponent = (RealmChangeFragmentComponent) generatedComponent();
            ((RealmChangeFragment) this).permissionManager = (PermissionManager) ((FragmentComponent) realmChangeFragmentComponent).appSingletons.permissionManager.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the default inflater but swaps in a wrapper, so inflated views see the
        // component context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }
}
