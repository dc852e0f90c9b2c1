/*
 * Hilt base class for MultipleProductsFragment that prepares a component-scoped context and
 * injects the fragment's fields when it attaches. Both onAttach overloads run the same steps:
 * create the context wrapper if it is still null, then call inject, which the injected flag limits
 * to one run. getContext and onGetLayoutInflater both expose the wrapped context, so lookups and
 * inflated views resolve through the fragment component rather than the raw host context.
 */
package com.sap.ariba.ibx.ui.flow.list;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;
import android.view.ViewGroup;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.MappedSafeNavigatorFacade;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_MultipleProductsFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {
    /**
     * Created once by initializeComponentContext and then reused; stays null until the first
     * attach or a getContext call made while attached.
     */
    private ContextWrapper componentContext;
    /**
     * Read at the same moment the wrapper is built. While false, getContext returns null once the
     * fragment has no host context.
     */
    private boolean disableGetContextFix;
    /**
     * Guards inject so field assignment happens once even when both onAttach overloads fire for a
     * single attach.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The null check makes this a one-time setup, so later calls keep the first wrapper and
        // the first flag value.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached and the fix is enabled, null is returned instead of a stale wrapper;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated by this fragment see the component context, not the plain
        // host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching is allowed only to the same activity that the existing wrapper already
        // points to; a different activity fails this check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_MultipleProductsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // The flag is set before any provider is read, so a throwing provider does not cause a
            // retry on the next attach.
            this.injected = true;
            // Both casts assume generatedComponent() returns a FragmentComponent. Any other
            // type throws ClassCastException here.
            ProductsFragmentComponent productsFragmentComponent = (ProductsFragmentComponent) generatedComponent();
            MultipleProductsFragment multipleProductsFragment = (MultipleProductsFragment) this;
            FragmentComponent fragmentComponentImpl = (FragmentComponent) productsFragmentComponent;
            // The permission manager comes from the application-level singletons, the navigator
            // from a fragment-level provider, and alchemerManager from the application component.
            multipleProductsFragment.permissionManager = (PermissionManager) fragmentComponentImpl.appSingletons.permissionManagerProvider.get();
            multipleProductsFragment.navigator = (MappedSafeNavigatorFacade) fragmentComponentImpl.mappedNavigatorProvider.get();
            multipleProductsFragment.alchemerManager = fragmentComponentImpl.applicationComponent.alchemerManager();
        }
    }
}
