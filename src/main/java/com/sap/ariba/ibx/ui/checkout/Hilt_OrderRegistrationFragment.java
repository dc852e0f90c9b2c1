/*
 * Gives OrderRegistrationFragment its dependencies and a component-backed context when it attaches
 * to an activity. Each onAttach overload first builds the context wrapper, then runs a one-time
 * injection that reads app-wide and fragment-scoped providers into the fragment's fields.
 * getContext and onGetLayoutInflater then hand out that wrapper, so views inflated for the form
 * resolve against the same component.
 */
package com.sap.ariba.ibx.ui.checkout;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.action.Logger2;
import app.screen.ResultData;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.MappedLoggedSafeNavigator;
import com.sap.ariba.ibx.ui.form.FormBaseFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_OrderRegistrationFragment<VB extends ViewBinding, ComplexValue extends ResultData> extends FormBaseFragment<VB, ComplexValue> {
    /**
     * Fixed when the wrapper is built; true lets getContext return the cached wrapper even after
     * the base context is gone.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;
    private ContextWrapper componentContext;

    public Hilt_OrderRegistrationFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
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
        // Example: on a detached fragment with the flag false this returns null; with the flag
        // true it returns the wrapper built during the earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override // com.sap.ariba.ibx.ui.form.FormBaseFragment
    public void inject() {
        // Guarded so calls from both attach paths assign fields only once; the component must be
        // both OrderRegistrationComponent and FragmentComponent, and this an
        // OrderRegistrationFragment, or a cast fails.
        if (!injected) {
            injected = true;
            OrderRegistrationComponent orderRegistrationComponent = (OrderRegistrationComponent) generatedComponent();
            OrderRegistrationFragment orderRegistrationFragment = (OrderRegistrationFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) orderRegistrationComponent;
            AppComponent appComponent = fragmentComponent.singletonComponent;
            orderRegistrationFragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            // Demo mode is read once here, so a later change to the provided value is not seen
            // through this field.
            orderRegistrationFragment.isDemoMode = (Boolean) appComponent.demoModeProvider.get();
            // Both attachment flags are handed on as their providers, read when the screen asks.
            orderRegistrationFragment.isAttachmentEnabled = (javax.inject.Provider) appComponent.attachmentEnabledProvider;
            orderRegistrationFragment.isViewAttachmentEnabled = (javax.inject.Provider) appComponent.viewAttachmentEnabledProvider;
            orderRegistrationFragment.logger = (Logger2) appComponent.loggerProvider.get();
            orderRegistrationFragment.navigator = (MappedLoggedSafeNavigator) fragmentComponent.orderRegistrationNavigatorProvider.get();
            orderRegistrationFragment.alchemerManager = fragmentComponent.applicationComponent.alchemerManager();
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
        // Rejects a second attach to a different activity with IllegalStateException; the first
        // attach passes because no wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Clones the parent inflater so views inflated for this form get the component wrapper as
        // their context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }
}
