/*
 * Hilt base class for the line item details screen: it injects the screen's fields and serves a
 * component-backed context. Both onAttach overloads first build that context wrapper once, then
 * call inject, which fills LineItemDetailsFragment's fields from the generated component once.
 * getContext and onGetLayoutInflater hand out the same wrapper, so lookups and inflated views see
 * the component-backed context.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import app.action.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.screen.ResultData;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.ui.base.FragmentTransitionController;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;
import com.sap.ariba.ibx.ui.form.FormScreenFragment;

public abstract class Hilt_LineItemDetailsFragment<VB extends ViewBinding, T extends ResultData, S> extends FormScreenFragment<VB, T, S> {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, so this flag keeps the field assignments to a single
     * run.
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
        ContextWrapper contextWrapper = this.componentContext;
        // Once a wrapper exists, attaching to a different activity fails, because the wrapper and
        // injected fields stay bound to the first one. A null wrapper, as on first attach, passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_LineItemDetailsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initializeComponentContext() {
        // The wrapper is created lazily and then reused. The fix flag is read only at this moment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the flag read at wrapper creation disables this. In
        // that case the wrapper is created or returned even without a host context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // com.sap.ariba.ibx.ui.form.FormFragment
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The casts require the generated component to also be a FragmentComponent and this
            // object to be a LineItemDetailsFragment; otherwise a ClassCastException is thrown.
            LineItemDetailsState injector = (LineItemDetailsState) generatedComponent();
            LineItemDetailsFragment fragment = (LineItemDetailsFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            AppComponent appComponent = fragmentComponent.appSingletons;
            // The permission manager and logger come from app-level singletons, while the
            // navigator and animator come from fragment component providers.
            fragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            fragment.navigator = (LineItemDetailsDependencies) fragmentComponent.provider9.get();
            fragment.fragmentAnimator = (FragmentTransitionController) fragmentComponent.provider10.get();
            fragment.alchemerManager = fragmentComponent.applicationComponent.alchemerManager();
            fragment.logger = (Logger2) appComponent.loggerProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated for this fragment
        // resolve against the component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
