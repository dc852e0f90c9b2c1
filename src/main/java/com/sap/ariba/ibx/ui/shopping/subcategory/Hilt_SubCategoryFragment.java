/*
 * Connects the subcategory fragment to its dependency component in the same way the shopping
 * variant does. Either attach callback builds a single wrapped context, then injects the
 * permission manager and a navigator into the SubCategoryFragment subclass. The wrapper is state
 * shared with getContext and onGetLayoutInflater. The injected flag makes the second attach
 * callback a no-op for injection.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.action.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.domain.mapper.DetailsArgumentsMapper;
import com.sap.ariba.ibx.navigation.MapperNavigatorLogger;
import com.sap.ariba.ibx.navigation.SafeNavigator;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;

public abstract class Hilt_SubCategoryFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_SubCategoryFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> deps) {
        super(deps);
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
        ContextWrapper wrapper = this.componentContext;
        boolean sameActivity;
        // On the first attach there is no wrapper, so the check passes. On a repeat attach, the
        // activity found behind the existing wrapper must be the same object as the new activity.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Fails with this message when the fragment is re-attached to another activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext() directly, because calling this class's getContext would
            // recurse back into this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Returns null while there is no host, unless the flag captured when the wrapper was built
        // disables that behaviour. Otherwise it builds the wrapper if needed and returns it.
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
            // The casts require the component object to be a FragmentComponent implementing
            // SubCategoryComponent, and this instance to be a SubCategoryFragment.
            SubCategoryComponent subCategoryComponent = (SubCategoryComponent)this.generatedComponent();
            SubCategoryFragment subCategoryFragment = (SubCategoryFragment)this;
            FragmentComponent fragmentComponent = (FragmentComponent)subCategoryComponent;
            AppComponent appSingletons = fragmentComponent.appSingletons;
            subCategoryFragment.permissionManager = (PermissionManager)appSingletons.permissionManagerProvider.get();
            // The navigator is constructed fresh at injection time rather than taken from a
            // provider. It combines the fragment-level SafeNavigator, the DetailsArgumentsMapper
            // instance and the app logger.
            subCategoryFragment.navigator = new MapperNavigatorLogger((SafeNavigator)fragmentComponent.provider1.get(), DetailsArgumentsMapper.INSTANCE, (Logger2)appSingletons.loggerProvider.get());
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater's context anew, so inflated views see this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
