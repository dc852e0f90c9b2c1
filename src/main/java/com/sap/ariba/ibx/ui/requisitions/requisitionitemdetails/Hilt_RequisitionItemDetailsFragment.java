/*
 * Wires dependencies into the requisition item details fragment as it attaches, and provides a
 * fragment-scoped context and inflater. A shared wrapper context is created lazily on the first
 * attach or getContext call and reused afterwards. Each onAttach overload sets up that wrapper and
 * then calls inject(), which copies a permission manager and a navigator into the subclass once.
 * The Activity overload refuses a second attach to a different activity than the one the wrapper
 * holds.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.screen.ResultData;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.MappedSafeNavigatorFacadeB;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import com.sap.ariba.ibx.ui.form.FormBaseFragment;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_RequisitionItemDetailsFragment<VB extends ViewBinding, S extends ResultData> extends FormBaseFragment<VB, S> {
    /**
     * Built once from the base context at first use; every later getContext call returns this same
     * object.
     */
    private ContextWrapper componentContext;
    /**
     * Captured together with the wrapper; when true, getContext skips its null check on the base
     * context.
     */
    private boolean disableGetContextFix;
    /**
     * Stops a second inject() call from reassigning fields; both attach overloads call inject().
     */
    private boolean injected = false;

    /**
     * Only forwards the binding inflater to FormBaseFragment; fields stay unset until attach.
     */
    public Hilt_RequisitionItemDetailsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        // The first attach has no wrapper yet, so it always passes; after that the wrapper's
        // activity must match the new one.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Fails fast rather than keep a wrapper tied to a previous activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // The null test keeps the first wrapper, so a later call never swaps the context or the
        // flag.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Returns null for a detached fragment unless the fix is disabled, in which case the
        // cached wrapper comes back anyway.
        if (super.getContext() != null || this.disableGetContextFix) {
            this.initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // Flag flipped before the assignments, so a nested call during injection does nothing.
            this.injected = true;
            ItemDetailsComponent component = (ItemDetailsComponent) this.generatedComponent();
            RequisitionItemDetailsFragment fragment = (RequisitionItemDetailsFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) component;
            // The permission manager comes from the app-level component; the navigator comes from
            // the item details navigator provider on the fragment-level component.
            fragment.permissionManager = (PermissionManager) fragmentComponent.appComponent.permissionManagerProvider.get();
            fragment.navigator = (MappedSafeNavigatorFacadeB) fragmentComponent.requisitionItemDetailsNavigatorProvider.get();
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Re-creates the inflater around a fragment-bound context, so layouts inflated here use
        // it.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
