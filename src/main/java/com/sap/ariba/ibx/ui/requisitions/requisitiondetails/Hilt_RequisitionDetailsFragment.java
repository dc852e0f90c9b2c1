/*
 * Injects the requisition details fragment's dependencies when it attaches, and supplies a context
 * and layout inflater wrapped around this fragment. Both onAttach overloads build the wrapped
 * context once and then call inject(), which fills the subclass's fields from the generated
 * component on the first call only. getContext() hands out the cached wrapper while the fragment
 * has a base context, or regardless of that when the context fix is disabled. The Activity
 * overload also checks that a repeat attach targets the same activity the cached wrapper came
 * from.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

import app.action.Logger2;

import app.screen.ResultData;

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

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.domain.mapper.RequisitionStatusMapper;
import com.sap.ariba.ibx.navigation.RequisitionSafeNavigator;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import com.sap.ariba.ibx.ui.form.FormBaseFragment;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_RequisitionDetailsFragment<VB extends ViewBinding, S extends ResultData> extends FormBaseFragment<VB, S> {
    /**
     * Created on the first attach or getContext call and never rebuilt, so it stays bound to the
     * first host.
     */
    private ContextWrapper componentContext;
    /**
     * Read once, together with the wrapper; when true, getContext returns the wrapper even after
     * the base context is gone.
     */
    private boolean disableGetContextFix;
    /**
     * Guards inject(): both attach paths call it, but fields are assigned only once.
     */
    private boolean injected = false;

    /**
     * Passes the binding inflater straight to FormBaseFragment; no injection happens until attach.
     */
    public Hilt_RequisitionDetailsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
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
        // On the first attach componentContext is still null, so the check passes; only an
        // existing wrapper can point at a different activity.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Throws if the fragment is attached again to another activity, because the cached wrapper
        // would still refer to the old one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Only the first call does work; later calls keep the first wrapper and the flag read
        // alongside it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment (null base context) gets null rather than the
        // stale wrapper.
        if (super.getContext() != null || this.disableGetContextFix) {
            this.initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // Set before any field is filled, so a nested call during injection returns at once.
            this.injected = true;
            ComponentProvider component = (ComponentProvider) this.generatedComponent();
            RequisitionDetailsFragment fragment = (RequisitionDetailsFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) component;
            // The permission manager and logger come from the app-level component; the navigator
            // comes from the fragment-level provider.
            AppComponent appComponent = fragmentComponent.appComponent;
            fragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            fragment.logger = (Logger2) appComponent.loggerProvider.get();
            fragment.navigator = (RequisitionSafeNavigator) fragmentComponent.requisitionDetailsNavigatorProvider.get();
            // The status mapper is built directly, one new instance per fragment, rather than
            // taken from a provider.
            fragment.statusTypeMapper = new RequisitionStatusMapper();
            fragment.alchemerManager = fragmentComponent.applicationComponent.alchemerManager();
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a fragment-bound context, so views inflated for this fragment
        // see that context instead of the plain host.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
