/*
 * Prepares a picker fragment for Hilt field injection, following the same steps as the form
 * variant but injecting only two fields. A component-aware context wrapper is built once on attach
 * and then returned by getContext, and onGetLayoutInflater wraps the inflater's context the same
 * way. inject runs its body only once, filling NonCatalogPickerFragment's permission manager and
 * transition controller.
 */
package com.sap.ariba.ibx.ui.noncatalog.picker;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import paging.PagingParams;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.ui.base.FragmentTransitionController;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import com.sap.ariba.ibx.ui.picker.PickerFragment;
import com.sap.ariba.ibx.ui.picker.PickerOption;

public abstract class Hilt_NonCatalogPickerFragment<I extends PickerOption, P extends PagingParams> extends PickerFragment<I, P> {

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Defaults to false because no constructor here sets it; inject flips it before touching any
     * field.
     */
    private boolean injected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) may reach onAttach(Activity) first; the second pass through
        // initializeComponentContext and inject then does nothing.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        // Rejects reattachment to another activity: a wrapper built earlier must belong to the
        // same activity passed in now.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Both reads use super.getContext(), the unwrapped host context, so the getContext
            // override below is not re-entered.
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

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Fails with ClassCastException unless this is a NonCatalogPickerFragment whose
            // component is also a FragmentComponent.
            NonCatalogPickerComponent nonCatalogPickerComponent = (NonCatalogPickerComponent) generatedComponent();
            NonCatalogPickerFragment nonCatalogPickerFragment = (NonCatalogPickerFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) nonCatalogPickerComponent;
            nonCatalogPickerFragment.permissionManager = (PermissionManager) fragmentComponent.appSingletons.permissionManagerProvider.get();
            nonCatalogPickerFragment.fragmentAnimator = (FragmentTransitionController) fragmentComponent.fragmentAnimatorProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a wrapper tied to this fragment, not the bare
        // activity context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
